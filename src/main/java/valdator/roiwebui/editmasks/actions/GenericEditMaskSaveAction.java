package valdator.roiwebui.editmasks.actions;

import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.sessionfacade.beans.AllocationFileObjectSessionFacade;
import valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm;
import valdator.roiwebui.editmasks.beans.CloseTabInfoBean;
import valdator.roiwebui.editmasks.common.EditMaskContext;
import valdator.roiwebui.editmasks.common.EditMaskSaveActionInterface;
import valdator.roiwebui.pagecontrol.beans.EditMaskTabControlBean;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Saves a generic edit mask (mask, object and access check as GenericEditMaskAction). Context
 * "sessionFacade" is an AllocationFileObjectSessionFacade of the edited object; every shown tab's
 * save class runs preSaveTabValues (tab order), then the standard save, then every
 * postSaveTabValues; the first non-null forward of a tab is returned at once. Then a context
 * "Forward" value names the local forward to take; else the forward "closeTab", with the
 * CloseTabInfoBean a tab left in the request or a new one (refresh) for this tab.
 * <p>
 * The standard save (a plain object has no main-tab save of its own): while
 * "sessionFacade" is still the facade made here, it writes the form attributes "name",
 * "description" and those named like an extended attribute of the object (string attributes, or
 * values converted through their "dataType:" field) to the object, together with the files and
 * links the tabs gave the facade, through the facade's update().
 */
public class GenericEditMaskSaveAction extends GenericEditMaskAction {

    protected ActionForward run(ActionMapping mapping, GenericEditMaskActionForm actionForm, HttpServletRequest request, SessionController sc,
            EditMaskContext context, ArrayList tabs) throws Exception {
        GlobalObjectClientBean globalObject = (GlobalObjectClientBean) context.getAttribute("globalObject");
        AllocationFileObjectSessionFacade facade = new AllocationFileObjectSessionFacade(sc);
        facade.setWithTransaction(true);
        if (globalObject != null) {
            facade.setGlobalObject(globalObject);
        }
        context.setAttribute("sessionFacade", facade);
        EditMaskSaveActionInterface[] savers = new EditMaskSaveActionInterface[tabs.size()];
        for (int pass = 0; pass < 2; pass++) {
            if (pass == 1 && globalObject != null && context.getAttribute("sessionFacade") == facade) {
                saveObject(actionForm, globalObject, facade);
            }
            for (int i = 0; i < tabs.size(); i++) {
                EditMaskTabControlBean tab = (EditMaskTabControlBean) tabs.get(i);
                if (tab.getTabSaveAction() == null) {
                    continue;
                }
                if (savers[i] == null) {
                    savers[i] = (EditMaskSaveActionInterface) Class.forName(tab.getTabSaveAction()).getDeclaredConstructor().newInstance();
                }
                actionForm.setParameterBean(tab.getParameterBean());
                ActionForward f = (pass == 0) ? savers[i].preSaveTabValues(context, actionForm, request, sc, mapping)
                        : savers[i].postSaveTabValues(context, actionForm, request, sc, mapping);
                if (f != null) {
                    return f;
                }
            }
        }
        actionForm.setParameterBean(null);
        String forward = (String) context.getAttribute("Forward");
        if (forward != null && mapping.findForward(forward) != null) {
            return mapping.findForward(forward);
        }
        if (request.getAttribute("CloseTabInfoBean") == null) {
            CloseTabInfoBean closeTabInfo = new CloseTabInfoBean();
            closeTabInfo.setActualTabNumber(actionForm.getMyTabNumber());
            if (actionForm.getPortalTabNumber() != null) {
                closeTabInfo.setPortalTabNumber(actionForm.getPortalTabNumber());
            }
            closeTabInfo.setRefresh(true);
            request.setAttribute("CloseTabInfoBean", closeTabInfo);
        }
        return mapping.findForward("closeTab");
    }

    private void saveObject(GenericEditMaskActionForm actionForm, GlobalObjectClientBean globalObject, AllocationFileObjectSessionFacade facade)
            throws Exception {
        Hashtable extended = globalObject.getAllExtendedAttributes();
        String[] names = { GlobalObjectClientBean.NAME_ATTRIBUTE, GlobalObjectClientBean.DESCRIPTION_ATTRIBUTE };
        for (int i = 0; i < names.length; i++) {
            if (actionForm.getAttribute(names[i].toLowerCase()) != null) {
                facade.setAttribute(names[i], actionForm.getAttribute(names[i].toLowerCase()));
            }
        }
        for (Enumeration e = extended.keys(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            Object value = actionForm.getAttribute(name);
            Object current = ((AttributeValue) extended.get(name)).getObject();
            if (value != null && (!(value instanceof String) || current == null || current instanceof String)) {
                facade.setAttribute(name, value);
            }
        }
        facade.update();
    }
}
