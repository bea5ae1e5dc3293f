package valdator.desk4web.projecttime.ejb.callback;

import valdator.roi.ejb.callback.CustomGlobalObjectCallBack;

/**
 * This is the CallBack class for D4W PROJECT TIME.<br>
 * You can override the appropriate methods of this class for your needs.
 */
public class D4wProjectTimeCallBack extends CustomGlobalObjectCallBack {
   // DO NOT EDIT
}
