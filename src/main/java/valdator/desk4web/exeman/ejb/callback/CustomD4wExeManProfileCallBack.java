/*
 * Empty subclass that inherits all profile callback behaviour, including the forced area name.
 */
package valdator.desk4web.exeman.ejb.callback;

public class CustomD4wExeManProfileCallBack extends valdator.desk4web.exeman.ejb.callback.D4wExeManProfileCallBack {

}
