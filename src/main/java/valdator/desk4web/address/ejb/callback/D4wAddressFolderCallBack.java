/*
 * Folder callback; takes all its behaviour unchanged from CustomD4wAddressCallBack.
 */
package valdator.desk4web.address.ejb.callback;

public class D4wAddressFolderCallBack extends CustomD4wAddressCallBack {}
