/*
 * Definition for creating PARAMETERACCESSIDENTIFIER objects; it adds no setters, so only the
 * inherited GlobalObjectClientBeanDefinition attributes can be preset.
 */
package valdator.roiwebui.ejb.client.beans;

import valdator.roi.ejb.common.SessionController;

public class ParameterAccessIdentifierClientBeanDefinition extends
		valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition implements java.io.Serializable
{
	public ParameterAccessIdentifierClientBeanDefinition(SessionController sessionController)
			throws Exception
	{
		super(sessionController, ParameterAccessIdentifierClientBean.CLASS_NAME);
	}

	/**
	 * Accepts an explicit class name, for subclasses that reuse this definition.
	 */
	public ParameterAccessIdentifierClientBeanDefinition(SessionController sessionController,
			String className) throws Exception
	{
		super(sessionController, className);
	}

}
