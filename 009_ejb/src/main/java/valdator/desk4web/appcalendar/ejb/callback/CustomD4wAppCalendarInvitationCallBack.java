package valdator.desk4web.appcalendar.ejb.callback;

import valdator.roi.ejb.callback.CustomGlobalObjectCallBack;

/**
 * The callback that CLASSOBJECT names for the class D4WAPPCALENDARINVITATION; place for installation-specific hooks.
 */
public class CustomD4wAppCalendarInvitationCallBack extends CustomGlobalObjectCallBack {
}
