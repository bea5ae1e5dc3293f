/*
 * Empty subclass of PullDownMenuEntryCallBack; every hook is inherited unchanged.
 */
package valdator.roiwebui.ejb.callback;

public class CustomPullDownMenuEntryCallBack extends valdator.roiwebui.ejb.callback.PullDownMenuEntryCallBack
{
}
