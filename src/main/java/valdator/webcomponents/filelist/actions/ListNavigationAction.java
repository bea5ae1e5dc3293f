package valdator.webcomponents.filelist.actions;

import valdator.webcomponents.filelist.actionforms.ListActionForm;
import valdator.webcomponents.filelist.actionforms.ListHolderActionForm;
import valdator.webcomponents.filelist.common.ListArrayList;
import valdator.webcomponents.filelist.common.ListHolderHelper;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Moves the visible page of a list to a new start index.
 */
public class ListNavigationAction extends Action
{
    /**
     * Konstruktor.
     */
    public ListNavigationAction()
    {
    }

    /**
     * Anzeige einer List mit neuen Daten.
     * @param mapping The ActionMapping used to select this instance
     * @param form The ActionForm containing the values from the formulars
     * @param request The HTTP Request we are processing
     * @param response The HTTP Response we are processing
     * @throws IOException
     * @throws ServletException
     * @see org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,  HttpServletResponse response) throws IOException, ServletException
    {
        try
        {
            ListActionForm listForm = null;
            
            // The form is either the list form itself or a holder. With a holder, the list form is
            // fetched via ListHolderHelper and the holder's position is copied onto it.
            if (form instanceof ListActionForm)
            {
                listForm = (ListActionForm)form;
            }
            else
            {
                ListHolderActionForm listHolderActionForm = (ListHolderActionForm)form;
                ListHolderHelper listHolderHelper = new ListHolderHelper(request);
                listForm = listHolderHelper.getSessionActionForm(listHolderActionForm, null);
                listForm.setNavigatePosition(listHolderActionForm.getNavigatePosition());
            }
                
            // The position goes into both the navigation bean and the list, so the page controls
            // and the iteration agree.
            int startPos = listForm.getNavigatePosition();
            listForm.getNavigationBean().setStartPosition(startPos);
            ((ListArrayList)listForm.getItemList()).setPosition(startPos);
            
            return mapping.findForward("showList");
        }
        catch (Exception e)
        {
            getServlet().log("ListNavigationAction: navigation failed", e);
            return mapping.findForward("listExpired");
        }
    }
}
