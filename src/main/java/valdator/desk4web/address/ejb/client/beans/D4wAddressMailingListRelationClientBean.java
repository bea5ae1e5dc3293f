/*
 * Relation bean that links a mailing list to one member, carries a USECHILDS flag and overrides
 * several inherited operations. Recycle-bin deletion, undelete and leaving an ACL do nothing.
 * Deleting the right object deletes only this relation, and copying the right object adds that
 * same member to the new list instead of duplicating it.
 */
package valdator.desk4web.address.ejb.client.beans;

import valdator.roi.ejb.client.beans.AccessControlListObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.RelationObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

public class D4wAddressMailingListRelationClientBean extends
		RelationObjectClientBean implements Serializable {

	public static String CLASS_NAME = "D4WADDRESSMAILINGLISTRELATION";

	public static final String USECHILDS_ATTRIBUTE = "USECHILDS";

	public SuperObjectClientBeanDefinition getNewDefinition(
			SessionController sessionController) throws Exception {
		return new D4wAddressMailingListRelationClientBeanDefinition(
				sessionController);
	}

	public void setUseChilds(boolean value) throws Exception {
		setAttribute(D4wAddressMailingListRelationClientBean.USECHILDS_ATTRIBUTE, AttributeValue
				.newAttributeValueObject(value));
	}
	
	/**
	 * Reads USECHILDS as a boolean; the value is set through the definition when addListItem
	 * creates the relation.
	 */
	public boolean getUseChilds() throws Exception {
		return getAttribute(D4wAddressMailingListRelationClientBean.USECHILDS_ATTRIBUTE).getBoolean();
	}

	/*
	 * Overwrite of methods that are not allowed!
	 */
	public void deleteToRecycle(GlobalObjectClientBeanDefinition def)
			throws Exception {
	}

	/**
	 * Empty body: the call has no effect and raises no error.
	 */
	public void undelete(GlobalObjectClientBeanDefinition def) throws Exception {
	}

	public void leaveAcl(AccessControlListObjectClientBean acl,
			SuperObjectClientBeanDefinition def) throws Exception {
	}

	/**
	 * Deletes this relation with the given definition, so the member object itself stays.
	 */
	public void deleteRightObject(SuperObjectClientBeanDefinition def)
			throws Exception {
		this.delete(def);
	}

	/**
	 * Adds the right object as a list item of the new mailing list
	 * instead of copying it.
	 */
	public void copyRightObject(SuperObjectClientBeanDefinition def,
			SuperObjectClientBean newLeftObject) throws Exception {
		// If the new left object is not a mailing list, nothing is added.
		if (newLeftObject instanceof D4wAddressMailingListClientBean) {
			((D4wAddressMailingListClientBean) newLeftObject)
					.addListItem(this.getRightObject());
		}
	}

}
