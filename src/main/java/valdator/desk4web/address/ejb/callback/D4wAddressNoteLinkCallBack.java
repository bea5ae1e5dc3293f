/*
 * Note link callback that adds nothing to the inherited note-link behaviour.
 */
package valdator.desk4web.address.ejb.callback;

import valdator.roi.ejb.callback.CustomNoteLinkObjectCallBack;

public class D4wAddressNoteLinkCallBack extends CustomNoteLinkObjectCallBack {}
