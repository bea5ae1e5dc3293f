/*
 * Callback with no overrides; every hook comes from CustomMenuEntryCallBack.
 */
package valdator.roiwebui.ejb.callback;

public class MenuGroupCallBack extends valdator.roiwebui.ejb.callback.CustomMenuEntryCallBack
{
}
