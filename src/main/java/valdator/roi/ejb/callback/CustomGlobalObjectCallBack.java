package valdator.roi.ejb.callback;

import valdator.roi.ejb.client.beans.AccessControlListObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.RelationObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.SessionController;

/**
 * The hooks that the session bean of a class runs around its operations. CLASSOBJECT names the
 * callback of each class; the hooks here do nothing, a class's callback overrides them. A hook
 * that throws aborts the operation. The before-hooks may change the definition.
 */
public class CustomGlobalObjectCallBack {

	public CustomGlobalObjectCallBack() {
	}

	/** before the object is written; its id is already in the definition */
	public void executeBeforeCreate(SessionController sessionController, SuperObjectClientBeanDefinition def) throws Exception {
	}

	/** after the object is written and added to its folder */
	public void executeAfterCreate(SessionController sessionController, SuperObjectClientBeanDefinition def,
			SuperObjectClientBean clientBean) throws Exception {
	}

	public void executeBeforeUpdate(SessionController sessionController, SuperObjectClientBeanDefinition def,
			SuperObjectClientBean clientBean) throws Exception {
	}

	/** the client bean holds the values as written */
	public void executeAfterUpdate(SessionController sessionController, SuperObjectClientBeanDefinition def,
			SuperObjectClientBean clientBean) throws Exception {
	}

	/** before the object's relations and rows are deleted */
	public void executeBeforeDelete(SessionController sessionController, SuperObjectClientBeanDefinition def,
			SuperObjectClientBean clientBean) throws Exception {
	}

	public void executeBeforeDeleteToRecycling(SessionController sessionController, SuperObjectClientBeanDefinition def,
			SuperObjectClientBean clientBean) throws Exception {
	}

	public void executeBeforeUndelete(SessionController sessionController, SuperObjectClientBeanDefinition def,
			SuperObjectClientBean clientBean) throws Exception {
	}

	public void executeBeforeLeaveAcl(SessionController sessionController, SuperObjectClientBean clientBean,
			SuperObjectClientBeanDefinition def, AccessControlListObjectClientBean acl) throws Exception {
	}

	/**
	 * when the definition gives the object another ACL, passes that ACL on through the relations
	 * where the object is the left one, before the update writes it
	 */
	public void leaveAclToThisObject(SessionController sessionController, SuperObjectClientBeanDefinition def,
			SuperObjectClientBean clientBean) throws Exception {
		AttributeValue acl = def.getAttribute(GlobalObjectClientBean.ACL_ATTRIBUTE);
		if (acl != null && acl.getAttributeValue() != null
				&& acl.getLong() != clientBean.getAttribute(GlobalObjectClientBean.ACL_ATTRIBUTE).getLong()) {
			AccessControlListObjectClientBean newAcl = (AccessControlListObjectClientBean) sessionController.getObjectUnchecked(acl);
			for (RelationObjectClientBean relation : ((GlobalObjectClientBean) clientBean).getRightwardRelations(RelationObjectClientBean.CLASS_NAME)) {
				relation.leaveAcl(newAcl, def);
			}
		}
	}

	/** before the object ro is added to the container lo; def is the new relation's definition */
	public void executeBeforeAddItem(SessionController sessionController, SuperObjectClientBeanDefinition def,
			SuperObjectClientBean lo, SuperObjectClientBean ro) throws Exception {
	}
}
