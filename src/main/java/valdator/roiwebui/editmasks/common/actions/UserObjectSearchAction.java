/*
 * Struts action that searches the object index for users and returns one pick list entry per
 * directory user, sorted by label. Hits may be either info user profiles or directory users; each
 * is resolved to its pair of directory user and profile, so both kinds lead to the same entry.
 * Entries carry the directory user's id and are labelled with the directory user's name and the
 * profile's full name. Any failure other than a query parse error is also shown in a message box.
 */
package valdator.roiwebui.editmasks.common.actions;

import valdator.roi.ejb.client.beans.DirectoryUserObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.InfoUserProfileObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.exception.RoiException;
import valdator.roiwebui.common.RoiWebUILogin;
import valdator.roiwebui.editmasks.common.actionforms.ObjectSearchActionForm;
import valdator.roiwebui.editmasks.common.actionforms.ObjectSearchItem;
import valdator.roiwebui.msgbox.common.MsgBoxHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.lucene.queryParser.ParseException;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UserObjectSearchAction extends Action {

   public ActionForward execute(ActionMapping mapping, ActionForm form,
		HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {

      try{
         RoiWebUILogin login = RoiWebUILogin.getInstance(request);
		 ActionForward actionForward = login.checkSessionTimeOut(mapping);
		 if (actionForward != null)
			return actionForward;
         SessionController sessionController = login.getSessionController();
         ObjectSearchActionForm actionForm = (ObjectSearchActionForm)form;
          String query = actionForm.getQuery();
          // Text not ending in * is also tried as a prefix, so "ann" becomes "((ann) OR (ann*))";
          // a null query throws here and lands in the error message box.
          if (!query.endsWith("*") && !query.equals(""))
			query = "((" + query + ") OR (" + query + "*))";
		  // Non-empty text matches the given or family name of a profile, or the distinguished
		  // name of a directory user; empty text searches directory user objects only.
		  if (!query.equals(""))
			query = "((ancestors:INFOUSERPROFILEOBJECT AND (givenname:" + query + " OR familyname:" + query + ")) OR (ancestors:DIRECTORYUSEROBJECT AND distinguishedname:" + query + "))";
		  else
			 query = "ancestors:DIRECTORYUSEROBJECT";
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
		 // Keyed by directory user name, so a user found both through the profile and through the
		 // directory entry is listed once, from the first hit.
		 Hashtable showHash = new Hashtable();
		 if (vRes!=null) {
			 int len = vRes.size();
			 for (int i=0; i<len; i++) {
				Long id = new Long(vRes.elementAt(i).toString());
				GlobalObjectClientBean go = null;
				try {
					go = sessionController.getGlobalObjectById(id);
				}
				catch (Exception e) {}
				if (go!=null) {
					DirectoryUserObjectClientBean duocb = null;
					InfoUserProfileObjectClientBean iupocb = null;
					if (go instanceof InfoUserProfileObjectClientBean) {
					   iupocb = (InfoUserProfileObjectClientBean)go;
					   duocb = iupocb.getDirectoryUserObject(sessionController);
					}
					else if (go instanceof DirectoryUserObjectClientBean) {
					   duocb = (DirectoryUserObjectClientBean)go;
					   iupocb = duocb.getInfoUserProfile();
					}
					// A hit of any other type leaves duocb null, and a missing partner object
					// leaves one side null; either way a call below throws and the whole search
					// ends in the error message box.
					String name = duocb.getName();
					if (!showHash.containsKey(name)){
					   ObjectSearchItem searchItem = new ObjectSearchItem();
					   // The id is the directory user's, not the hit's, so picking a profile hit
					   // still yields the directory user.
					   searchItem.setId(duocb.getId());
					   searchItem.setName(name + " (" + iupocb.getFullName() + ")");
					   resultList.add(searchItem);
					   showHash.put(name, name);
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
         return msgBoxHelper.showFunctionIFMsgBox(e.toString());
      }
   }

		private class ResultSortComparator implements Comparator  {

			public ResultSortComparator() {
			}

			/**
			 * Sorts on the full label, upper-cased, so "ann (Ann Lee)" and "ANN (Ann Lee)" compare
			 * equal; failures are printed and count as equal.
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
