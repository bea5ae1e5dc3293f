/*
 * Fills the main tab of the wiki mount point edit mask before it is shown. Path infos and the
 * expiration date are handled first. When the form carries an object id, the mount point is
 * fetched, edit access is checked, and its name and description are copied into form attributes.
 * postLoadTabValues does nothing.
 */
package valdator.desk4web.wiki.editmasks.d4wwikimountpoint.actions;

import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm;
import valdator.roiwebui.editmasks.common.EditMaskContext;
import valdator.roiwebui.editmasks.common.EditMaskHelper;
import valdator.roiwebui.editmasks.common.EditMaskLoadActionInterface;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class D4wWikiMountPointMainTabLoadAction implements EditMaskLoadActionInterface
{

    public ActionForward preLoadTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm, HttpServletRequest request, SessionController sc, ActionMapping mapping) throws Exception
    {

        ActionForward ret = null;
        GlobalObjectClientBean wikifolder = null;

        EditMaskHelper emh = new EditMaskHelper();
        emh.handlePathInfos(sc, request, actionForm);
        emh.handleExpirationDate(actionForm, wikifolder);

        if (actionForm.getObjectIds() != null)
        {
            String wikiMountPointId = actionForm.getObjectIds();
            wikifolder = sc.getGlobalObjectById(new Long(wikiMountPointId));
            // A non-null forward from the access check means the user lacks edit access; it is
            // returned at once, so no attributes are set on the form.
            ret = emh.checkObjectEditAccess(request, mapping, sc, wikiMountPointId, "valdator.roiwebui.editmask.folder.NoAccess");
            if (ret != null)
            {
                return ret;
            }

            String description = wikifolder.getDescription();
            // A missing description becomes an empty string, so the form attribute is never null.
            if(description==null) 
            {
              description = "";  
            }
            
            actionForm.setAttribute("description", description);
            actionForm.setAttribute("name", wikifolder.getName());
          
        }

        // Null is returned both after loading and when no object id is set; only the access check
        // ever returns a forward.
        return null;
    }

    public ActionForward postLoadTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm, HttpServletRequest request, SessionController sc, ActionMapping mapping) throws Exception
    {
        return null;
    }

}
