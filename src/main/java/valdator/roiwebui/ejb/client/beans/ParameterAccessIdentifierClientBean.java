/*
 * Client bean for PARAMETERACCESSIDENTIFIER objects that adds no attributes to
 * GlobalObjectClientBean and hands out its own definition type.
 */
package valdator.roiwebui.ejb.client.beans;

import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

public class ParameterAccessIdentifierClientBean extends
		valdator.roi.ejb.client.beans.GlobalObjectClientBean implements java.io.Serializable
{
	// Klassen Zuordnung
	public static String CLASS_NAME = "PARAMETERACCESSIDENTIFIER";

	/**
	 * ParameterAccessIdentifierCallBack casts each newly created bean to this type before building
	 * its access list.
	 */
	@Override
	public SuperObjectClientBeanDefinition getNewDefinition(SessionController sessionController)
			throws Exception
	{
		return (new ParameterAccessIdentifierClientBeanDefinition(sessionController));
	}

}
