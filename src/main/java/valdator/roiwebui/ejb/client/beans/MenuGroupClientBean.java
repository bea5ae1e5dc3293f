/*
 * MENUGROUP client bean that reuses every MenuEntryClientBean accessor and changes only the
 * definition type it returns.
 */
package valdator.roiwebui.ejb.client.beans;

import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

public class MenuGroupClientBean extends MenuEntryClientBean implements java.io.Serializable
{
	// Klassen Zuordnung
	public static String CLASS_NAME = "MENUGROUP";

	public MenuGroupClientBean()
	{
		super();
	}

	/**
	 * Returns a MenuGroupClientBeanDefinition, so objects created from it get the class MENUGROUP.
	 */
	@Override
	public SuperObjectClientBeanDefinition getNewDefinition(SessionController sessionController) throws Exception
	{
		return (new MenuGroupClientBeanDefinition(sessionController));
	}

}
