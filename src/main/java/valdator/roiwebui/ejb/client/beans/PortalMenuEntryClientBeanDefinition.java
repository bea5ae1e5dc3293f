/*
 * Definition for PORTALMENUENTRY objects that reuses the MENUENTRY setters. Before create,
 * PortalMenuEntryCallBack clears its folder flag and, when SORTORDER is missing, defaults it to
 * the definition's id.
 */
package valdator.roiwebui.ejb.client.beans;

import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

/**
 * ClientBeanDefition für einen PortalMenuEntry
 * 
 */
public class PortalMenuEntryClientBeanDefinition extends valdator.roiwebui.ejb.client.beans.MenuEntryClientBeanDefinition implements Serializable
{
	public PortalMenuEntryClientBeanDefinition(SessionController sessionController) throws Exception
	{
		super(sessionController, PortalMenuEntryClientBean.CLASS_NAME);
	}

	/**
	 * Lets a subclass supply a class name other than PORTALMENUENTRY.
	 */
	public PortalMenuEntryClientBeanDefinition(SessionController sessionController, String className) throws Exception
	{
		super(sessionController, className);
	}
}
