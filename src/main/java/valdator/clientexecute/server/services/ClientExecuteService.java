package valdator.clientexecute.server.services;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;
import valdator.agceptit.dynawebservices.client.common.DynaWebservicesException;
import valdator.clientexecute.client.beans.GetPortalMenuRequestBean;
import valdator.clientexecute.client.beans.GetPortalMenuResponseBean;
import valdator.clientexecute.client.beans.GetQuickSearchRequestBean;
import valdator.clientexecute.client.beans.GetQuickSearchResponseBean;
import valdator.clientexecute.client.beans.HasParameterAccessIdentifierRequestBean;
import valdator.clientexecute.client.beans.HasParameterAccessIdentifierResponseBean;
import valdator.clientexecute.client.beans.PortalMenuItemBean;
import valdator.clientexecute.client.beans.QuickSearchItemBean;
import valdator.ngos.dynawebservices.server.services.DynaWebservicesNgOsHandlerImpl;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.AccessLevel;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.ObjectStore;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.ejb.client.beans.MenuEntryClientBean;
import valdator.roiwebui.ejb.client.beans.ParameterAccessIdentifierClientBean;
import valdator.roiwebui.ejb.client.beans.PortalMenuEntryMainClientBean;
import valdator.webcomponents.common.WebResourcesHelper;
import valdator.webcomponents.webservices.beans.WebServiceSessionBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The web service ClientExecute (registered by the ClientExecute update 1_1_0) that the desktop
 * helper calls: the login user's parameter access identifiers, the portal menu of the tray icon
 * and the quick search entries.
 */
public class ClientExecuteService extends DynaWebservicesNgOsHandlerImpl {

	/** the quick searches of the web UI: name, search action */
	private static final String[][] QUICK_SEARCHES = { { "Objects", "objectSearch.do" }, { "Folders", "folderSearch.do" }, { "Users", "userSearch.do" } };

	public HasParameterAccessIdentifierResponseBean hasParameterAccessIdentifier(HasParameterAccessIdentifierRequestBean requestBean)
			throws DynaWebservicesException {
		return (HasParameterAccessIdentifierResponseBean) (Object) super.invoke(requestBean, new DynaGenericResponseBean());
	}

	public GetPortalMenuResponseBean getPortalMenu(GetPortalMenuRequestBean requestBean) throws DynaWebservicesException {
		return (GetPortalMenuResponseBean) (Object) super.invoke(requestBean, new DynaGenericResponseBean());
	}

	public GetQuickSearchResponseBean getQuickSearch(GetQuickSearchRequestBean requestBean) throws DynaWebservicesException {
		return (GetQuickSearchResponseBean) (Object) super.invoke(requestBean, new DynaGenericResponseBean());
	}

	/**
	 * per identifier: whether a PARAMETERACCESSIDENTIFIER of that name exists and the user may read
	 * it
	 */
	public HasParameterAccessIdentifierResponseBean hasParameterAccessIdentifierImpl(HasParameterAccessIdentifierRequestBean requestBean,
			WebServiceSessionBean wsSessionBean, SessionController sessionController) throws Exception {
		String[] identifiers = requestBean.getIdentifiers();
		boolean[] has = new boolean[identifiers.length];
		for (int i = 0; i < identifiers.length; i++) {
			for (Long id : ObjectStore.findByAttribute(ParameterAccessIdentifierClientBean.CLASS_NAME, GlobalObjectClientBean.NAME_ATTRIBUTE,
					identifiers[i])) {
				has[i] = has[i] || sessionController.getReadableObject(id) != null;
			}
		}
		HasParameterAccessIdentifierResponseBean responseBean = new HasParameterAccessIdentifierResponseBean();
		responseBean.setHasIdentifiers(has);
		return responseBean;
	}

	/**
	 * the entries of the portal menu /valdator/roi/webui/Portal/PortalMenu/&lt;identifier&gt; that the
	 * user may read, sorted by SORTORDER, each with its own entries (none for an entry without any);
	 * none when there is no such menu
	 */
	public GetPortalMenuResponseBean getPortalMenuImpl(GetPortalMenuRequestBean requestBean, WebServiceSessionBean wsSessionBean,
			SessionController sessionController) throws Exception {
		GetPortalMenuResponseBean responseBean = new GetPortalMenuResponseBean();
		GlobalObjectClientBean menu = sessionController.findGlobalObjectByPath("/valdator/roi/webui/Portal/PortalMenu/" + requestBean.getIdentifier());
		responseBean.setPortalMenuItems(menuItems(menu, wsSessionBean));
		return responseBean;
	}

	private PortalMenuItemBean[] menuItems(GlobalObjectClientBean menu, WebServiceSessionBean wsSessionBean) throws Exception {
		if (!(menu instanceof FolderObjectClientBean)) {
			return null;
		}
		GlobalObjectClientBean[] entries = ((FolderObjectClientBean) menu).getItems();
		Arrays.sort(entries, Comparator.comparingLong(entry -> {
			AttributeValue order = entry.getAttribute(MenuEntryClientBean.SORTORDER_ATTRIBUTE);
			return (order.getAttributeValue() == null) ? 0 : order.getLong();
		}));
		List<PortalMenuItemBean> items = new ArrayList<PortalMenuItemBean>();
		for (GlobalObjectClientBean entry : entries) {
			if (entry.checkEffectiveAccess(AccessLevel.READ) && entry.getAttribute(MenuEntryClientBean.TEXTKEY_ATTRIBUTE).getAttributeValue() != null) {
				PortalMenuItemBean item = new PortalMenuItemBean();
				item.setName(entry.getName());
				item.setTranslation(text(wsSessionBean, entry.getAttribute(MenuEntryClientBean.TEXTKEY_ATTRIBUTE).getString()));
				item.setIsMainMenu(entry instanceof PortalMenuEntryMainClientBean);
				item.setParameterIdentifier(string(entry, MenuEntryClientBean.PARAMETERIDENTIFIER_ATTRIBUTE));
				item.setAction(string(entry, MenuEntryClientBean.ACTIONCOMMAND_ATTRIBUTE));
				PortalMenuItemBean[] subItems = menuItems(entry, wsSessionBean);
				item.setPortalMenuItems(subItems == null || subItems.length == 0 ? null : subItems);
				items.add(item);
			}
		}
		return items.toArray(new PortalMenuItemBean[items.size()]);
	}

	/**
	 * the quick searches of the web UI (objects, folders, users) with their texts
	 */
	public GetQuickSearchResponseBean getQuickSearchImpl(GetQuickSearchRequestBean requestBean, WebServiceSessionBean wsSessionBean,
			SessionController sessionController) throws Exception {
		QuickSearchItemBean[] items = new QuickSearchItemBean[QUICK_SEARCHES.length];
		for (int i = 0; i < items.length; i++) {
			items[i] = new QuickSearchItemBean();
			items[i].setName(QUICK_SEARCHES[i][0]);
			items[i].setTranslation(text(wsSessionBean, "valdator.roiwebui.search." + QUICK_SEARCHES[i][0]));
			items[i].setSearchOption(QUICK_SEARCHES[i][1]);
		}
		GetQuickSearchResponseBean responseBean = new GetQuickSearchResponseBean();
		responseBean.setQuickSearchItems(items);
		return responseBean;
	}

	private static String text(WebServiceSessionBean wsSessionBean, String key) throws Exception {
		return WebResourcesHelper.getInstance().getText(wsSessionBean.getLocale(), key);
	}

	private static String string(GlobalObjectClientBean entry, String attribute) {
		AttributeValue value = entry.getAttribute(attribute);
		return (value.getAttributeValue() == null) ? null : value.getString();
	}
}
