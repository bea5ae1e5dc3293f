/*
 * Mailing list relation callback that adds nothing to the inherited relation behaviour.
 */
package valdator.desk4web.address.ejb.callback;

import valdator.roi.ejb.callback.CustomRelationObjectCallBack;

public class D4wAddressMailingListRelationCallBack extends CustomRelationObjectCallBack {}
