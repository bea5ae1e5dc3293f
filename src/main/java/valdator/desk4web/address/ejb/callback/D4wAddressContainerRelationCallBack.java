/*
 * Container relation callback that adds nothing to the inherited allocation-relation behaviour.
 */
package valdator.desk4web.address.ejb.callback;

import valdator.roi.ejb.callback.CustomAllocationRelationObjectCallBack;

public class D4wAddressContainerRelationCallBack extends CustomAllocationRelationObjectCallBack {}
