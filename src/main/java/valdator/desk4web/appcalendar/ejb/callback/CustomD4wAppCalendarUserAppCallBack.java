package valdator.desk4web.appcalendar.ejb.callback;

/**
 * The callback that CLASSOBJECT names for the class D4WAPPCALENDARUSERAPP; place for installation-specific hooks.
 */
public class CustomD4wAppCalendarUserAppCallBack extends D4wAppCalendarUserAppCallBack {
}
