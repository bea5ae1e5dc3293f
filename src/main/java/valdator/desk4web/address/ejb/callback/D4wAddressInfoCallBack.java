/*
 * Info callback that adds nothing to the inherited global-object behaviour.
 */
package valdator.desk4web.address.ejb.callback;

import valdator.roi.ejb.callback.CustomGlobalObjectCallBack;

public class D4wAddressInfoCallBack extends CustomGlobalObjectCallBack {}
