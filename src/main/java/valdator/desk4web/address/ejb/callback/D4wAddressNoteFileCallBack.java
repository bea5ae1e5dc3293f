/*
 * Note file callback that adds nothing to the inherited note-file behaviour.
 */
package valdator.desk4web.address.ejb.callback;

import valdator.roi.ejb.callback.CustomNoteFileObjectCallBack;

public class D4wAddressNoteFileCallBack extends CustomNoteFileObjectCallBack {}
