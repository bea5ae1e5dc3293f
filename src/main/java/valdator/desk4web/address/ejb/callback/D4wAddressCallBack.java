/*
 * Lifecycle hooks for address objects that keep a linked address container in step with its
 * address and announce updates. Create and update attach the container named in the definition to
 * the address and give it an ACL. Delete, recycling, undelete and ACL removal are passed to the
 * container first. After an update, organisations, departments, their nested items and containers
 * are published to the update topic. Every hook runs its own step and then the inherited one.
 */
package valdator.desk4web.address.ejb.callback;

import valdator.desk4web.address.ejb.client.beans.D4wAddressClientBean;
import valdator.desk4web.address.ejb.client.beans.D4wAddressContainerClientBean;
import valdator.desk4web.address.ejb.client.beans.D4wAddressDepartmentClientBean;
import valdator.desk4web.address.ejb.client.beans.D4wAddressOrganisationClientBean;
import valdator.roi.ejb.callback.CustomFolderObjectCallBack;
import valdator.roi.ejb.client.beans.AccessControlListObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.SuperObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.ejb.messaging.common.MessageBean;
import valdator.roi.ejb.messaging.common.MessageUtils;

public class D4wAddressCallBack extends CustomFolderObjectCallBack
{

	public D4wAddressCallBack()
	{
		super();
	}

	public void executeBeforeUpdate(SessionController sessionController, SuperObjectClientBeanDefinition def,
			SuperObjectClientBean clientBean) throws Exception
	{
		checkAddressContainer(sessionController, def, clientBean);

		super.executeBeforeUpdate(sessionController, def, clientBean);
	}

	/**
	 * Does nothing unless the definition carries a D4WADDRESSCONTAINER attribute; otherwise
	 * resolves that container, makes this address its main object and gives it an ACL: the one in
	 * the definition if present, else the address's current ACL. The casts assume the attribute
	 * holds a container and the bean is a GlobalObjectClientBean; other types raise
	 * ClassCastException.
	 */
	private void checkAddressContainer(SessionController sessionController, SuperObjectClientBeanDefinition def,
			SuperObjectClientBean clientBean) throws Exception
	{
		AttributeValue av = def.getAttribute("D4WADDRESSCONTAINER");
		if(av != null)
		{
			D4wAddressContainerClientBean container = (D4wAddressContainerClientBean)av
					.getGlobalObjectClientBean(sessionController);
			container.setMainObject((GlobalObjectClientBean)clientBean);
			if(def.getAttribute(GlobalObjectClientBean.ACL_ATTRIBUTE) == null)
			{
				container.setAcl(((GlobalObjectClientBean)clientBean).getAcl());
			}
			else
			{
				container.setAcl((AccessControlListObjectClientBean)def
						.getAttribute(GlobalObjectClientBean.ACL_ATTRIBUTE).getGlobalObjectClientBean(sessionController));
			}
		}
	}

	public void executeAfterCreate(SessionController sessionController, SuperObjectClientBeanDefinition def,
			SuperObjectClientBean clientBean) throws Exception
	{
		// Runs after creation, when the new address exists and can be set as the container's main
		// object.
		checkAddressContainer(sessionController, def, clientBean);
		super.executeAfterCreate(sessionController, def, clientBean);
	}

	public void executeBeforeDelete(SessionController sessionController, SuperObjectClientBeanDefinition def,
			SuperObjectClientBean clientBean) throws Exception
	{
		// Unlike the other removal hooks, an error while looking up the container is not caught
		// here, so it aborts the delete before the inherited step runs.
		D4wAddressClientBean address = (D4wAddressClientBean)clientBean;
		D4wAddressContainerClientBean container = address.getD4wAddressContainer();
		if(container != null)
		{
			container.delete(def);
		}
		super.executeBeforeDelete(sessionController, def, clientBean);
	}

	public void executeAfterUpdate(SessionController sessionController, SuperObjectClientBeanDefinition def,
			SuperObjectClientBean clientBean) throws Exception
	{
		sendMessageToRelatedObjects((GlobalObjectClientBean)clientBean);

		super.executeAfterUpdate(sessionController, def, clientBean);
	}

	public void executeBeforeLeaveAcl(SessionController sessionController, SuperObjectClientBean clientBean,
			SuperObjectClientBeanDefinition definition, AccessControlListObjectClientBean acl) throws Exception
	{
		D4wAddressClientBean address = (D4wAddressClientBean)clientBean;
		D4wAddressContainerClientBean container = null;
		// Lookup errors are ignored and treated as no container, so the ACL removal of the address
		// still goes ahead.
		try
		{
			container = address.getD4wAddressContainer();
		}
		catch(Exception e)
		{
		}
		if(container != null)
		{
			// The container leaves the same ACL before the address does.
			container.leaveAcl(acl, definition);
		}

		super.executeBeforeLeaveAcl(sessionController, clientBean, definition, acl);
	}

	public void executeBeforeUndelete(SessionController sessionController,
			SuperObjectClientBeanDefinition definition, SuperObjectClientBean clientBean) throws Exception
	{
		D4wAddressClientBean address = (D4wAddressClientBean)clientBean;
		D4wAddressContainerClientBean container = null;
		// As in executeBeforeLeaveAcl, a failed lookup means no container, and the address is
		// still undeleted.
		try
		{
			container = address.getD4wAddressContainer();
		}
		catch(Exception e)
		{
		}
		if(container != null)
		{
			// The definition is cast to GlobalObjectClientBeanDefinition; another definition type
			// raises ClassCastException.
			container.undelete((GlobalObjectClientBeanDefinition)definition);
		}

		super.executeBeforeUndelete(sessionController, definition, clientBean);
	}

	public void executeBeforeDeleteToRecycling(SessionController sessionController,
			SuperObjectClientBeanDefinition definition, SuperObjectClientBean clientBean) throws Exception
	{
		D4wAddressClientBean address = (D4wAddressClientBean)clientBean;
		D4wAddressContainerClientBean container = null;
		// A failed lookup means no container, and the address still goes to the recycling area.
		try
		{
			container = address.getD4wAddressContainer();
		}
		catch(Exception e)
		{
		}
		if(container != null)
		{
			container.deleteToRecycling((GlobalObjectClientBeanDefinition)definition);
		}

		super.executeBeforeDeleteToRecycling(sessionController, definition, clientBean);
	}

	// publishes an update event for organisations, departments (and their items) and containers
	private void sendMessageToRelatedObjects(GlobalObjectClientBean clientBean) throws Exception
	{
		// Organisations and departments first recurse into their items and then publish
		// themselves; containers publish without recursing; any other type publishes nothing.
		// Example: organisation O with items [department D, item X of another type], and D with
		// item [container C], yields messages for C, then D, then O, and none for X.
		boolean indexObject = false;
		if(clientBean instanceof D4wAddressOrganisationClientBean)
		{
			D4wAddressOrganisationClientBean organisation = (D4wAddressOrganisationClientBean)clientBean;
			indexObject = true;

			GlobalObjectClientBean[] items = organisation.getItems();
			// A null item array is skipped, so the bean still publishes itself.
			if(items != null)
			{
				int len = items.length;
				for(int i = 0; i < len; i++)
				{
					sendMessageToRelatedObjects(items[i]);
				}
			}
		}
		else if(clientBean instanceof D4wAddressDepartmentClientBean)
		{
			D4wAddressDepartmentClientBean department = (D4wAddressDepartmentClientBean)clientBean;
			indexObject = true;

			GlobalObjectClientBean[] items = department.getItems();
			if(items != null)
			{
				int len = items.length;
				for(int i = 0; i < len; i++)
				{
					sendMessageToRelatedObjects(items[i]);
				}
			}
		}
		else if(clientBean instanceof D4wAddressContainerClientBean)
		{
			D4wAddressContainerClientBean container = (D4wAddressContainerClientBean)clientBean;
			indexObject = true;
		}

		if(indexObject)
		{
			try
			{
				// Each message carries the object id as value, the event type and the class name;
				// exceptions while publishing are swallowed, so they do not fail the update.
				MessageUtils mu = new MessageUtils();
				MessageBean mb = new MessageBean();
				mb.setObjectProperty("value", clientBean.getId());
				mb.setObjectProperty("eventType", "updateObjectListener");
				mb.setObjectProperty("className", clientBean.getClassName());
				mb.setObjectProperty("NoEventAssistanceObject", "");
				// The topic name matches the eventType property set above.
				mu.publishToTopic("updateObjectListener", mb, true);
			}
			catch(Exception e)
			{
			}
		}
	}
}
