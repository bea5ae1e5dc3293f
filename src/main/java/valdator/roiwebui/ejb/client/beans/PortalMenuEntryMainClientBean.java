/*
 * Client bean for PORTALMENUENTRYMAIN objects that reuses the MenuEntryMainClientBean accessors.
 * It creates PortalMenuEntryMainClientBeanDefinition instances and uses its text key as its
 * display name.
 */
package valdator.roiwebui.ejb.client.beans;

import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

public class PortalMenuEntryMainClientBean extends valdator.roiwebui.ejb.client.beans.MenuEntryMainClientBean
	implements java.io.Serializable
{
	public static String CLASS_NAME = "PORTALMENUENTRYMAIN";

	public SuperObjectClientBeanDefinition getNewDefinition(SessionController sessionController) throws Exception
	{
		return (new PortalMenuEntryMainClientBeanDefinition(sessionController));
	}

	/**
	 * Liefert den Anzeige Namen dieses PortalMenuEntrys, also den TextKey
	 * String.
	 */
	public String getDisplayName() throws Exception
	{
		// Returns the TEXTKEY value as stored; this class does no lookup on it.
		return this.getTextKey();
	}

}
