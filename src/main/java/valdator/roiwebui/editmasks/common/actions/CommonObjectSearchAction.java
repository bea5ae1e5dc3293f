/*
 * Struts action that runs the user's query unchanged against the object index and turns the hits
 * into a name-sorted pick list. Each hit id is resolved through the session controller to an
 * object, and the path of that object's first parent is looked up. Hits that pass both steps
 * become an ObjectSearchItem labelled with display name and path; hits that fail either step are
 * dropped silently. The list goes into ObjectSearchActionForm and control goes to the "showResult"
 * forward, while a query parse error is shown in a message box and any other failure becomes a
 * ServletException.
 */
package valdator.roiwebui.editmasks.common.actions;

import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.exception.RoiException;
import valdator.roiwebui.common.PathHelper;
import valdator.roiwebui.common.PathInfoBean;
import valdator.roiwebui.common.RoiWebUILogin;
import valdator.roiwebui.editmasks.common.actionforms.ObjectSearchActionForm;
import valdator.roiwebui.editmasks.common.actionforms.ObjectSearchItem;
import valdator.roiwebui.msgbox.common.MsgBoxHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.lucene.queryParser.ParseException;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CommonObjectSearchAction extends Action {


   public ActionForward execute(
      ActionMapping mapping,
      ActionForm form,
      HttpServletRequest request,
      HttpServletResponse response)
      throws IOException, ServletException {

      try{
         RoiWebUILogin login = RoiWebUILogin.getInstance(request);
         // A non-null forward from the timeout check ends the request here, before the session
         // controller is touched.
         ActionForward actionForward = login.checkSessionTimeOut(mapping);
         if (actionForward != null)
            return actionForward;
         PathHelper pathHelper = new PathHelper();
         SessionController sessionController = login.getSessionController();
         ObjectSearchActionForm actionForm = (ObjectSearchActionForm)form;
		 // The query is not wrapped or extended here, so it must already be valid index query
		 // syntax.
		 String query =  actionForm.getQuery();
         Vector vRes = null;
         try {
         	vRes = sessionController.indexSearch(query, 50);
         }
         catch (RoiException e) {
         	// Only query parse errors are shown to the user, in a message box. Any other
         	// RoiException is passed on to the outer catch.
         	if (e.getNestedException() instanceof ParseException) {
				MsgBoxHelper msgBoxHelper = new MsgBoxHelper(request, mapping);
				msgBoxHelper.setImageType("3");
         		return msgBoxHelper.showFunctionIFMsgBox(e.getNestedException().getLocalizedMessage());
         	}
         	throw e;
         }
		 ArrayList resultList = new ArrayList();
		 if (vRes!=null) {
		 	int len = vRes.size();
		 	for (int i=0; i<len; i++) {
		 		// Each hit must print as a decimal long. Otherwise the NumberFormatException
		 		// reaches the outer catch and the request ends in an error page.
		 		Long id = new Long(vRes.elementAt(i).toString());
		 		GlobalObjectClientBean go = null;
		 		try {
		 			go = sessionController.getGlobalObjectById(id);
		 		}
		 		catch (Exception e) {}
		 		// Lookup errors are swallowed above, so such a hit is simply left out of the list.
		 		if (go!=null) {
					PathInfoBean pathInfoBean = null;
					try {
						// Only the first parent gives the path; an object with no parents throws
						// here, the catch leaves pathInfoBean null and the hit is skipped.
						pathInfoBean = pathHelper.getPath(go.getParents()[0], request);
					}
					catch (Exception e) {}
					if (pathInfoBean!=null) {
						// Three non-breaking spaces keep the gap before the path from collapsing
						// in HTML; a display name "Report" with path "X" becomes "Report", three
						// such spaces, then "(X)".
						String folderPath = "\u00a0\u00a0\u00a0(" + pathInfoBean.getPath() + ")";
						ObjectSearchItem searchItem = new ObjectSearchItem();
						searchItem.setId(id);
						searchItem.setName(go.getDisplayName() + folderPath);
						resultList.add(searchItem);
					}
		 		}
		 	}
		 }
		if (resultList != null && resultList.size() > 0) {
			ResultSortComparator comp = new ResultSortComparator();
			Collections.sort(resultList, comp);
		}
		actionForm.setResult(resultList);
   
         actionForward = mapping.findForward("showResult");
         return actionForward;
      }
      catch(Exception e) {
         e.printStackTrace(System.err);
         // The exception is passed on to the container, so the user gets an error page.
         throw new ServletException(e);
      }
   }


   private class ResultSortComparator implements Comparator  {
   
      public ResultSortComparator() {
      }
      
      /**
       * Compares case-insensitively by upper-casing both names: "apple" against "Banana" compares
       * "APPLE" with "BANANA" and sorts first, where a plain compareTo would put "Banana" first.
       * Any failure, such as a null name, is printed and counted as equal.
       */
      public int compare(Object o1, Object o2) {
         int iRet = 0;
         try {
            ObjectSearchItem si1 = (ObjectSearchItem)o1;
            ObjectSearchItem si2 = (ObjectSearchItem)o2;
         
            iRet = si1.getName().toUpperCase().compareTo(si2.getName().toUpperCase());
         }
         catch (Exception e) {
            e.printStackTrace(System.err);   
         }
         
         return iRet;
      }
   }
}
