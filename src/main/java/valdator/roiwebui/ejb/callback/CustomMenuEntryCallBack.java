/*
 * Empty subclass of MenuEntryCallBack; every hook is inherited unchanged.
 */
package valdator.roiwebui.ejb.callback;

public class CustomMenuEntryCallBack extends valdator.roiwebui.ejb.callback.MenuEntryCallBack
{
}
