/*
 * Definition for MENUGROUP objects; it inherits the MENUENTRY setters and changes only the class
 * name passed up.
 */
package valdator.roiwebui.ejb.client.beans;

import valdator.roi.ejb.common.SessionController;

public class MenuGroupClientBeanDefinition extends MenuEntryClientBeanDefinition implements
		java.io.Serializable
{
	public MenuGroupClientBeanDefinition(SessionController sessionController) throws Exception
	{
		super(sessionController, MenuGroupClientBean.CLASS_NAME);
	}

	/**
	 * Passes the given class name through unchanged, for use by further subclasses.
	 */
	public MenuGroupClientBeanDefinition(SessionController sessionController, String className)
			throws Exception
	{
		super(sessionController, className);
	}

}
