package valdator.desk4web.appcalendar.ejb.callback;

import valdator.roi.ejb.callback.CustomFolderPathRelationObjectCallBack;

/**
 * The callback that CLASSOBJECT names for the class D4WAPPCALENDARFOLDERRELATION; place for installation-specific hooks.
 */
public class CustomD4wAppCalendarFolderRelationCallBack extends CustomFolderPathRelationObjectCallBack {
}
