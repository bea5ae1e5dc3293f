/*
 * Empty subclass of PullDownMenuEntryMainCallBack; every hook is inherited unchanged.
 */
package valdator.roiwebui.ejb.callback;

public class CustomPullDownMenuEntryMainCallBack extends valdator.roiwebui.ejb.callback.PullDownMenuEntryMainCallBack
{
}
