/*
 * Struts action that searches directory users by name. After a session timeout check, the form's
 * query is passed to a name-attribute lookup limited to the directory user class. Each hit becomes
 * a UserBean with id and name, and the list is sorted by name without regard to case. The list is
 * stored on the form and the "showResult" forward is returned.
 */
package valdator.desk4web.appcalendar.editmasks.d4wappcalendarapp.actions;

import valdator.desk4web.appcalendar.editmasks.d4wappcalendarapp.actionforms.AppUserSearchActionForm;
import valdator.desk4web.appcalendar.editmasks.d4wappcalendarapp.beans.UserBean;
import valdator.roi.ejb.client.beans.ClassObjectClientBean;
import valdator.roi.ejb.client.beans.DirectoryUserObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.RoiWebUILogin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AppUserSearchAction extends Action
{
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException
	{
		try
		{
			ActionForward af = null;
			RoiWebUILogin login = RoiWebUILogin.getInstance(request);
			// A non-null forward means the session has timed out; it is returned unchanged and no
			// search runs.
			ActionForward actionForward = login.checkSessionTimeOut(mapping);

			if (actionForward == null)
			{
				SessionController sessionController = login
						.getSessionController();
				AppUserSearchActionForm actionForm = (AppUserSearchActionForm) form;
				ClassObjectClientBean classObject = sessionController
						.getClassObject(DirectoryUserObjectClientBean.CLASS_NAME);
				SuperObjectClientBean[] socb = sessionController
						.getSuperObjectByAttribute(sessionController,
								GlobalObjectClientBean.NAME_ATTRIBUTE,
								actionForm.getQuery(), true, classObject);
				ArrayList result = new ArrayList();

				// A null array leaves the list empty, so the form still receives an empty list
				// rather than null.
				if (socb != null)
				{
					int len = socb.length;

					for (int i = 0; i < len; i++)
					{
						// The cast through Object lets each SuperObjectClientBean element be used
						// as a GlobalObjectClientBean, which assumes every hit is one at run time.
						GlobalObjectClientBean clientBean = (GlobalObjectClientBean) (Object) socb[i];
						UserBean userBean = new UserBean();

						userBean.setId(clientBean.getId());
						userBean.setName(clientBean.getName());
						result.add(userBean);
					}
				}

				if (result != null && result.size() > 0)
				{
					ResultSortComparator comp = new ResultSortComparator();

					Collections.sort(result, comp);
				}

				actionForm.setResult(result);
				actionForward = mapping.findForward("showResult");
			}

			return actionForward;
		}
		catch (Exception e)
		{
			// Any failure is printed to standard error and rethrown wrapped in a ServletException.
			e.printStackTrace(System.err);
			throw new ServletException(e);
		}
	}

	/**
	 * Orders UserBeans by their upper-cased names, so "anna" sorts before "Bernd". If a cast or a
	 * null name throws, the error is printed and the pair counts as equal.
	 */
	private class ResultSortComparator implements Comparator
	{
		public ResultSortComparator()
		{

		}

		public int compare(Object o1, Object o2)
		{
			int iRet = 0;

			try
			{
				UserBean ub1 = (UserBean) o1;
				UserBean ub2 = (UserBean) o2;

				iRet = ub1.getName().toUpperCase().compareTo(
						ub2.getName().toUpperCase());
			}
			catch (Exception e)
			{
				e.printStackTrace(System.err);
			}

			return iRet;
		}
	}
}
