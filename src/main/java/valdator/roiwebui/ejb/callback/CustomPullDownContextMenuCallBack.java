/*
 * Empty subclass of PullDownContextMenuCallBack; every hook is inherited unchanged.
 */
package valdator.roiwebui.ejb.callback;

public class CustomPullDownContextMenuCallBack extends valdator.roiwebui.ejb.callback.PullDownContextMenuCallBack
{
}
