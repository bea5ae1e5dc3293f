/*
 * Empty subclass that inherits all extension callback behaviour unchanged.
 */
package valdator.desk4web.exeman.ejb.callback;

public class CustomD4wExeManExtensionCallBack extends valdator.desk4web.exeman.ejb.callback.D4wExeManExtensionCallBack {

}
