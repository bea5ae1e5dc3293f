/*
 * Empty subclass of MenuEntryMainCallBack; every hook is inherited unchanged.
 */
package valdator.roiwebui.ejb.callback;

public class CustomMenuEntryMainCallBack extends valdator.roiwebui.ejb.callback.MenuEntryMainCallBack
{
}
