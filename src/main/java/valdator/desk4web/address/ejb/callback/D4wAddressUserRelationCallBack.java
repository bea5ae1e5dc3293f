package valdator.desk4web.address.ejb.callback;

import valdator.roi.ejb.callback.CustomRelationObjectCallBack;

/**
 * CallBack for Class: D4wAddressUserRelation (person to directory user). The user keeps its own
 * main object and ACL, so the base relation handling is used unchanged.
 */
public class D4wAddressUserRelationCallBack extends CustomRelationObjectCallBack {}
