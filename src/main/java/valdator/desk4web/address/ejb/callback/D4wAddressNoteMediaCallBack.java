/*
 * Note media callback that adds nothing to the inherited note-media behaviour.
 */
package valdator.desk4web.address.ejb.callback;

import valdator.roi.ejb.callback.CustomNoteMediaObjectCallBack;

public class D4wAddressNoteMediaCallBack extends CustomNoteMediaObjectCallBack {}
