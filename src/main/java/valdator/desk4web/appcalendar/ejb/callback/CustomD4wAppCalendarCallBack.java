package valdator.desk4web.appcalendar.ejb.callback;

/**
 * The callback that CLASSOBJECT names for the class D4WAPPCALENDAR; place for installation-specific hooks.
 */
public class CustomD4wAppCalendarCallBack extends D4wAppCalendarCallBack {
}
