/*
 * Empty subclass of PullDownMenuAreaCallBack; every hook is inherited unchanged.
 */
package valdator.roiwebui.ejb.callback;

public class CustomPullDownMenuAreaCallBack extends valdator.roiwebui.ejb.callback.PullDownMenuAreaCallBack
{
}
