/*
 * Fills one list row for an event-assistance item whose main object is a calendar user-appointment
 * link, taking the row's name, date, identifiers and path from the linked appointment and its
 * calendar. fillEntryBean runs the base fill, keeps the web context in a field that fillAppData
 * later reads for the session, then calls fillName, fillDate and fillAppData in that order. Each
 * fill method reads the entry's object again and casts it down. On any failure fillName and
 * fillDate fall back to an empty name or a null date, while fillAppData prints the exception and
 * keeps whatever it had already written.
 */
package valdator.desk4web.appcalendar.list.displaycontroller;

import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarAppClientBean;
import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarUserAppClientBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.EventAssistanceBean;
import valdator.roiwebui.common.PathHelper;
import valdator.roiwebui.common.PathInfoBean;
import valdator.roiwebui.list.displaycontroller.EventAssistanceListDisplayController;
import valdator.roiwebui.pagecontrol.xmlcontroller.AreaNameControllerConfigurator;
import valdator.webcomponents.common.PathHolder;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.filelist.entrybeans.ListEntryBean;

import java.util.Date;
import java.util.Vector;

public class EventAssistanceListUserAppDisplayController extends EventAssistanceListDisplayController {

    /**
     * Web context of the latest fillEntryBean call; fillAppData reaches the HTTP session through
     * it, so it must be set before that method runs.
     */
    private WebContext gWebContext = null;

    public void fillEntryBean(WebContext inWebContext, ListEntryBean inListEntryBean) throws Exception {

        // The base fill runs first, so the name and date written below replace any the base class
        // set on the same entry.
        super.fillEntryBean(inWebContext, inListEntryBean);
        gWebContext = inWebContext;

        fillName();
        fillDate();
        fillAppData();
    }

    public synchronized void fillName() {

        try {
            // The object must be an EventAssistanceBean whose global object's main object is a
            // user-appointment link; any other type makes a cast throw, and the catch sets an
            // empty name.
            EventAssistanceBean lEventBean = (EventAssistanceBean) listEntryBean.getObject();
            GlobalObjectClientBean lEventAssistanceGob = lEventBean.getGlobalObject().getMainObject();

            D4wAppCalendarUserAppClientBean lUserApp = (D4wAppCalendarUserAppClientBean) lEventAssistanceGob;
            D4wAppCalendarAppClientBean lApp = (D4wAppCalendarAppClientBean) lUserApp.getAppCalendarApp();

            listEntryBean.setName(lApp.getDescription());

        } catch (Exception eException) {

            listEntryBean.setName("");
        }
    }

    public synchronized void fillAppData() {

        try {
            EventAssistanceBean lEventBean = (EventAssistanceBean) listEntryBean.getObject();
            GlobalObjectClientBean lEventAssistanceGob = lEventBean.getGlobalObject().getMainObject();

            D4wAppCalendarUserAppClientBean lUserApp = (D4wAppCalendarUserAppClientBean) lEventAssistanceGob;
            D4wAppCalendarAppClientBean lApp = (D4wAppCalendarAppClientBean) lUserApp.getAppCalendarApp();

            Date lAppStartDate = lApp.getAppStartDate();
            Date lAppEndDate = lApp.getAppEndDate();
            Long lAppCalendarId = lApp.getAppCalendar().getId();
            int lAppTyp = lApp.getAppTyp();
            int lAppInternalType = lApp.getAppInternalType();
            String lCalendarName = lApp.getAppCalendar().getName();

            listEntryBean.setAttribute("appStartDate", lAppStartDate);
            listEntryBean.setAttribute("appEndDate", lAppEndDate);
            // String concatenation turns a null id or name into the text "null" rather than a null
            // attribute.
            listEntryBean.setAttribute("appCalendarId", "" + lAppCalendarId);
            listEntryBean.setAttribute("appCalendarName", "" + lCalendarName);
            // This is the link's own id; the appointment's id becomes the entry id further down.
            listEntryBean.setAttribute("appUserAppId", "" + lUserApp.getId());
            // The text key is built from the raw number. For example, internal type 2 gives
            // "valdator.d4wappcalendar.properties.appinternaltype.2".
            listEntryBean.setAttribute("appInternalTypeTextKey", "valdator.d4wappcalendar.properties.appinternaltype." +
                    lAppInternalType);
            listEntryBean.setAttribute("appType", "" + lAppTyp);
            listEntryBean.setAttribute("appTypeTextKey", "valdator.d4wappcalendar.properties.apptype." +
                    lAppTyp);

            GlobalObjectClientBean lCalendarGob = lApp.getAppCalendar();
            // Only the calendar's first parent folder is used; an empty parents array throws, and
            // the catch leaves the attributes above set but no id, folder id or path.
            FolderObjectClientBean lParent = lCalendarGob.getParents()[0];
            AreaNameControllerConfigurator lAreaNameControllerConfigurator =
                    (AreaNameControllerConfigurator) gWebContext.getHttpSession().getAttribute(AreaNameControllerConfigurator.class.getName());
            PathHelper lPathHelper = new PathHelper();
            PathInfoBean lPathInfoBean = lPathHelper.getPath(lParent, lAreaNameControllerConfigurator, gWebContext);
            String path = lPathInfoBean.getPath();

            // Set before the path check, so the id and folder id are present even when no path is
            // found.
            listEntryBean.setId("" + lApp.getId());
            listEntryBean.setFolderId("" + lParent.getId());

            if (path != null) {
                // keep only the last 90 characters of long paths
                if (path.length() > 90) {
                    // For example, a 100-character path gives substring(10, 100), its last 90
                    // characters, and with the ".../" prefix the stored path is 94 characters
                    // long.
                    path = ".../" + path.substring(path.length() - 90, path.length());
                }

                listEntryBean.setPath(path);
                listEntryBean.setPathChainId((lPathInfoBean).getChainId());

                PathHolder pathHolder = PathHolder.getInstance(gWebContext.getHttpSession());

                // The chain is cloned so that appending the calendar id does not change the vector
                // PathHolder returned for the folder's chain id.
                Vector newChainIds = (Vector) pathHolder.getChainIdsFromChainId((lPathInfoBean).getChainId()).clone();
                // Appending the calendar id makes the entry's chain lead through the parent folder
                // into the calendar, while the path chain id set above still ends at the folder.
                newChainIds.addElement("" + lCalendarGob.getId());

                String lNewChainId = pathHolder.getPathChainId(newChainIds);
                listEntryBean.setChainId(lNewChainId);
                listEntryBean.setStartFolderId(lPathInfoBean.getStartFolderId());
            }

        } catch (Exception eException) {

            // Failures are only printed; the entry keeps every value written before the failing
            // step.
            eException.printStackTrace();
        }
    }

    public synchronized void fillDate() {

        try {
            EventAssistanceBean lEventBean = (EventAssistanceBean) listEntryBean.getObject();
            GlobalObjectClientBean lEventAssistanceGob = lEventBean.getGlobalObject().getMainObject();

            // The row date is the creation date of the link object, not the appointment's start
            // date, which is stored as the appStartDate attribute.
            listEntryBean.setDate(lEventAssistanceGob.getCreateDate());

        } catch (Exception eException) {

            listEntryBean.setDate(null);
        }
    }

}
