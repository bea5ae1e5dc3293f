/*
 * Handles a click on a column header. It resolves the list form, flips the sort direction stored
 * on that column's header bean, resets paging to the first entry and reorders the item list by the
 * chosen attribute. Any exception, such as a missing form, a missing header bean or an item list
 * that is not a ListArrayList, is logged and routes to listExpired instead of showList.
 */
package valdator.webcomponents.filelist.actions;

import valdator.webcomponents.filelist.actionforms.ListActionForm;
import valdator.webcomponents.filelist.actionforms.ListHolderActionForm;
import valdator.webcomponents.filelist.common.ListArrayList;
import valdator.webcomponents.filelist.common.ListHeaderTitleBean;
import valdator.webcomponents.filelist.common.ListHolderHelper;
import valdator.webcomponents.filelist.common.ListSortHelper;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ListSortAction extends Action
{

	/**
	 * Konstruktor.
	 */
	public ListSortAction()
	{	
	}

	/**
	 * Sortiert die Liste nach dem gew&auml;hlten Attribut und kehrt dabei die Sortierrichtung um.
	 * 
	 * @param mapping The ActionMapping used to select this instance
	 * @param form The ActionForm containing the values from the formulars
	 * @param request The HTTP Request we are processing
	 * @param response The HTTP Response we are processing
	 * @exception IOException, ServletException
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,  HttpServletResponse response) throws IOException, ServletException
	{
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
                // The column sent with the request replaces the one stored in the session form.
                listForm.setSortAttribute(listHolderActionForm.getSortAttribute());
            }

			String sortAttribute = listForm.getSortAttribute();

			ListHeaderTitleBean listHeader = listForm.getListHeader().getSortedHeaderTitleBean(sortAttribute);
			int sortDir = listHeader.getSortDirection();
	        // Each call toggles the direction: a column at SORT_DIRECTION_ASC becomes DESC, and
	        // DESC or any other value becomes ASC, so clicking the same header twice returns to
	        // the first order.
	        if(sortDir == ListHeaderTitleBean.SORT_DIRECTION_ASC)
	            sortDir = ListHeaderTitleBean.SORT_DIRECTION_DESC;
	        else
	            sortDir = ListHeaderTitleBean.SORT_DIRECTION_ASC;
	        listHeader.setSortDirection(sortDir);
	        listForm.getListHeader().setSortAttribute(sortAttribute);

	        // After a resort the old page offset no longer matches the reordered entries, so both
	        // the navigation bean and the list restart at index 0.
	        listForm.getNavigationBean().setStartPosition(0);
	        ((ListArrayList)listForm.getItemList()).setPosition(0);
	        
            ListArrayList listArrayList = (ListArrayList) listForm.getItemList();

	        ListSortHelper sortHelper = new ListSortHelper();
            // loadColumn runs before performSort, which then sorts using the direction just stored
            // on the header bean.
            sortHelper.loadColumn(sortAttribute, listArrayList, listHeader);
            sortHelper.performSort(listArrayList, sortAttribute, sortDir);
            
			return mapping.findForward("showList");
		}
		catch (Exception e)
		{
			getServlet().log("ListSortAction: sort failed", e);
			return mapping.findForward("listExpired");
		}
	}
	
}
