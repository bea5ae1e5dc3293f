/*
 * Declares no hook overrides, so object creation runs the inherited steps unchanged.
 */
package valdator.roiwebui.ejb.callback;

public class PullDownMenuSeperatorCallBack extends valdator.roiwebui.ejb.callback.CustomMenuEntryCallBack
{

}
