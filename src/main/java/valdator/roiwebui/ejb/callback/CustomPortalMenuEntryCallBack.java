/*
 * Empty subclass of PortalMenuEntryCallBack; its before-create defaults stay in effect.
 */
package valdator.roiwebui.ejb.callback;

public class CustomPortalMenuEntryCallBack extends valdator.roiwebui.ejb.callback.PortalMenuEntryCallBack
{
}
