/*
 * Callback with an empty body; like D4wForumFileCallBack, it inherits every hook unchanged from
 * CustomObjectFileObjectCallBack.
 */
package valdator.desk4web.forum.ejb.callback;

import valdator.roi.ejb.callback.CustomObjectFileObjectCallBack;

public class D4wForumMediaCallBack extends CustomObjectFileObjectCallBack {

}
