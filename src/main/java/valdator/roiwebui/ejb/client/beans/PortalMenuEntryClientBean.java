package valdator.roiwebui.ejb.client.beans;

import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

/**
 * ClientBean für einen PortalMenuEintrag
 * 
 */
public class PortalMenuEntryClientBean extends valdator.roiwebui.ejb.client.beans.MenuEntryClientBean
		implements java.io.Serializable
{
	// Klassen Zuordnung
	public static String CLASS_NAME = "PORTALMENUENTRY";

	/**
	 * Liefert eine neue Definition.
	 * 
	 * @see valdator.roiwebui.ejb.client.beans.MenuEntryClientBean#getNewDefinition(valdator.roi.ejb.common.SessionController)
	 */
	@Override
	public SuperObjectClientBeanDefinition getNewDefinition(SessionController sessionController)
			throws Exception
	{
		return (new PortalMenuEntryClientBeanDefinition(sessionController));
	}

	/**
	 * Liefert den Anzeige Namen dieses PortalMenuEntrys, also den TextKey
	 * String.
	 */
	public String getDisplayName() throws Exception
	{
		// Returns TEXTKEY exactly as stored; nothing is looked up or converted here.
		return this.getTextKey();
	}

}
