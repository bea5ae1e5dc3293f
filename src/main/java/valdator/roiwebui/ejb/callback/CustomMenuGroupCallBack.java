/*
 * Empty subclass of MenuGroupCallBack; every hook is inherited unchanged.
 */
package valdator.roiwebui.ejb.callback;

public class CustomMenuGroupCallBack extends valdator.roiwebui.ejb.callback.MenuGroupCallBack
{
}
