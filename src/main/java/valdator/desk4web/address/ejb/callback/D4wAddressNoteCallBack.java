/*
 * Note callback that adds nothing to the inherited note-object behaviour.
 */
package valdator.desk4web.address.ejb.callback;

import valdator.roi.ejb.callback.CustomNoteObjectCallBack;

public class D4wAddressNoteCallBack extends CustomNoteObjectCallBack {}
