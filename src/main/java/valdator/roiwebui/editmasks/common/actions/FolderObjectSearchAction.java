/*
 * Struts action that searches the object index for folders by name and returns them as a
 * name-sorted pick list. The typed text is widened to also match as a prefix and restricted to
 * folder objects. Each hit is resolved to an object, kept only if it is a FolderObjectClientBean
 * whose first parent yields a path, and labelled with its name and that path. Parse errors and
 * other failures are both shown in a message box rather than passed to the container.
 */
package valdator.roiwebui.editmasks.common.actions;

import valdator.roi.ejb.client.beans.FolderObjectClientBean;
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

public class FolderObjectSearchAction extends Action {

   public ActionForward execute(ActionMapping mapping, ActionForm form,
		HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {

      try{
         RoiWebUILogin login = RoiWebUILogin.getInstance(request);
		 ActionForward actionForward = login.checkSessionTimeOut(mapping);
		 if (actionForward != null)
			return actionForward;
		PathHelper pathHelper = new PathHelper();
         SessionController sessionController = login.getSessionController();
         ObjectSearchActionForm actionForm = (ObjectSearchActionForm)form;
          String query = actionForm.getQuery();
          // Text not already ending in * is also tried as a prefix: "abc" becomes "((abc) OR
          // (abc*))". A null query throws here and ends in the error message box.
          if (!query.endsWith("*") && !query.equals(""))
			query = "((" + query + ") OR (" + query + "*))";
		  // The search is then limited to folder objects: "abc" ends up as
		  // "(ancestors:FOLDEROBJECT AND (name:((abc) OR (abc*))))", while empty text lists folder
		  // objects with no name condition.
		  if (!query.equals(""))
			 query = "(ancestors:FOLDEROBJECT AND (name:" + query + "))";
		  else
		     query = "ancestors:FOLDEROBJECT";
         Vector vRes = null;
         try {
			vRes = sessionController.indexSearch(query, 50);
         }
         catch (RoiException e) {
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
				Long id = new Long(vRes.elementAt(i).toString());
				GlobalObjectClientBean go = null;
				try {
					go = sessionController.getGlobalObjectById(id);
				}
				catch (Exception e) {}
				// Hits of other types are dropped even though the index returned them; a failed
				// lookup also leaves go null and drops the hit.
				if (go!=null && go instanceof FolderObjectClientBean) {
					PathInfoBean pathInfoBean = null;
					try {
						pathInfoBean = pathHelper.getPath(go.getParents()[0], request);
					}
					catch (Exception e) {}
					if (pathInfoBean!=null) {
						String folderPath = "\u00a0\u00a0\u00a0(" + pathInfoBean.getPath() + ")";
						ObjectSearchItem searchItem = new ObjectSearchItem();
						searchItem.setId(id);
						// The label uses getName, not the display name used by the common search,
						// followed by the parent's path set off by three non-breaking spaces.
						searchItem.setName(go.getName() + folderPath);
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
         MsgBoxHelper msgBoxHelper = new MsgBoxHelper(request, mapping);
         msgBoxHelper.setImageType("3");
         // Unlike the common search, failures are shown to the user as the exception text in a
         // message box instead of being passed to the container.
         return msgBoxHelper.showFunctionIFMsgBox(e.toString());
      }
   }


   private class ResultSortComparator implements Comparator  {
   
      public ResultSortComparator() {
      }
      
		/**
		 * Orders by upper-cased name, so case does not change the order; a failed comparison is
		 * printed and counts as equal.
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
