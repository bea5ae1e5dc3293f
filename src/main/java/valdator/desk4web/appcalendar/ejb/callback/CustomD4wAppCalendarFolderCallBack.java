package valdator.desk4web.appcalendar.ejb.callback;

import valdator.roi.ejb.callback.CustomFolderObjectCallBack;

/**
 * The callback that CLASSOBJECT names for the class D4WAPPCALENDARFOLDER; place for installation-specific hooks.
 */
public class CustomD4wAppCalendarFolderCallBack extends CustomFolderObjectCallBack {
}
