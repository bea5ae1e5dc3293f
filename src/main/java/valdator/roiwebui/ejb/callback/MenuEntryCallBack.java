/*
 * Callback with no overrides; every hook comes from CustomFolderObjectCallBack.
 */
package valdator.roiwebui.ejb.callback;

public class MenuEntryCallBack extends valdator.roi.ejb.callback.CustomFolderObjectCallBack
{
}
