/*
 * Callback with an empty body; it inherits every hook unchanged from CustomLinkObjectCallBack.
 */
package valdator.desk4web.forum.ejb.callback;

import valdator.roi.ejb.callback.CustomLinkObjectCallBack;

public class D4wForumLinkCallBack extends CustomLinkObjectCallBack {

}
