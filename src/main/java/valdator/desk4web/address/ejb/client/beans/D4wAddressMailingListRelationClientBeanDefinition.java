/*
 * Definition for mailing-list relations that can set the USECHILDS flag before the relation is
 * created.
 */
package valdator.desk4web.address.ejb.client.beans;

import valdator.roi.ejb.client.beans.RelationObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

public class D4wAddressMailingListRelationClientBeanDefinition extends
		RelationObjectClientBeanDefinition implements Serializable {

	public D4wAddressMailingListRelationClientBeanDefinition(
			SessionController sessionController) throws Exception {
		// Uses the D4WADDRESSMAILINGLISTRELATION type name.
		super(sessionController,
				D4wAddressMailingListRelationClientBean.CLASS_NAME);
	}

	public D4wAddressMailingListRelationClientBeanDefinition(
			SessionController sessionController, String className)
			throws Exception {
		super(sessionController, className);
	}

	/**
	 * D4wAddressMailingListClientBean.addListItem and addListItems call this with their useChilds
	 * argument before calling addRelationship.
	 */
	public void setUseChilds(boolean value) throws Exception {
		setAttribute(D4wAddressMailingListRelationClientBean.USECHILDS_ATTRIBUTE, AttributeValue
				.newAttributeValueObject(value));
	}

}
