/*
 * Fills one search-result row for a calendar appointment, where the entry's object is a global
 * object whose main object is the appointment itself. fillEntryBean runs the base fill, takes the
 * session controller from the login held in the HTTP session and keeps the web context for
 * fillAppData. It then calls fillName, fillDate and fillAppData in that order. The row gets the
 * appointment's description, a creation date, type text keys, calendar data, and a path and chain
 * id built from the calendar's first parent folder. On failure the name and date fall back to
 * empty or null, while fillAppData prints its exception and keeps what it already wrote.
 */
package valdator.desk4web.appcalendar.list.displaycontroller;

import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarAppClientBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.PathHelper;
import valdator.roiwebui.common.PathInfoBean;
import valdator.roiwebui.common.RoiWebUILogin;
import valdator.roiwebui.list.displaycontroller.SearchListDisplayController;
import valdator.roiwebui.list.entrybeans.SearchListEntryBean;
import valdator.roiwebui.pagecontrol.xmlcontroller.AreaNameControllerConfigurator;
import valdator.webcomponents.common.PathHolder;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.filelist.entrybeans.ListEntryBean;

import java.util.Date;
import java.util.Vector;

public class SearchListAppDisplayController extends SearchListDisplayController {

    /**
     * Set on each fillEntryBean call and read by fillAppData to reach the HTTP session.
     */
    private WebContext gWebContext = null;
    /**
     * Taken from the login on each fillEntryBean call.
     */
    private SessionController sessionController = null;

    public void fillEntryBean(WebContext inWebContext, ListEntryBean inListEntryBean) throws Exception {

        // Base fill first, so the values set below replace any the base class wrote for the same
        // fields.
        super.fillEntryBean(inWebContext, inListEntryBean);

        RoiWebUILogin lLogin = RoiWebUILogin.getInstance(inWebContext.getHttpSession(), null);
        sessionController = lLogin.getSessionController();

        gWebContext = inWebContext;
        fillName();
        fillDate();
        fillAppData();
    }

    public synchronized void fillName() {

        try {
            // If the main object is not an appointment bean, the cast throws and the name becomes
            // empty.
            GlobalObjectClientBean lAppCalendarAppGob = ((GlobalObjectClientBean) listEntryBean.getObject()).getMainObject();
            D4wAppCalendarAppClientBean lAppCalendarApp = (D4wAppCalendarAppClientBean) lAppCalendarAppGob;

            listEntryBean.setName(lAppCalendarApp.getDescription());

        } catch (Exception eException) {

            listEntryBean.setName("");
        }
    }

    public synchronized void fillAppData() {

        try {
            GlobalObjectClientBean lAppCalendarAppGob = ((GlobalObjectClientBean) listEntryBean.getObject()).getMainObject();
            D4wAppCalendarAppClientBean lApp = (D4wAppCalendarAppClientBean) lAppCalendarAppGob;

            Date lAppStartDate = lApp.getAppStartDate();
            Date lAppEndDate = lApp.getAppEndDate();
            // A null calendar throws here, before any attribute is written.
            Long lAppCalendarId = lApp.getAppCalendar().getId();
            int lAppTyp = lApp.getAppTyp();
            int lAppInternalType = lApp.getAppInternalType();
            String lCalendarName = lApp.getAppCalendar().getName();

            listEntryBean.setAttribute("appStartDate", lAppStartDate);
            listEntryBean.setAttribute("appEndDate", lAppEndDate);
            // Concatenation turns a null id or name into the text "null".
            listEntryBean.setAttribute("appCalendarId", "" + lAppCalendarId);
            listEntryBean.setAttribute("appCalendarName", "" + lCalendarName);
            // For example, appointment type 1 gives the key
            // "valdator.d4wappcalendar.properties.apptype.1".
            listEntryBean.setAttribute("appInternalTypeTextKey", "valdator.d4wappcalendar.properties.appinternaltype." +
                    lAppInternalType);
            listEntryBean.setAttribute("appType", "" + lAppTyp);
            listEntryBean.setAttribute("appTypeTextKey", "valdator.d4wappcalendar.properties.apptype." +
                    lAppTyp);

            GlobalObjectClientBean lCalendarGob = lApp.getAppCalendar();
            // Only the first parent folder is used; an empty array throws, and the catch leaves
            // the attributes above without an id, folder id or path.
            FolderObjectClientBean lParent = lCalendarGob.getParents()[0];
            AreaNameControllerConfigurator lAreaNameControllerConfigurator =
                    (AreaNameControllerConfigurator) gWebContext.getHttpSession().getAttribute(AreaNameControllerConfigurator.class.getName());
            PathHelper lPathHelper = new PathHelper();
            PathInfoBean lPathInfoBean = lPathHelper.getPath(lParent, lAreaNameControllerConfigurator, gWebContext);
            String path = lPathInfoBean.getPath();

            listEntryBean.setId("" + lApp.getId());
            // The entry must be a SearchListEntryBean; otherwise this cast throws after the id is
            // already set, and the folder id, path and chain stay unset.
            SearchListEntryBean searchListEntryBean = (SearchListEntryBean) listEntryBean;
            searchListEntryBean.setFolderId("" + lParent.getId());

            if (path != null) {
                // keep only the last 90 characters of long paths
                if (path.length() > 90) {
                    // Example: a 120-character path keeps the characters from index 30 to 119 and
                    // becomes ".../" followed by those 90 characters.
                    path = ".../" + path.substring(path.length() - 90, path.length());
                }

                searchListEntryBean.setPath(path);
                searchListEntryBean.setPathChainId((lPathInfoBean).getChainId());

                PathHolder pathHolder = PathHolder.getInstance(gWebContext.getHttpSession());

                // Cloned so that appending the calendar id leaves the vector PathHolder returned
                // for the folder's chain unchanged.
                Vector newChainIds = (Vector) pathHolder.getChainIdsFromChainId((lPathInfoBean).getChainId()).clone();
                // The extended chain ends at the calendar, while the path chain id set above still
                // ends at the parent folder.
                newChainIds.addElement("" + lCalendarGob.getId());

                String lNewChainId = pathHolder.getPathChainId(newChainIds);
                listEntryBean.setChainId(lNewChainId);
                searchListEntryBean.setStartFolderId(lPathInfoBean.getStartFolderId());
            }

        } catch (Exception eException) {

            // Only printed; values set before the failing step stay on the entry.
            eException.printStackTrace();
        }
    }

    public synchronized void fillDate() {

        try {
            GlobalObjectClientBean lEventAssistanceGob = ((GlobalObjectClientBean) listEntryBean.getObject()).getMainObject();

            // Uses the main object's creation date, not the appointment start date stored as
            // appStartDate.
            listEntryBean.setDate(lEventAssistanceGob.getCreateDate());

        } catch (Exception eException) {

            listEntryBean.setDate(null);
        }
    }
}
