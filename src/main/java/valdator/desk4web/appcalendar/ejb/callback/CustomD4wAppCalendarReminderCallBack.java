package valdator.desk4web.appcalendar.ejb.callback;

import valdator.roi.ejb.callback.CustomGlobalObjectCallBack;

/**
 * The callback that CLASSOBJECT names for the class D4WAPPCALENDARREMINDER; place for installation-specific hooks.
 */
public class CustomD4wAppCalendarReminderCallBack extends CustomGlobalObjectCallBack {
}
