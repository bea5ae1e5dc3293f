package valdator.desk4web.appcalendar.ejb.callback;

/**
 * The callback that CLASSOBJECT names for the class D4WAPPCALENDARAPP; place for installation-specific hooks.
 */
public class CustomD4wAppCalendarAppCallBack extends D4wAppCalendarAppCallBack {
}
