/*
 * Empty subclass of PortalMenuEntryMainCallBack; its SORTORDER default stays in effect.
 */
package valdator.roiwebui.ejb.callback;

public class CustomPortalMenuEntryMainCallBack extends valdator.roiwebui.ejb.callback.PortalMenuEntryMainCallBack
{
}
