/*
 * Keeps an address container, its info object and its members on one main object and ACL, and
 * passes lifecycle events from the container to its info. After create, the info takes the
 * container's main object and ACL, then the container is re-pointed to its address's main object
 * when it has an address. Before update, a new main object, given directly or through the address
 * attribute, is pushed to every other object whose main object is the container. Each of those
 * updates is flagged NotUpdateNameFromMainObject so the member callbacks skip their container
 * rename. Delete, undelete, recycling and ACL-leave calls reach the info before the inherited
 * handler runs.
 */
package valdator.desk4web.address.ejb.callback;

import valdator.desk4web.address.ejb.client.beans.D4wAddressClientBean;
import valdator.desk4web.address.ejb.client.beans.D4wAddressContainerClientBean;
import valdator.desk4web.address.ejb.client.beans.D4wAddressContainerClientBeanDefinition;
import valdator.desk4web.address.ejb.client.beans.D4wAddressInfoClientBean;
import valdator.desk4web.address.ejb.client.beans.D4wAddressInfoClientBeanDefinition;
import valdator.roi.ejb.callback.CustomGlobalObjectCallBack;
import valdator.roi.ejb.client.beans.AccessControlListObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.SuperObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.search.SearchClass;

public class D4wAddressContainerCallBack extends CustomGlobalObjectCallBack {

	@Override
	public void executeAfterCreate(SessionController sessionController, SuperObjectClientBeanDefinition def,
			SuperObjectClientBean clientBean) throws Exception {

		// The info is updated before the address step below, so it receives the container's main
		// object as it stands right after creation.
		D4wAddressContainerClientBean container = (D4wAddressContainerClientBean) clientBean;
		D4wAddressInfoClientBean info = container.getD4wAddressInfo();
		leaveAttributeToInfo(sessionController, container, info);

		D4wAddressClientBean address = container.getD4wAddress();
		if (address != null) {

			// A fresh container definition is given the address's main object and that object's
			// ACL; for example, an address whose main object has id 7 leaves the container
			// pointing at 7 and sharing its ACL.
			D4wAddressContainerClientBeanDefinition containerDef = (D4wAddressContainerClientBeanDefinition) container
					.getNewDefinition(sessionController);

			containerDef.setAttribute(GlobalObjectClientBean.MAINOBJECT_ATTRIBUTE, AttributeValue
					.newAttributeValueObject(address.getMainObject()));
			containerDef.setAttribute(GlobalObjectClientBean.ACL_ATTRIBUTE, AttributeValue
					.newAttributeValueObject(address.getMainObject().getAcl()));

			container.update(containerDef);
		}

		// The inherited after-create logic runs only after the info and container updates above.
		super.executeAfterCreate(sessionController, def, clientBean);
	}

	/**
	 * Copies the container's current main object, and that main object's ACL, onto the info
	 * through a fresh info definition; if either argument is null it does nothing.
	 */
	public void leaveAttributeToInfo(SessionController sessionController, D4wAddressContainerClientBean container,
			D4wAddressInfoClientBean info) throws Exception {

		if (info != null && container != null) {

			D4wAddressInfoClientBeanDefinition infoDef = (D4wAddressInfoClientBeanDefinition) info
					.getNewDefinition(sessionController);
			infoDef.setAttribute(GlobalObjectClientBean.MAINOBJECT_ATTRIBUTE, AttributeValue
					.newAttributeValueObject(container.getMainObject()));
			infoDef.setAttribute(GlobalObjectClientBean.ACL_ATTRIBUTE, AttributeValue
					.newAttributeValueObject(container.getMainObject().getAcl()));
			info.update(infoDef);
		}
	}

	@Override
	public void executeBeforeUpdate(SessionController sessionController, SuperObjectClientBeanDefinition def,
			SuperObjectClientBean clientBean) throws Exception {

		// When the definition names an address, that address's main object and ACL replace the
		// ones in the definition, so the re-pointing step below works from the address's main
		// object.
		AttributeValue avAddress = def.getAttribute("D4WADDRESS");
		if (avAddress != null) {

			D4wAddressClientBean address = (D4wAddressClientBean) avAddress
					.getGlobalObjectClientBean(sessionController);
			def.setAttribute(GlobalObjectClientBean.MAINOBJECT_ATTRIBUTE, AttributeValue
					.newAttributeValueObject(address.getMainObject()));
			def.setAttribute(GlobalObjectClientBean.ACL_ATTRIBUTE, AttributeValue
					.newAttributeValueObject(address.getMainObject().getAcl()));
		}

		AttributeValue av = def.getAttribute(GlobalObjectClientBean.MAINOBJECT_ATTRIBUTE);
		if (av != null) {
			GlobalObjectClientBean mainObject = av
					.getGlobalObjectClientBean(sessionController);

			// Re-pointing happens only when the new main object is a different object; a container
			// whose own id equals the main object's id skips the search. For example, container 42
			// given main object 7 searches for every object whose main object is 42.
			if (mainObject.getId().longValue() != ((GlobalObjectClientBean) clientBean).getId().longValue()) {
				SearchClass sc = new SearchClass(sessionController);
				sc.setBindOn();
				sc.setClassname(new String[] { GlobalObjectClientBean.CLASS_NAME });
				// Matches global objects whose main object attribute equals this container.
				sc.setAttributeEQUAL(GlobalObjectClientBean.CLASS_NAME, GlobalObjectClientBean.MAINOBJECT_ATTRIBUTE,
						clientBean, false);
				sc.openSearch(GlobalObjectClientBean.CLASS_NAME);
				GlobalObjectClientBean[] allObjects = sc.getItems();
				sc.closeSearch();

				if (allObjects != null) {
					for (int i = 0, len = allObjects.length; i < len; i++) {
						// The container itself is skipped because its own change travels in def,
						// inside the update already running.
						if (allObjects[i].getId().longValue() != clientBean.getId().longValue()) {
							SuperObjectClientBeanDefinition defUpdate = allObjects[i]
									.getNewDefinition(sessionController);
							defUpdate.setAttribute(GlobalObjectClientBean.MAINOBJECT_ATTRIBUTE, AttributeValue
									.newAttributeValueObject(mainObject));
							// With this option set, the data, email and link callbacks do not
							// force a container rename in their executeAfterUpdate for these bulk
							// re-points.
							defUpdate.setSystemOption("NotUpdateNameFromMainObject", "");
							defUpdate.setAttribute(GlobalObjectClientBean.ACL_ATTRIBUTE, AttributeValue
									.newAttributeValueObject(mainObject.getAcl()));
							allObjects[i].update(defUpdate);
						}
					}
				}
			}
		}

		// The info takes the main object from the definition when it is present, else the
		// container's stored one. Only the ACL comes from the definition, when it is present.
		AttributeValue avInfo = def.getAttribute("D4WADDRESSINFO");
		if (avInfo != null) {
			D4wAddressInfoClientBean info = (D4wAddressInfoClientBean) avInfo
					.getGlobalObjectClientBean(sessionController);

			// At this before-update point the container still holds its stored main object,
			// because def has not been applied yet.
			leaveAttributeToInfo(sessionController, (D4wAddressContainerClientBean) clientBean, info);

			if (info != null && av != null) {
				D4wAddressInfoClientBeanDefinition infoDef = (D4wAddressInfoClientBeanDefinition) info
						.getNewDefinition(sessionController);
				infoDef.setAttribute(GlobalObjectClientBean.MAINOBJECT_ATTRIBUTE, AttributeValue
						.newAttributeValueObject(av.getGlobalObjectClientBean(sessionController)));
				info.update(infoDef);
			}

			AttributeValue avAcl = def.getAttribute(GlobalObjectClientBean.ACL_ATTRIBUTE);
			if (avAcl != null) {
				info.setAcl((AccessControlListObjectClientBean) avAcl.getGlobalObjectClientBean(sessionController));
			}
		}

		super.executeBeforeUpdate(sessionController, def, clientBean);
	}

	@Override
	public void executeBeforeDelete(SessionController sessionController, SuperObjectClientBeanDefinition def,
			SuperObjectClientBean clientBean) throws Exception {

		// The info is deleted with the same definition before the container's inherited delete
		// runs.
		D4wAddressContainerClientBean container = (D4wAddressContainerClientBean) clientBean;
		D4wAddressInfoClientBean info = container.getD4wAddressInfo();

		if (info != null) {
			info.delete(def);
		}

		super.executeBeforeDelete(sessionController, def, clientBean);
	}

	@Override
	public void executeBeforeLeaveAcl(SessionController sessionController, SuperObjectClientBean clientBean,
			SuperObjectClientBeanDefinition definition, AccessControlListObjectClientBean acl) throws Exception {

		D4wAddressContainerClientBean container = (D4wAddressContainerClientBean) clientBean;
		D4wAddressInfoClientBean info = container.getD4wAddressInfo();

		if (info != null) {
			// The info leaves the same ACL with the same definition, so its access changes along
			// with the container's.
			info.leaveAcl(acl, definition);
		}

		super.executeBeforeLeaveAcl(sessionController, clientBean, definition, acl);
	}

	@Override
	public void executeBeforeUndelete(SessionController sessionController, SuperObjectClientBeanDefinition def,
			SuperObjectClientBean clientBean) throws Exception {

		D4wAddressContainerClientBean container = (D4wAddressContainerClientBean) clientBean;
		D4wAddressInfoClientBean info = container.getD4wAddressInfo();

		if (info != null) {
			// Undelete here and recycling below cast def to the global-object definition type that
			// the info's methods take, and both act on the info before the container.
			info.undelete((GlobalObjectClientBeanDefinition) def);
		}

		super.executeBeforeUndelete(sessionController, def, clientBean);
	}

	@Override
	public void executeBeforeDeleteToRecycling(SessionController sessionController, SuperObjectClientBeanDefinition def,
			SuperObjectClientBean clientBean) throws Exception {

		D4wAddressContainerClientBean container = (D4wAddressContainerClientBean) clientBean;
		D4wAddressInfoClientBean info = container.getD4wAddressInfo();

		if (info != null) {
			info.deleteToRecycling((GlobalObjectClientBeanDefinition) def);
		}

		super.executeBeforeDeleteToRecycling(sessionController, def, clientBean);
	}
}
