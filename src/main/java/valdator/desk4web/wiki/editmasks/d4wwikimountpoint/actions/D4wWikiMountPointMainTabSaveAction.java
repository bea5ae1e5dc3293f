/*
 * Saves the main tab of the wiki mount point edit mask through a transactional session facade.
 * With an object id, the existing mount point is loaded and updated. Without one, a new mount
 * point is created in the form's folder, with its class name taken from that folder. In both cases
 * the name and description from the form are set on the facade. The saved object is stored in the
 * edit mask context as modifiedObject, and a CloseTabInfoBean in the request asks for the tab to
 * close with a refresh.
 */
package valdator.desk4web.wiki.editmasks.d4wwikimountpoint.actions;

import valdator.desk4web.wiki.sessionfacade.beans.D4wWikiMountPointSessionFacade;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm;
import valdator.roiwebui.editmasks.beans.CloseTabInfoBean;
import valdator.roiwebui.editmasks.common.EditMaskContext;
import valdator.roiwebui.editmasks.common.EditMaskSaveActionInterface;

import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class D4wWikiMountPointMainTabSaveAction implements EditMaskSaveActionInterface
{

    public ActionForward preSaveTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm, HttpServletRequest request, SessionController sc, ActionMapping mapping) throws Exception
    {

        ActionForward ret = null;

        // The destination folder is looked up on every save, although only the create branch uses
        // it, so the form's folder id must always parse as a long.
        FolderObjectClientBean destFolder = (FolderObjectClientBean) sc.getGlobalObjectById(new Long(actionForm.getFolderId()));

        D4wWikiMountPointSessionFacade d4wWikiMountPointSessionFacade = new D4wWikiMountPointSessionFacade(sc);

        d4wWikiMountPointSessionFacade.setWithTransaction(true);

        GlobalObjectClientBean wikiMountPoint = null;

        boolean create = false;
        
        if (actionForm.getObjectIds() != null)
        {
            // Object ids may be a comma-separated list, but only the first id is used, so "12,15"
            // updates object 12.
            StringTokenizer st = new StringTokenizer(actionForm.getObjectIds(), ",");
            String idWikiMountPoint = st.nextElement().toString();
            wikiMountPoint = sc.getGlobalObjectById(new Long(idWikiMountPoint));
            d4wWikiMountPointSessionFacade.setGlobalObject(wikiMountPoint);
            create = false;
        }
        else
        {
            d4wWikiMountPointSessionFacade.setClassnameFromDestinationFolder(true);
            d4wWikiMountPointSessionFacade.setDestinationFolder(destFolder);
            create = true;
        }

        d4wWikiMountPointSessionFacade.setAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE, actionForm.getAttribute("name"));
        d4wWikiMountPointSessionFacade.setAttribute(GlobalObjectClientBean.DESCRIPTION_ATTRIBUTE, actionForm.getAttribute("description"));

        
        GlobalObjectClientBean si = null;
        if (create)
        {
            si = d4wWikiMountPointSessionFacade.create();
        }
        else
        {
            si = d4wWikiMountPointSessionFacade.update();
        }

        // The object returned by create or update, not the one loaded above, is what gets stored
        // for the edit mask.
        editMaskContext.setAttribute("modifiedObject", si);

        CloseTabInfoBean closeTabInfoBean = new CloseTabInfoBean();
        closeTabInfoBean.setActualTabNumber(actionForm.getMyTabNumber());
        closeTabInfoBean.setPortalTabNumber(actionForm.getPortalTabNumber());
        closeTabInfoBean.setRefresh(true);
        request.setAttribute("CloseTabInfoBean", closeTabInfoBean);

        return null;

    }

    public ActionForward postSaveTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm, HttpServletRequest request, SessionController sc, ActionMapping mapping) throws Exception
    {
        return null;
    }

}
