package valdator.webcomponents.filelist.actions;

import valdator.webcomponents.common.WebSessionHelper;
import valdator.webcomponents.filelist.actionforms.ListActionForm;
import valdator.webcomponents.filelist.actionforms.ListHolderActionForm;
import valdator.webcomponents.filelist.common.ListHolderHelper;
import valdator.webcomponents.filelist.common.OpenListArrayList;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Erm&ouml;glicht das schnelle Navigieren in der Liste.<br>Die maximale Anzahl an Eintr&auml;gen wird aus dem Session-Attribut MaxListCount gelesen.<br>
 * <br>In der Klasse wird die OpenListArrayList vorbef&uuml;llt, die die n&auml;chsten Objekte nachl&auml;dt. 
 *
 */
public class OpenListNavigationAction extends Action
{

    /**
     * Konstruktor.
     */
    public OpenListNavigationAction()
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
        // Like ListNavigationAction, but on an OpenListArrayList that is pre-filled after the
        // position is set.
        try
        {
            ListActionForm listForm = null;
            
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
                
            // The position is set before preFill, so preFill sees the new start index.
            int startPos = listForm.getNavigatePosition();
            listForm.getNavigationBean().setStartPosition(startPos);
            ((OpenListArrayList)listForm.getItemList()).setPosition(startPos);
            
            // "MaxListCount" is read from the resolved session and must be a String holding an
            // integer. If it is missing, Integer.parseInt(null) throws NumberFormatException, and
            // a non-String throws ClassCastException. Both lead to "listExpired".
            int displayCount = Integer.parseInt((String) WebSessionHelper.getSession(request).getAttribute("MaxListCount"));
            ((OpenListArrayList)listForm.getItemList()).preFill(displayCount);
            
            return mapping.findForward("showList");
        }
        catch (Exception e)
        {
            getServlet().log("OpenListNavigationAction: navigation failed", e);
            return mapping.findForward("listExpired");
        }
    }
}
