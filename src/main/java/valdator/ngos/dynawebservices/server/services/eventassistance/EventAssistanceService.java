package valdator.ngos.dynawebservices.server.services.eventassistance;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;
import valdator.agceptit.dynawebservices.client.common.DynaWebservicesException;
import valdator.ngos.dynawebservices.client.beans.common.BaseItemsRequestBean;
import valdator.ngos.dynawebservices.client.beans.common.ItemBean;
import valdator.ngos.dynawebservices.client.beans.eventassistance.EventAssistanceGetItemsResponseBean;
import valdator.ngos.dynawebservices.client.beans.eventassistance.EventAssistanceHasNewItemsExtendedResponseBean;
import valdator.ngos.dynawebservices.server.services.items.BaseItemService;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.EventAssistanceBean;
import valdator.roi.ejb.common.SessionController;
import valdator.webcomponents.webservices.beans.WebServiceSessionBean;

import java.util.Vector;

/**
 * The web service NgOSEventAssistanceService: the login user's event assistance entries, whether
 * one is unread, and a page of them, which marks the entries it returns as read.
 */
public class EventAssistanceService extends BaseItemService {

	public EventAssistanceHasNewItemsExtendedResponseBean eventAssistanceHasNewItemsExtended(DynaGenericRequestBean requestBean)
			throws DynaWebservicesException {
		return (EventAssistanceHasNewItemsExtendedResponseBean) (Object) super.invoke(requestBean, new DynaGenericResponseBean());
	}

	public EventAssistanceGetItemsResponseBean eventAssistanceGetItems(BaseItemsRequestBean requestBean) throws DynaWebservicesException {
		return (EventAssistanceGetItemsResponseBean) (Object) super.invoke(requestBean, new DynaGenericResponseBean());
	}

	/**
	 * whether the user has an unread entry; the newest unread one's event type, object name, object
	 * path ("" when the user may not read a folder of it), time (ms), last modifier and whether the
	 * object is a mail
	 */
	public EventAssistanceHasNewItemsExtendedResponseBean eventAssistanceHasNewItemsExtendedImpl(DynaGenericRequestBean requestBean,
			WebServiceSessionBean wsSessionBean, SessionController sessionController) throws Exception {
		EventAssistanceHasNewItemsExtendedResponseBean responseBean = new EventAssistanceHasNewItemsExtendedResponseBean();
		EventAssistanceBean[] entries = sessionController.getEventAssistanceEntries();
		for (int i = 0; i < entries.length && !responseBean.getHasNewItems(); i++) {
			if (!entries[i].isRead()) {
				GlobalObjectClientBean object = entries[i].getGlobalObject();
				responseBean.setHasNewItems(true);
				responseBean.setActionText(entries[i].getEventType());
				responseBean.setLastItemObjectText(object.getName());
				// the client takes the texts as they are, so none is left null
				String path = object.getAnyFolderPath();
				responseBean.setLastItemText((path == null) ? "" : path);
				responseBean.setWho("");
				responseBean.setLastItemTime(entries[i].getEventDate().getTime());
				AttributeValue modifier = object.getAttribute(GlobalObjectClientBean.LASTMODIFIER_ATTRIBUTE);
				if (modifier.getAttributeValue() != null) {
					// the user's name when the login user may read the user, else its id
					GlobalObjectClientBean who = sessionController.getReadableObject(modifier.getLong());
					responseBean.setWho((who == null) ? modifier.getString() : who.getName());
				}
				responseBean.setIsMail(object.getClassName().toUpperCase().indexOf("MAIL") >= 0);
			}
		}
		return responseBean;
	}

	/**
	 * the entries from startItem on (itemsPerRequest of them, all when 0), newest first, with the
	 * requested attributes of their objects (ID: the entry's id); they are marked as read
	 */
	public EventAssistanceGetItemsResponseBean eventAssistanceGetItemsImpl(BaseItemsRequestBean requestBean, WebServiceSessionBean wsSessionBean,
			SessionController sessionController) throws Exception {
		EventAssistanceBean[] entries = sessionController.getEventAssistanceEntries();
		int end = (requestBean.getItemsPerRequest() <= 0) ? entries.length : Math.min(entries.length, requestBean.getStartItem() + requestBean.getItemsPerRequest());
		String[] attributes = requestBean.getRequestAttributes();
		Vector items = new Vector();
		for (int i = requestBean.getStartItem(); i < end; i++) {
			ItemBean item = fillItemBean(entries[i].getGlobalObject(), null, null);
			if (attributes != null) {
				String[] values = new String[attributes.length];
				for (int a = 0; a < attributes.length; a++) {
					values[a] = attributes[a].equals("ID") ? entries[i].getId().toString()
							: entries[i].getGlobalObject().getAttribute(attributes[a]).toString(sessionController);
				}
				item.setAttributeNames(attributes);
				item.setAttributeValues(values);
			}
			items.addElement(item);
			sessionController.setEventAssistanceEntryRead(entries[i].getId());
		}
		EventAssistanceGetItemsResponseBean responseBean = new EventAssistanceGetItemsResponseBean();
		responseBean.setResultCount(entries.length);
		responseBean.setItems(getItemBeans(items));
		return responseBean;
	}
}
