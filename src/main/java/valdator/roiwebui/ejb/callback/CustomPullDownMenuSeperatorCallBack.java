/*
 * Empty subclass of PullDownMenuSeperatorCallBack; every hook is inherited unchanged.
 */
package valdator.roiwebui.ejb.callback;

public class CustomPullDownMenuSeperatorCallBack extends valdator.roiwebui.ejb.callback.PullDownMenuSeperatorCallBack
{
}
