/*
 * Folder bean for a mailing list whose members are the right-hand objects of mailing-list
 * relations. To add a member, it builds a new relation definition that carries the USECHILDS flag
 * and hands it to addRelationship. To remove one, it looks up relations by left and right object
 * and passes them to removeRelationship. The forms that take no flag set useChilds to false.
 */
package valdator.desk4web.address.ejb.client.beans;

import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.RelationObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

public class D4wAddressMailingListClientBean extends FolderObjectClientBean
		implements Serializable {

	public static String CLASS_NAME = "D4WADDRESSMAILINGLIST";

	public SuperObjectClientBeanDefinition getNewDefinition(
			SessionController sessionController) throws Exception {
		return new D4wAddressMailingListClientBeanDefinition(sessionController);
	}

	public RelationObjectClientBean addListItem(GlobalObjectClientBean item)
			throws Exception {
		return this.addListItem(item, false);
	}

	public RelationObjectClientBean addListItem(GlobalObjectClientBean item,
			boolean useChilds) throws Exception {
		// A fresh definition is made on each call, so the flag of one call does not carry over to
		// the next.
		D4wAddressMailingListRelationClientBeanDefinition mlDef = new D4wAddressMailingListRelationClientBeanDefinition(
				sessionController);
		mlDef.setUseChilds(useChilds);
		return addRelationship(item, mlDef);
	}

	public RelationObjectClientBean[] addListItems(GlobalObjectClientBean[] items)
			throws Exception {
		return this.addListItems(items, false);
	}

	public RelationObjectClientBean[] addListItems(
			GlobalObjectClientBean[] items, boolean useChilds) throws Exception {
		RelationObjectClientBean[] rel = null;

		// A null array returns null and adds nothing.
		if (items != null) {
			D4wAddressMailingListRelationClientBeanDefinition mlDef = new D4wAddressMailingListRelationClientBeanDefinition(
					sessionController);
			mlDef.setUseChilds(useChilds);
			rel = addRelationship(items, mlDef);
		}
		return rel;
	}

	public void removeListItem(GlobalObjectClientBean item) throws Exception {
		// Filters mailing-list relations on the left and right object attributes, with item as the
		// right-hand value.
		removeRelationship(getRelations(
				D4wAddressMailingListRelationClientBean.CLASS_NAME,
				RelationObjectClientBean.LEFTOBJECT_ATTRIBUTE,
				RelationObjectClientBean.RIGHTOBJECT_ATTRIBUTE, item));
	}

	public void removeListItems(GlobalObjectClientBean[] items)
			throws Exception {
		if (items != null) {
			int len = items.length;
			// Each item gets its own lookup and removal, so n items make n separate calls.
			for (int i = 0; i < len; i++) {
				this.removeListItem(items[i]);
			}
		}
	}

	public void removeAllListItems() throws Exception {
		// With null for the right attribute and value, the relations are selected by the left
		// object alone.
		removeRelationship(getRelations(
				D4wAddressMailingListRelationClientBean.CLASS_NAME,
				RelationObjectClientBean.LEFTOBJECT_ATTRIBUTE, null, null));
	}

	public GlobalObjectClientBean[] getListItems() throws Exception {
		// Members are read from the right side of mailing-list relations.
		return getRightwardRelationObjects(D4wAddressMailingListRelationClientBean.CLASS_NAME);
	}

}
