/*
 * Searches directory users by name and turns the result into a per-calendar quick filter kept in
 * the HTTP session. After the timeout check, an empty, null or "%" query stores an inactive filter
 * and reloads the calendar. Otherwise the session controller searches objects of the directory
 * user class by their name attribute, and the names of the hits are collected. Exactly one hit
 * stores an active filter for that user and reloads the calendar. Several hits show a message box
 * of links, each of which runs this action again with one user's name as the query. No hits show a
 * nothing-found message. Any exception is printed and null is returned.
 */
package valdator.desk4web.appcalendar.actions;

import valdator.desk4web.appcalendar.actionforms.QuickFilterUserSearchActionForm;
import valdator.desk4web.appcalendar.webservices.beans.AppCalendarFilterBean;
import valdator.roi.ejb.client.beans.ClassObjectClientBean;
import valdator.roi.ejb.client.beans.DirectoryUserObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.RoiWebUILogin;
import valdator.roiwebui.common.WebHelper;
import valdator.roiwebui.msgbox.beans.MsgBoxListBean;
import valdator.roiwebui.msgbox.common.MsgBoxHelper;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Comparator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class QuickFilterUserSearchAction extends Action {

    public ActionForward execute(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
        throws IOException, ServletException {
            
        try {
            
            ActionForward af = null;
            RoiWebUILogin login = RoiWebUILogin.getInstance(request);
            ActionForward actionForward = login.checkSessionTimeOut(mapping);
            
            if (actionForward == null) {
                
                SessionController sessionController = login.getSessionController();
                QuickFilterUserSearchActionForm actionForm = 
                    (QuickFilterUserSearchActionForm) form;
                String calendarId = actionForm.getCalendarId();
                String query = actionForm.getQuery();
                
                // A lone "%" is treated like an empty query, so it clears the filter instead of
                // searching.
                if (query != null && !query.equals("") && !query.equals("%")) {
                    
                    // search
                    ClassObjectClientBean classObject = 
                        sessionController.getClassObject(
                            DirectoryUserObjectClientBean.CLASS_NAME);
                    
                    // The query is matched against the global name attribute of objects of that
                    // class.
                    SuperObjectClientBean[] socb = 
                        sessionController.getSuperObjectByAttribute(
                            sessionController,
                            GlobalObjectClientBean.NAME_ATTRIBUTE,
                            query,
                            true,
                            classObject);
                    
                    String[] users = null;
                    // A null result leaves users null and an empty array gives a zero-length one.
                    // Both fall through to the nothing-found message box.
                    if (socb != null) {
                        
                        int len = socb.length;
                        users = new String[len];
                        
                        for (int i=0; i < len; i++) {
                            
                            // Each hit must be a GlobalObjectClientBean. Another type throws
                            // ClassCastException, which the outer catch turns into a null return.
                            GlobalObjectClientBean clientBean =
                                (GlobalObjectClientBean) socb[i];
                            users[i] = clientBean.getName();
                        }
                    }

                    if (users != null && users.length > 0) {

                        int usersLen = users.length;

                        if (usersLen > 1) {

                            // several matches: let the user choose one
                            String href = 
                                request.getContextPath() + 
                                    "/appcalendar_module/quickFilterUserSearchAction.do" +
                                    "?calendarId=" + 
                                    calendarId + 
                                    "&query=";
                                
                            ArrayList linkList = new ArrayList();
                            for (int i=0; i < usersLen; i++) {
                                
                                MsgBoxListBean listBean = 
                                    new MsgBoxListBean(
                                        users[i],
                                        href + URLEncoder.encode(users[i], "UTF-8"));
                                linkList.add(listBean);
                            }
                            
                            MsgBoxHelper msgBoxHelper = new MsgBoxHelper(request, mapping);
                            // The message box receives one link entry per hit, in the order the
                            // search returned them.
                            actionForward = msgBoxHelper.showLinkListMsgBox(
                                "valdator.desk4web.appcalendar.calendarviews.appcalendarquickfilter.ChooseUser",
                                linkList);
                        }
                        else {
                            
                            // set filterbean
                            AppCalendarFilterBean filterBean = 
                                new AppCalendarFilterBean();
                            filterBean.setIsActive(true);
                            filterBean.setFilterUsers(true);
                            filterBean.setUsers(users);
        
                            // The session key includes the calendar id, so filters for different
                            // calendars are kept apart and a new one overwrites the old one.
                            WebHelper.getSession(request).setAttribute(
                                    "calendarQuickFilter_" + calendarId,
                                    filterBean);

                            actionForward = mapping.findForward("reloadCalendar");
                        }
                    }
                    else {
                        // show message box
                        MsgBoxHelper msgBoxHelper = new MsgBoxHelper(request, mapping);
                        actionForward = msgBoxHelper.showFunctionIFMsgBox(
                            "valdator.desk4web.appcalendar.calendarviews.appcalendarquickfilter.NothingFound");
                    }
                }
                else {

                    // filterbean save
                    AppCalendarFilterBean filterBean = new AppCalendarFilterBean();
                    // Clearing keeps the attribute but marks the bean inactive.
                    filterBean.setIsActive(false);

                    WebHelper.getSession(request).setAttribute(
                        "calendarQuickFilter_" + calendarId,
                        filterBean);
                    
                    actionForward = mapping.findForward("reloadCalendar");
                }
            }
            
            return actionForward;
            
        } catch (Exception e) {
            // Failures are not rethrown here. Returning null leaves Struts with no forward to
            // follow.
            e.printStackTrace(System.err);
            return null;
        }
    }

    
    private class ResultSortComparator implements Comparator {

        public ResultSortComparator() {
        }

        public int compare(Object arg0, Object arg1) {

            return 0;
        }

    }
    
}
