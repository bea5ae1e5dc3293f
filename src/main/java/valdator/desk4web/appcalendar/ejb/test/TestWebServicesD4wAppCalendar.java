/*
 * Drives the appointment-calendar web service end to end against a live server, writing results to
 * standard error. main opens two sessions with the same user: a SessionController used for direct
 * object lookups and for creating the calendar through a session facade, and a web-service session
 * id passed to every DynaWebservicesCall.callStaticService request. It then creates a calendar if
 * needed, creates an appointment, changes its participants and feedback, reads the feedback back,
 * bulk-creates overlapping test appointments and queries them as a list and as a week grid. Each
 * web-service method builds a request bean that points at the calendar by its full path and, where
 * needed, at the appointment by object id, then casts the reply to the matching response class,
 * which is cached in a static field.
 */
package valdator.desk4web.appcalendar.ejb.test;

import valdator.agceptit.dynawebservices.client.beans.LoginRequestBean;
import valdator.agceptit.dynawebservices.client.beans.LoginResponseBean;
import valdator.agceptit.dynawebservices.client.beans.LogoutRequestBean;
import valdator.agceptit.dynawebservices.client.common.DynaWebservicesCall;
import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarAppClientBean;
import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarClientBean;
import valdator.desk4web.appcalendar.ejb.common.D4wAppCalendarSelectUtil;
import valdator.desk4web.appcalendar.sessionfacade.beans.D4wAppCalendarSessionFacade;
import valdator.desk4web.appcalendar.webservices.beans.AppCalendarAppointmentBase;
import valdator.desk4web.appcalendar.webservices.beans.AppCalendarAppointmentBean;
import valdator.desk4web.appcalendar.webservices.beans.AppCalendarAppointmentEmptyBean;
import valdator.desk4web.appcalendar.webservices.beans.AppCalendarDisplayDayBean;
import valdator.desk4web.appcalendar.webservices.beans.AppCalendarDisplayWeekBean;
import valdator.desk4web.appcalendar.webservices.beans.AppCalendarWeekColsBean;
import valdator.desk4web.appcalendar.webservices.beans.CreateD4wAppCalendarAppRequestBean;
import valdator.desk4web.appcalendar.webservices.beans.CreateD4wAppCalendarAppResponseBean;
import valdator.desk4web.appcalendar.webservices.beans.D4wAppCalendarDisplayListForDayRequestBean;
import valdator.desk4web.appcalendar.webservices.beans.D4wAppCalendarDisplayListForDayResponseBean;
import valdator.desk4web.appcalendar.webservices.beans.DeleteD4wAppCalendarAppRequestBean;
import valdator.desk4web.appcalendar.webservices.beans.DeleteD4wAppCalendarAppResponseBean;
import valdator.desk4web.appcalendar.webservices.beans.GetAppointmentsFromDateRequestBean;
import valdator.desk4web.appcalendar.webservices.beans.GetAppointmentsFromDateResponseBean;
import valdator.desk4web.appcalendar.webservices.beans.GetUserAppFeedbackRequestBean;
import valdator.desk4web.appcalendar.webservices.beans.GetUserAppFeedbackResponseBean;
import valdator.desk4web.appcalendar.webservices.beans.GetWeekAppointmentsArrayRequestBean;
import valdator.desk4web.appcalendar.webservices.beans.GetWeekAppointmentsArrayResponseBean;
import valdator.desk4web.appcalendar.webservices.beans.UpdateD4wAppCalendarAppRequestBean;
import valdator.desk4web.appcalendar.webservices.beans.UpdateD4wAppCalendarAppResponseBean;
import valdator.desk4web.appcalendar.webservices.beans.UserAppFeedbackBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.CredentialObject;
import valdator.roi.ejb.common.RoiProperties;
import valdator.roi.ejb.common.SessionController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

/**
 * Holds the SessionController it was built with, and takes the web-service session id and call
 * object as arguments on every remote method, so both sessions must be open before any method here
 * is called.
 */
public class TestWebServicesD4wAppCalendar {

    /**
     * Used for direct lookups of folder and calendar objects by path. Web-service calls do not use
     * it.
     */
    private SessionController sessionController = null;

    /**
     * Keeps the caller's controller as given. Opening and closing that session remain with the
     * caller.
     */
    public TestWebServicesD4wAppCalendar(final SessionController sessionController) {
        this.sessionController = sessionController;
    }

    private SessionController getSessionController() {
        return this.sessionController;
    }

    /**
     * Creates the calendar named nameCalendar in destinationFolder, unless an object already sits
     * at that path. An existing calendar keeps its old display settings, so running the program
     * again does not reset them.
     */
    public void createD4wAppCalendar(final String nameCalendar,
            final String destinationFolder, final int defaultDisplayStartTime,
            final int defaultDisplayEndTime, final int defaultDisplayTimeStep,
            final int AppCalendarType) throws Exception {

        // Looks up destinationFolder + "/" + nameCalendar. If something at that path is not a
        // calendar client bean, the cast inside getD4wAppCalendar throws ClassCastException.
        D4wAppCalendarClientBean calendar = getD4wAppCalendar(nameCalendar,
                destinationFolder);
        // Creation happens only when the lookup yields null.
        if (calendar == null) {
            // The folder path must resolve to a folder object, or the cast throws
            // ClassCastException before anything is created.
            final FolderObjectClientBean destinationFolderObject = (FolderObjectClientBean) this.sessionController
                    .findGlobalObjectByPath(destinationFolder);

            final D4wAppCalendarSessionFacade facade = new D4wAppCalendarSessionFacade(
                    this.sessionController);
            // The transaction flag and destination folder are set before any attribute and before
            // create(), so the facade has both in place when it builds the object.
            facade.setWithTransaction(true);
            facade.setDestinationFolder(destinationFolderObject);

            // Every int argument is boxed, because setAttribute takes objects. The attribute keys
            // are the literal names passed in, so a spelling change here sets a different
            // attribute.
            facade.setAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE, nameCalendar);
            facade.setAttribute("DEFAULTDISPLAYSTARTTIME", new Integer(
                    defaultDisplayStartTime));
            facade.setAttribute("DEFAULTDISPLAYENDTIME", new Integer(defaultDisplayEndTime));
            facade.setAttribute("DEFAULTDISPLAYTIMESTEP", new Integer(defaultDisplayTimeStep));
            facade.setAttribute("APPCALENDARTYPE", new Integer(AppCalendarType));

            // Must stay the last step, since the object is created from the attributes collected
            // above.
            facade.create();
        }

    }

    /**
     * Asks the service for the day-view rows of one day and prints each row's time followed by the
     * cell entries in that row. A response with error code 0 counts as success. Any other code
     * prints the code and key instead of rows.
     */
    public void testGetCalendarDisplayListForDay(final String nameCalendar,
            final String destinationFolder, final String wsSessionId,
            final DynaWebservicesCall wsCall) throws Throwable {

        final D4wAppCalendarDisplayListForDayRequestBean requestBean = new D4wAppCalendarDisplayListForDayRequestBean();

        // Kalender referenzieren
        final ObjectLookupBean calendar = new ObjectLookupBean();
        // The calendar is addressed by full path: a folder "/a/b" and the name "Cal" give
        // "/a/b/Cal". The same form is used by every request in this class.
        calendar.setFullPath(destinationFolder + '/' + nameCalendar);
        requestBean.setCalendar(calendar);

        // GregorianCalendar months start at zero, so (2004, 1, 3, 0, 0, 0) is 3 February 2004 at
        // midnight, local time.
        final Date day = new GregorianCalendar(2004, 1, 3, 0, 0, 0).getTime();
        requestBean.transientSetDay(day);

        // The response class is loaded by name on the first call and kept in a static field, so
        // later calls skip the lookup. The reply is cast to that class.
        final D4wAppCalendarDisplayListForDayResponseBean responseBean = (D4wAppCalendarDisplayListForDayResponseBean) wsCall
                .callStaticService(wsSessionId, "D4wAppCalendarServices",
                        "getCalendarDisplayListForDay",
                        displayListForDayResponseBeanClass == null ? (displayListForDayResponseBeanClass = loadClass("valdator.desk4web.appcalendar.webservices.beans.D4wAppCalendarDisplayListForDayResponseBean"))
                                : displayListForDayResponseBeanClass, requestBean);

        // The rows are read only on success. A missing row array is treated as an empty day, and
        // the separator line still prints.
        if (responseBean.getErrorCode() == 0) {

            final AppCalendarDisplayDayBean[] al = responseBean
                    .getAppCalendarDisplayDayBeans();

            if (al != null) {
                for (int y = 0, lenY = al.length; y < lenY; y++) {
                    final AppCalendarDisplayDayBean acddb = al[y];
                    // The appointments of a row can be null, and such a row prints only its time.
                    final AppCalendarAppointmentBase[] alApp = acddb.getAppointments();

                    System.err.println("-------------------------------------------"
                            + acddb.transientGetActualTime());

                    if (alApp != null) {
                        for (int x = 0, lenB = alApp.length; x < lenB; x++) {

                            final Object oo = alApp[x];

                            System.err.println("x:" + x + ", " + oo.getClass().getName());

                            // A row mixes real appointments with empty filler cells. Both report
                            // colspan, column type and width, but only real appointments carry
                            // start and end dates, so they are told apart with instanceof before
                            // the cast.
                            if (oo instanceof AppCalendarAppointmentBean) {
                                final AppCalendarAppointmentBean acab = (AppCalendarAppointmentBean) oo;

                                System.err.println("StartDate   : "
                                        + acab.transientGetAppStartDate());
                                System.err.println("EndDate     : "
                                        + acab.transientGetAppEndDate());
                                System.err.println("ColSpan     : "
                                        + acab.getColSpan());
                                System.err.println("ColType     : "
                                        + acab.getColType());
                                System.err.println("ColumnWidth : "
                                        + acab.getColumnWidth());

                            } else if (oo instanceof AppCalendarAppointmentEmptyBean) {
                                // Any other kind of entry gets only its class name printed, from
                                // the line above.
                                final AppCalendarAppointmentEmptyBean empty = (AppCalendarAppointmentEmptyBean) oo;

                                System.err.println("ColSpan     : "
                                        + empty.getColSpan());
                                System.err.println("ColType     : "
                                        + empty.getColType());
                                System.err.println("ColumnWidth : "
                                        + empty.getColumnWidth());
                            }
                        }
                    }
                }
            }
            // Printed after all rows on success, including when no rows came back.
            System.err.println("------------------");

        } else { // Fehler
            // The error key goes with the numeric code, and both are printed so a failed call can
            // be matched to its cause.
            System.err.println("Error : " + responseBean.getErrorCode());
            System.err.println("Key   : " + responseBean.getErrorKey());
        }

    }

    /**
     * Resolves the same path form that the web-service requests use, but through the direct
     * session. The result is whatever findGlobalObjectByPath gives back, cast to a calendar client
     * bean.
     */
    private D4wAppCalendarClientBean getD4wAppCalendar(final String nameCalendar,
            final String destinationFolder) throws Exception {
        final D4wAppCalendarClientBean calendar = (D4wAppCalendarClientBean) this.getSessionController()
                .findGlobalObjectByPath(destinationFolder + "/" + nameCalendar);
        return calendar;
    }

    /**
     * Prints each entry of v as a D4wAppCalendarSelectUtil. The appointment's stored start, end
     * and repeat fields sit next to the util's own start and end dates, row count and time step,
     * so the two can be compared. An element of another type throws ClassCastException, and a null
     * vector throws NullPointerException at the first size() call.
     */
    private void printAppointments(final Vector v) throws Exception {
        System.err.println("Gefundene Termine : " + v.size());
        // An empty vector prints only the count line.
        if (v.size() > 0) {
            for (int i = 0, len = v.size(); i < len; i++) {

                final D4wAppCalendarSelectUtil util = (D4wAppCalendarSelectUtil) v
                        .elementAt(i);
                final D4wAppCalendarAppClientBean bean = util.getD4wAppCalendarAppClientBean();
                System.err.println("------(" + i + ")----------");
                System.err.println("StartDate      bean :" + bean.getAppStartDate());
                System.err.println("EndDate        bean :" + bean.getAppEndDate());
                System.err.println("RepeateType    bean :" + bean.getAppRepeatType());
                System.err.println("RepeateEndDate bean :" + bean.getAppRepeatEndDate());
                System.err.println("StartDate      util :" + util.getStartDate());
                System.err.println("EndDate        util :" + util.getEndDate());
                System.err.println("RowCount       util :" + util.getRowCount());
                System.err.println("Timestep       util :" + util.getTimestep());
                System.err.println("----------------");
            }
        }
    }

    /**
     * Parses text shaped like "2005.01.31 13:15:00" in the default time zone, which gives 31
     * January 2005 at 13:15. Text that does not match the pattern throws ParseException.
     */
    public Date getDate(final String myDate) throws Exception {
        // Months in the pattern start at one (MM), unlike GregorianCalendar's zero-based month
        // argument. A new formatter is built on every call.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        return sdf.parse(myDate);
    }

    /**
     * Creates one appointment through the web service and returns its id. It returns null when the
     * reply's error code is not 0, so callers that pass the id on will send a lookup with a null
     * object id.
     */
    public Long createD4wAppCalendarApp(final String nameCalendar,
            final String destinationFolder, final String wsSessionId,
            final DynaWebservicesCall wsCall, final Date appStartDate,
            final Date appEndDate, final int appTyp, final int appRepeatType,
            final Date appRepeatEndDate, final String invitationDescription,
            final String[] addToUser, final String creator,
            final String reminderStateFromCreator, final String shortDescription,
            final String longDescription) throws Throwable {
        // Stays null unless the call succeeds.
        Long appId = null;
        final CreateD4wAppCalendarAppRequestBean requestBean = new CreateD4wAppCalendarAppRequestBean();

        // Kalender referenzieren
        final ObjectLookupBean calendar = new ObjectLookupBean();
        // The appointment is created inside the calendar found at this full path.
        calendar.setFullPath(destinationFolder + '/' + nameCalendar);
        requestBean.setCalendar(calendar);

        // Werte übergeben
        requestBean.transientSetAppStartDate(appStartDate);
        // Dates go through the transientSet variants, while ints and strings use plain setters. A
        // null repeat end date is passed through unchanged.
        requestBean.transientSetAppEndDate(appEndDate);
        requestBean.setAppTyp(appTyp);
        requestBean.setAppRepeatType(appRepeatType);
        // Every argument is copied onto the request bean as given. Nothing is checked here, so
        // empty or inconsistent values reach the service.
        requestBean.transientSetAppRepeatEndDate(appRepeatEndDate);
        requestBean.setInvitationDescription(invitationDescription);
        requestBean.setAddToUser(addToUser);
        requestBean.setCreator(creator);
        requestBean.setReminderStateFromCreator(reminderStateFromCreator);
        requestBean.setShortDescription(shortDescription);
        requestBean.setLongDescription(longDescription);

        // Termin anlegen
        final CreateD4wAppCalendarAppResponseBean responseBean = (CreateD4wAppCalendarAppResponseBean) wsCall
                .callStaticService(wsSessionId, "D4wAppCalendarServices",
                        "createD4wAppCalendarApp",
                        createAppResponseBeanClass == null ? (createAppResponseBeanClass = loadClass("valdator.desk4web.appcalendar.webservices.beans.CreateD4wAppCalendarAppResponseBean"))
                                : createAppResponseBeanClass, requestBean);

        // Only a zero error code counts as success. The error key is not read on failure.
        if (responseBean.getErrorCode() == 0) {
            appId = responseBean.getCalendarAppId();
        }
        return appId;
    }

    /**
     * Fetches participant feedback for one appointment, addressed by calendar path plus
     * appointment id. users and state are handed through as filters: main passes null for both to
     * get all entries, and a one-element user array to get a single participant's entries.
     */
    public UserAppFeedbackBean[] getUserAppFeedback(final String nameCalendar,
            final String destinationFolder, final Long appId, final String wsSessionId,
            final DynaWebservicesCall wsCall, final String[] users, final String state)
            throws Throwable {

        final GetUserAppFeedbackRequestBean requestBean = new GetUserAppFeedbackRequestBean();

        // Kalender referenzieren
        final ObjectLookupBean calendar = new ObjectLookupBean();
        calendar.setFullPath(destinationFolder + '/' + nameCalendar);
        requestBean.setCalendar(calendar);

        // Unlike the calendar, the appointment is identified by object id and not by path.
        final ObjectLookupBean calendarApp = new ObjectLookupBean();
        calendarApp.setObjectId(appId);
        requestBean.setCalendarApp(calendarApp);

        // A null array here is what main uses to ask for every participant.
        requestBean.setUsers(users);

        requestBean.setFeedbackState(state);

        // The error code is not checked, so on failure the result is whatever the response bean
        // holds for its feedback array, which may be null. main checks for null before looping.
        final GetUserAppFeedbackResponseBean responseBean = (GetUserAppFeedbackResponseBean) wsCall
                .callStaticService(wsSessionId, "D4wAppCalendarServices",
                        "getUserAppFeedback",
                        userAppFeedbackResponseBeanClass == null ? (userAppFeedbackResponseBeanClass = loadClass("valdator.desk4web.appcalendar.webservices.beans.GetUserAppFeedbackResponseBean"))
                                : userAppFeedbackResponseBeanClass, requestBean);

        return responseBean.getUserAppFeedbackBeans();
    }

    /**
     * Changes an existing appointment by sending every field at once. main passes null for every
     * date and text and -1 for both int fields when it means to change only the participant,
     * reminder or feedback arrays, so how those values are read is up to the service.
     */
    public void updateD4wAppCalendarApp(final String nameCalendar,
            final String destinationFolder, final Long appId, final String wsSessionId,
            final DynaWebservicesCall wsCall, final Date appStartDate,
            final Date appEndDate, final int appTyp, final int appRepeatType,
            final Date appRepeatEndDate, final String invitationDescription,
            final String[] addToUser, final String[] deleteUserFromApp,
            final String[] reminder, final String[] feedback, final String shortDescription,
            final String longDescription) throws Throwable {

        final UpdateD4wAppCalendarAppRequestBean requestBean = new UpdateD4wAppCalendarAppRequestBean();

        // Kalender referenzieren
        final ObjectLookupBean calendar = new ObjectLookupBean();
        calendar.setFullPath(destinationFolder + '/' + nameCalendar);
        requestBean.setCalendar(calendar);

        // Locates the appointment by id within the calendar found at this path, the same pair that
        // getUserAppFeedback and deleteD4wAppCalendarApp build.
        final ObjectLookupBean calendarApp = new ObjectLookupBean();
        calendarApp.setObjectId(appId);
        requestBean.setCalendarApp(calendarApp);

        // Set parameter
        requestBean.transientSetAppStartDate(appStartDate);
        // Same field order and setter style as in createD4wAppCalendarApp. The update request also
        // carries removals, reminder and feedback arrays.
        requestBean.transientSetAppEndDate(appEndDate);
        requestBean.setAppTyp(appTyp);
        requestBean.setAppRepeatType(appRepeatType);
        requestBean.transientSetAppRepeatEndDate(appRepeatEndDate);
        requestBean.setInvitationDescription(invitationDescription);
        requestBean.setAddToUser(addToUser);
        // Participants to remove are given as user names, separate from addToUser, so one request
        // can add some users and remove others.
        requestBean.setDeleteUserFromApp(deleteUserFromApp);
        requestBean.setReminder(reminder);
        // main fills this with a user name, a text and a code string, in that order.
        requestBean.setFeedback(feedback);
        requestBean.setShortDescription(shortDescription);
        requestBean.setLongDescription(longDescription);

        // The reply is cast, which fails with ClassCastException if the service returns another
        // type, but its error code is not inspected.
        final UpdateD4wAppCalendarAppResponseBean responseBean = (UpdateD4wAppCalendarAppResponseBean) wsCall
                .callStaticService(wsSessionId, "D4wAppCalendarServices",
                        "updateD4wAppCalendarApp",
                        updateAppResponseBeanClass == null ? (updateAppResponseBeanClass = loadClass("valdator.desk4web.appcalendar.webservices.beans.UpdateD4wAppCalendarAppResponseBean"))
                                : updateAppResponseBeanClass, requestBean);
    }

    /**
     * Deletes one appointment, found by calendar path and appointment id. The reply is cast but
     * not inspected, so a service-side error does not reach the caller as an exception.
     */
    public void deleteD4wAppCalendarApp(final String nameCalendar,
            final String destinationFolder, final Long appId, final String wsSessionId,
            final DynaWebservicesCall wsCall) throws Throwable {

        final DeleteD4wAppCalendarAppRequestBean requestBean = new DeleteD4wAppCalendarAppRequestBean();

        // Kalender referenzieren
        final ObjectLookupBean calendar = new ObjectLookupBean();
        calendar.setFullPath(destinationFolder + '/' + nameCalendar);
        requestBean.setCalendar(calendar);

        // The object id may be null if it came from a failed createD4wAppCalendarApp.
        final ObjectLookupBean calendarApp = new ObjectLookupBean();
        calendarApp.setObjectId(appId);
        requestBean.setCalendarApp(calendarApp);

        final DeleteD4wAppCalendarAppResponseBean responseBean = (DeleteD4wAppCalendarAppResponseBean) wsCall
                .callStaticService(wsSessionId, "D4wAppCalendarServices",
                        "deleteD4wAppCalendarApp",
                        deleteAppResponseBeanClass == null ? (deleteAppResponseBeanClass = loadClass("valdator.desk4web.appcalendar.webservices.beans.DeleteD4wAppCalendarAppResponseBean"))
                                : deleteAppResponseBeanClass, requestBean);

    }

    /**
     * Fills the calendar with two sets of data: overlapping appointments on 3 February 2004, as in
     * createTestAppointments, then 100 half-hour appointments starting in January 2005. Each call
     * to the private helper with offsetDay 1 and anzApp 1 creates exactly one appointment, whose
     * length in hours is the third int.
     */
    public void createAppointments(final String nameCalendar,
            final String destinationFolder, final String wsSessionId,
            final DynaWebservicesCall wsCall) throws Throwable {

        /*
         * LISTE im Web Daten für Februar 2004
         */

        Date startDate = new GregorianCalendar(2004, 1, 3, 7, 0, 0).getTime();
        // 3 February 2004, 07:00 local, lasting 2 hours, so it ends at 09:00. The next call starts
        // at the same time with a 1-hour length, giving two overlapping appointments.
        createD4wAppCalendarApp(nameCalendar, destinationFolder, wsSessionId, wsCall,
                startDate, 1, 2, 1);

        startDate = new GregorianCalendar(2004, 1, 3, 7, 0, 0).getTime();
        createD4wAppCalendarApp(nameCalendar, destinationFolder, wsSessionId, wsCall,
                startDate, 1, 1, 1);

        // 11:00 with 3 hours, followed by 11:00 with 1 hour: a second overlapping pair.
        startDate = new GregorianCalendar(2004, 1, 3, 11, 0, 0).getTime();
        createD4wAppCalendarApp(nameCalendar, destinationFolder, wsSessionId, wsCall,
                startDate, 1, 3, 1);

        startDate = new GregorianCalendar(2004, 1, 3, 11, 0, 0).getTime();
        createD4wAppCalendarApp(nameCalendar, destinationFolder, wsSessionId, wsCall,
                startDate, 1, 1, 1);

        // Four appointments start at 12:00 with lengths of 2, 3, 2 and 1 hours, which gives the
        // day view four overlapping entries to lay out.
        startDate = new GregorianCalendar(2004, 1, 3, 12, 0, 0).getTime();
        createD4wAppCalendarApp(nameCalendar, destinationFolder, wsSessionId, wsCall,
                startDate, 1, 2, 1);

        startDate = new GregorianCalendar(2004, 1, 3, 12, 0, 0).getTime();
        createD4wAppCalendarApp(nameCalendar, destinationFolder, wsSessionId, wsCall,
                startDate, 1, 3, 1);

        startDate = new GregorianCalendar(2004, 1, 3, 12, 0, 0).getTime();
        createD4wAppCalendarApp(nameCalendar, destinationFolder, wsSessionId, wsCall,
                startDate, 1, 2, 1);

        startDate = new GregorianCalendar(2004, 1, 3, 12, 0, 0).getTime();
        createD4wAppCalendarApp(nameCalendar, destinationFolder, wsSessionId, wsCall,
                startDate, 1, 1, 1);

        /*
         * 100 Einträge
         */
        Date start = new Date(105, 0, 1, 9, 15);
        // 0 is passed as the repeat type for all 100 appointments, along with a null repeat end
        // date.
        final int appRepeatType = 0;

        getDate("1970.01.01 00:00:00");

        // Declared outside the loop, so odd values of i reuse the k set by the previous even i.
        int k = 0;
        // For each i, k is i/2 rounded down to the even neighbour, and start moves forward by k
        // days, with the moves adding up. i = 0 and 1 add 0 days (both on 1 January 2005, 09:15).
        // i = 2 and 3 add 1 day each (2 and 3 January). i = 4 and 5 add 2 each (5 and 7 January).
        // i = 6 adds 3 (10 January).
        for (int i = 0; i < 100; i++) {
            if (i % 2 == 0) {
                k = i / 2;
            }
            // The L on 24L makes the product long arithmetic. In int arithmetic, k = 25 would give
            // 25 * 86,400,000 = 2,160,000,000, above Integer.MAX_VALUE, and k reaches 49 here.
            start = new Date(start.getTime() + k * 24L * 60 * 60 * 1000);

            final Date appStartDate = start;

            // 30 * 60 * 1000 = 1,800,000 ms, so each appointment runs 30 minutes: a 09:15 start
            // ends at 09:45.
            final Date appEndDate = new Date(start.getTime() + (30 * 60 * 1000));

            System.err.println("Start : " + appStartDate);
            System.err.println("End   : " + appEndDate);
            System.err.println("------- " + i + " -------------------");

            // Calls the public overload directly. The returned id is discarded, so a failed
            // creation shows only through the service, not here.
            createD4wAppCalendarApp(nameCalendar, destinationFolder, wsSessionId, wsCall,
                    appStartDate, appEndDate, 0, appRepeatType, null,
                    "invitationDescription", new String[] {"d4wdemo_gl", "d4wdemo_vb",
                            "d4wdemo_en", "d4wdemo_pr", "d4wdemo_ma"}, "d4wdemo_gl", "1",
                    "shortDescription", "longDescription");

        }
    }

    /**
     * Testumgebung erstellen
     */
    public void createTestAppointments(final String nameCalendar,
            final String destinationFolder, final String wsSessionId,
            final DynaWebservicesCall wsCall) throws Throwable {

        // Creates 22 one-off appointments for 2 to 8 February 2004 (month 1 is February). They are
        // clustered so that several days have appointments that overlap or share a start time,
        // which gives the day and week views something to lay out. The first eight calls repeat
        // the 3 February pattern from createAppointments.
        Date startDate = new GregorianCalendar(2004, 1, 3, 7, 0, 0).getTime();
        createD4wAppCalendarApp(nameCalendar, destinationFolder, wsSessionId, wsCall,
                startDate, 1, 2, 1);

        startDate = new GregorianCalendar(2004, 1, 3, 7, 0, 0).getTime();
        createD4wAppCalendarApp(nameCalendar, destinationFolder, wsSessionId, wsCall,
                startDate, 1, 1, 1);

        startDate = new GregorianCalendar(2004, 1, 3, 11, 0, 0).getTime();
        createD4wAppCalendarApp(nameCalendar, destinationFolder, wsSessionId, wsCall,
                startDate, 1, 3, 1);

        startDate = new GregorianCalendar(2004, 1, 3, 11, 0, 0).getTime();
        createD4wAppCalendarApp(nameCalendar, destinationFolder, wsSessionId, wsCall,
                startDate, 1, 1, 1);

        startDate = new GregorianCalendar(2004, 1, 3, 12, 0, 0).getTime();
        createD4wAppCalendarApp(nameCalendar, destinationFolder, wsSessionId, wsCall,
                startDate, 1, 2, 1);

        startDate = new GregorianCalendar(2004, 1, 3, 12, 0, 0).getTime();
        createD4wAppCalendarApp(nameCalendar, destinationFolder, wsSessionId, wsCall,
                startDate, 1, 3, 1);

        startDate = new GregorianCalendar(2004, 1, 3, 12, 0, 0).getTime();
        createD4wAppCalendarApp(nameCalendar, destinationFolder, wsSessionId, wsCall,
                startDate, 1, 2, 1);

        startDate = new GregorianCalendar(2004, 1, 3, 12, 0, 0).getTime();
        createD4wAppCalendarApp(nameCalendar, destinationFolder, wsSessionId, wsCall,
                startDate, 1, 1, 1);

        // 2 February gets a 2-hour and a 1-hour appointment, both starting at 07:00.
        startDate = new GregorianCalendar(2004, 1, 2, 7, 0, 0).getTime();
        createD4wAppCalendarApp(nameCalendar, destinationFolder, wsSessionId, wsCall,
                startDate, 1, 2, 1);

        startDate = new GregorianCalendar(2004, 1, 2, 7, 0, 0).getTime();
        createD4wAppCalendarApp(nameCalendar, destinationFolder, wsSessionId, wsCall,
                startDate, 1, 1, 1);

        // 4 February repeats the 11:00 pair with 3 and 1 hours. The 5th and 6th then each get two
        // noon appointments of different lengths.
        startDate = new GregorianCalendar(2004, 1, 4, 11, 0, 0).getTime();
        createD4wAppCalendarApp(nameCalendar, destinationFolder, wsSessionId, wsCall,
                startDate, 1, 3, 1);

        startDate = new GregorianCalendar(2004, 1, 4, 11, 0, 0).getTime();
        createD4wAppCalendarApp(nameCalendar, destinationFolder, wsSessionId, wsCall,
                startDate, 1, 1, 1);

        startDate = new GregorianCalendar(2004, 1, 5, 12, 0, 0).getTime();
        createD4wAppCalendarApp(nameCalendar, destinationFolder, wsSessionId, wsCall,
                startDate, 1, 2, 1);

        startDate = new GregorianCalendar(2004, 1, 5, 12, 0, 0).getTime();
        createD4wAppCalendarApp(nameCalendar, destinationFolder, wsSessionId, wsCall,
                startDate, 1, 3, 1);

        startDate = new GregorianCalendar(2004, 1, 6, 12, 0, 0).getTime();
        createD4wAppCalendarApp(nameCalendar, destinationFolder, wsSessionId, wsCall,
                startDate, 1, 2, 1);

        startDate = new GregorianCalendar(2004, 1, 6, 12, 0, 0).getTime();
        createD4wAppCalendarApp(nameCalendar, destinationFolder, wsSessionId, wsCall,
                startDate, 1, 1, 1);

        // 7 February gets one 11:00 appointment of 1 hour and two noon appointments of 2 and 3
        // hours, so the 11:00 entry ends as the noon entries begin.
        startDate = new GregorianCalendar(2004, 1, 7, 11, 0, 0).getTime();
        createD4wAppCalendarApp(nameCalendar, destinationFolder, wsSessionId, wsCall,
                startDate, 1, 1, 1);

        startDate = new GregorianCalendar(2004, 1, 7, 12, 0, 0).getTime();
        createD4wAppCalendarApp(nameCalendar, destinationFolder, wsSessionId, wsCall,
                startDate, 1, 2, 1);

        startDate = new GregorianCalendar(2004, 1, 7, 12, 0, 0).getTime();
        createD4wAppCalendarApp(nameCalendar, destinationFolder, wsSessionId, wsCall,
                startDate, 1, 3, 1);

        startDate = new GregorianCalendar(2004, 1, 8, 12, 0, 0).getTime();
        createD4wAppCalendarApp(nameCalendar, destinationFolder, wsSessionId, wsCall,
                startDate, 1, 2, 1);

        startDate = new GregorianCalendar(2004, 1, 8, 12, 0, 0).getTime();
        createD4wAppCalendarApp(nameCalendar, destinationFolder, wsSessionId, wsCall,
                startDate, 1, 1, 1);

    }

    /**
     * Fetches the appointments between 23 and 29 May 2005 (month 4 is May, midnight local) and
     * prints them. On success it sends that same array back to the service to lay them out as a
     * week grid, then prints one line of column fill flags per time row.
     */
    public void testGetAppointmentsFromDate(final String nameCalendar,
            final String destinationFolder, final String wsSessionId,
            final DynaWebservicesCall wsCall) throws Throwable {

        final Date startDate = new GregorianCalendar(2005, 4, 23, 0, 0, 0).getTime();
        final Date endDate = new GregorianCalendar(2005, 4, 29, 0, 0, 0).getTime();

        // The lookup bean built here is reused unchanged by the week request below.
        final GetAppointmentsFromDateRequestBean requestBean = new GetAppointmentsFromDateRequestBean();
        final ObjectLookupBean calendar = new ObjectLookupBean();
        calendar.setFullPath(destinationFolder + '/' + nameCalendar);
        requestBean.setCalendar(calendar);

        requestBean.transientSetStartDate(startDate);
        requestBean.transientSetEndDate(endDate);

        final GetAppointmentsFromDateResponseBean responseBean = (GetAppointmentsFromDateResponseBean) wsCall
                .callStaticService(wsSessionId, "D4wAppCalendarServices",
                        "getAppointmentsFromDate",
                        appointmentsFromDateResponseBeanClass == null ? (appointmentsFromDateResponseBeanClass = loadClass("valdator.desk4web.appcalendar.webservices.beans.GetAppointmentsFromDateResponseBean"))
                                : appointmentsFromDateResponseBeanClass, requestBean);

        // The week grid is requested only if the list request succeeded, since it needs that
        // result as input.
        if (responseBean.getErrorCode() == 0) {

            // May be null. The null check guards only the print loop, and the value is still
            // passed to the week request as is.
            final AppCalendarAppointmentBean[] appointments = responseBean.getAppointments();
            if (appointments != null) {
                for (int i = 0, len = appointments.length; i < len; i++) {
                    final AppCalendarAppointmentBean bean = appointments[i];
                    System.err.println(i + " : " + bean.transientGetStartDate() + " - "
                            + bean.transientGetEndDate() + " (" + bean.getIdentifier()
                            + ")");
                }
            }

            // WEEKCALENDAR
            {

                // Same calendar and the same start and end dates as the list request, so the grid
                // covers the same week as the appointments it lays out.
                final GetWeekAppointmentsArrayRequestBean requestBeanW = new GetWeekAppointmentsArrayRequestBean();
                requestBeanW.setCalendar(calendar);
                requestBeanW.transientSetStartDate(startDate);
                requestBeanW.transientSetEndDate(endDate);

                // The grid's time settings come from the calendar object read through the direct
                // session, not through the web service. With the values main stores, that is a
                // step of 1800 s between 21600 s and 72000 s.
                final D4wAppCalendarClientBean cal = (D4wAppCalendarClientBean) this.sessionController
                        .findGlobalObjectByPath(destinationFolder + "/" + nameCalendar);

                requestBeanW.setTimeStep(cal.getDefaultDisplayTimeStep());
                requestBeanW.setStartTime(cal.getDefaultDisplayStartTime());
                requestBeanW.setEndTime(cal.getDefaultDisplayEndTime());

                // The grid is computed from these appointments as sent, not from a new query, so
                // it matches the list printed above.
                requestBeanW.setAppointments(appointments);

                final GetWeekAppointmentsArrayResponseBean responseBeanW = (GetWeekAppointmentsArrayResponseBean) wsCall
                        .callStaticService(wsSessionId, "D4wAppCalendarServices",
                                "getWeekAppointmentsArray",
                                weekAppointmentsArrayResponseBeanClass == null ? (weekAppointmentsArrayResponseBeanClass = loadClass("valdator.desk4web.appcalendar.webservices.beans.GetWeekAppointmentsArrayResponseBean"))
                                        : weekAppointmentsArrayResponseBeanClass,
                                requestBeanW);

                // Any other error code skips printing silently. The week array and each column
                // array are then read without null checks.
                if (responseBeanW.getErrorCode() == 0) {
                    final AppCalendarDisplayWeekBean[] weekBean = responseBeanW.getWeekDisplayBeans();
                    String sx;
                    // One line per time row: the row's time, then one flag per column.
                    for (int y = 0; y < weekBean.length; y++) {
                        sx = "";

                        final Date actTime = weekBean[y].transientGetActualTime();
                        System.err.println("actTime: " + actTime);

                        final AppCalendarWeekColsBean[] columnsWeek = weekBean[y].getColumns();
                        for (int x = 0; x < columnsWeek.length; x++) {
                            // Pads true by two spaces and false by one, so each cell is six
                            // characters ("true  " and "false ") and the columns line up across
                            // rows.
                            sx = sx + columnsWeek[x].getFilled() + (columnsWeek[x].getFilled() ? "  " : " ");
                        }

                        System.err.println(sx);

                    }
                }

            }

        }

    }

    /**
     * Creates anzApp appointments, each appLengthInHour hours long, with every start moved
     * offsetDay days from the one before. Every other field is fixed: type 0, repeat type 0, no
     * repeat end, the same participant list and placeholder texts. The deprecated Date getters
     * read the fields in the default time zone.
     */
    private void createD4wAppCalendarApp(final String nameCalendar,
            final String destinationFolder, final String wsSessionId,
            final DynaWebservicesCall wsCall, final Date startDate, final int offsetDay,
            final int appLengthInHour, final int anzApp) throws Throwable {

        // Holds the current start. It is replaced at the end of each pass, and startDate itself is
        // not changed.
        Date sd = startDate;
        for (int i = 0; i < anzApp; i++) {
            // Splits the length into whole days and leftover hours: 26 gives 1 day and 2 hours, 2
            // gives 0 days and 2 hours.
            final int anzDate = appLengthInHour / 24;
            final int anzHouer = appLengthInHour % 24;

            // getYear() counts from 1900, hence the + 1900. getMonth() is zero-based like
            // GregorianCalendar's month argument, so it passes straight through. The default
            // calendar is lenient, so 23:00 plus 2 hours becomes 01:00 on the next day instead of
            // failing. Seconds are reset to 0.
            final Date endDate = new GregorianCalendar(sd.getYear() + 1900, sd.getMonth(),
                    sd.getDate() + anzDate, sd.getHours() + anzHouer, sd.getMinutes(), 0)
                    .getTime();

            // After creating the appointment, the start is moved offsetDay days forward at the
            // same hour and minute, again through a lenient GregorianCalendar so that month ends
            // roll over. With anzApp = 1 that move has no effect on anything created.
            createD4wAppCalendarApp(nameCalendar, destinationFolder,
                    wsSessionId, wsCall, sd, endDate, 0, 0, null, "invitationDescription",
                    new String[] {"d4wdemo_gl", "d4wdemo_vb", "d4wdemo_en",
                            "d4wdemo_pr", "d4wdemo_ma"}, "d4wdemo_gl", "1",
                    "shortDescription", "longDescription");

            // nächster Termin offsetDay Tage weiter starten
            sd = new GregorianCalendar(sd.getYear() + 1900, sd.getMonth(),
                    sd.getDate() + offsetDay, sd.getHours(), sd.getMinutes(), 0).getTime();
        }

    }

    /**
     * Runs the whole scenario against one server. Each step needs the one before it, because
     * updates and feedback queries use the id returned by the creation. Any Throwable aborts the
     * remaining steps and prints its stack trace, after which the finally block closes both
     * sessions.
     */
    public static void main(final String[] args) {

        System.err.println("Start");

        // Declared outside try so that finally can disconnect it. It stays null if connect fails.
        SessionController sessionController = null;
        final String url = "https://roi.example:443/dynawebservices/call";
        // The web-service client is built before try, so logout can be attempted in finally even
        // when login never happened.
        final DynaWebservicesCall wsCall = new DynaWebservicesCall(url);
        String wsSessionId = null;

        try {

            // The instance is not stored, so only what its constructor does matters here.
            new RoiProperties();

            final CredentialObject credential = new CredentialObject();

            credential.setUserName("d4wdemo_gl");
            credential.setPassWord("<password>");

            // Module information sent with the credential, tagging this session as the test run.
            credential.setModulInfo("TestAppointments");

            // Opens the direct session first. Its credential supplies the user name and password
            // for the web-service login below, so both sessions act as the same user.
            sessionController = SessionController.connect(credential);

            final TestWebServicesD4wAppCalendar testWebServicesD4wAppCalendar = new TestWebServicesD4wAppCalendar(
                    sessionController);

            final String nameCalendar = "MyTestCalendarD4wDemo";
            final String destinationFolder = "/agorum/roi/Files/d4wdemo/Entwicklung";

            // login
            final LoginRequestBean loginRequestBean = new LoginRequestBean();
            loginRequestBean.setUserName(sessionController.getCredential().getUserName());
            loginRequestBean.setPassWord(sessionController.getCredential().getPassWord());
            // No web-service session exists before login, so null is passed as its id.
            final LoginResponseBean loginResponseBean = wsCall.login(null,
                    loginRequestBean);

            // If login is refused, every step is skipped and the program goes straight to cleanup.
            if (loginResponseBean.getConnected()) {

                wsSessionId = loginResponseBean.getWsSessionId();

                /* neuen Kalender anlegen */
                final int defaultDisplayStartTime = 6 * 60 * 60; // 6:00
                // The three display values are seconds since midnight: 6 * 3600 = 21600 (6:00), 20
                // * 3600 = 72000 (20:00) and a step of 30 * 60 = 1800 (30 minutes).
                final int defaultDisplayEndTime = 20 * 60 * 60; // 20:00
                final int defaultDisplayTimeStep = 30 * 60; // 0:30
                // Passed to the facade as the APPCALENDARTYPE attribute.
                final int appCalendarType = 0;

                // Uses the direct session. If the calendar already exists, nothing changes and its
                // stored settings stay in effect.
                testWebServicesD4wAppCalendar.createD4wAppCalendar(nameCalendar,
                        destinationFolder, defaultDisplayStartTime, defaultDisplayEndTime,
                        defaultDisplayTimeStep, appCalendarType);

                // Creates a one-hour appointment on 31 January 2005, 13:15 to 14:15, for three
                // participants. The repeat end date parsed from the epoch string is sent as a real
                // Date, not null. Both description texts are null.
                final Long appId = testWebServicesD4wAppCalendar.createD4wAppCalendarApp(
                        nameCalendar, destinationFolder, wsSessionId, wsCall,
                        testWebServicesD4wAppCalendar.getDate("2005.01.31 13:15:00"),
                        testWebServicesD4wAppCalendar.getDate("2005.01.31 14:15:00"),
                        7500, 0, testWebServicesD4wAppCalendar
                                .getDate("1970.01.01 00:00:00"),
                        "Hier steht der Einladungstext",
                        new String[] {"d4wdemo_gl", "d4wdemo_vb", "d4wdemo_ma"},
                        "d4wdemo_gl", "1", null, null);

                // Teilnehmer wechseln lassen

                testWebServicesD4wAppCalendar.updateD4wAppCalendarApp(nameCalendar,
                        destinationFolder, appId, wsSessionId, wsCall, null, null, -1, -1,
                        null, null, new String[] {"d4wdemo_en", "d4wdemo_pr"},
                        new String[] {"d4wdemo_vb", "d4wdemo_ma", "d4wdemo_gl"}, null,
                        null, null, null);

                // Records feedback for one participant: the user, a text and the code string "1",
                // in the order the feedback array is built. Everything else is null or -1.
                testWebServicesD4wAppCalendar.updateD4wAppCalendarApp(nameCalendar,
                        destinationFolder, appId, wsSessionId, wsCall, null, null, -1, -1,
                        null, null, null, null, null, new String[] {"d4wdemo_pr",
                                "Ich nehme Teil", "1"}, null, null);

                // A second feedback entry for another participant, this time with the code string
                // "2".
                testWebServicesD4wAppCalendar.updateD4wAppCalendarApp(nameCalendar,
                        destinationFolder, appId, wsSessionId, wsCall, null, null, -1, -1,
                        null, null, null, null, null, new String[] {"d4wdemo_en",
                                "Kann nicht teilnehmen, da ich einen Besprechung habe",
                                "2"}, null, null);

                // Feedback ausgeben
                UserAppFeedbackBean[] allFeedbacks = testWebServicesD4wAppCalendar
                        .getUserAppFeedback(nameCalendar, destinationFolder, appId,
                                wsSessionId, wsCall, null, null);

                // Prints every feedback entry returned with no user or state filter. A null result
                // prints nothing.
                if (allFeedbacks != null) {

                    for (int i = 0, len = allFeedbacks.length; i < len; i++) {
                        System.err.println("------- Feedbacks -------");
                        System.err.println("User     : "
                                + allFeedbacks[i].getUserName());
                        System.err.println("Feedback : "
                                + allFeedbacks[i].getFeedback());
                        System.err.println("State    : "
                                + allFeedbacks[i].getFeedbackState());
                    }
                }

                // Same query, restricted to one user through the users filter. The state filter is
                // still null.
                allFeedbacks = testWebServicesD4wAppCalendar.getUserAppFeedback(
                        nameCalendar, destinationFolder, appId, wsSessionId, wsCall,
                        new String[] {"d4wdemo_pr"}, null);

                System.err.println("\n\n------- Feedbacks ---- d4wdemo_pr ---\n\n");

                if (allFeedbacks != null) {

                    for (int i = 0, len = allFeedbacks.length; i < len; i++) {
                        System.err.println("------- Feedbacks -------");
                        System.err.println("User     : "
                                + allFeedbacks[i].getUserName());
                        System.err.println("Feedback : "
                                + allFeedbacks[i].getFeedback());
                        System.err.println("State    : "
                                + allFeedbacks[i].getFeedbackState());
                    }
                }

                // Sends only a reminder array of a user name and a code string. All other fields
                // are null or -1.
                testWebServicesD4wAppCalendar.updateD4wAppCalendarApp(nameCalendar,
                        destinationFolder, appId, wsSessionId, wsCall, null, null, -1, -1,
                        null, null, null, null, new String[] {"d4wdemo_pr", "2"}, null,
                        null, null);

                // Anlegen von Terminen zum testen
                testWebServicesD4wAppCalendar.createTestAppointments(nameCalendar,
                        destinationFolder, wsSessionId, wsCall);

                // Suchen von Termin über Kalendersicht
                System.err.println("\n\n\nTest testGetAppointmentsFromDate:");
                // Runs after createTestAppointments, but queries 23 to 29 May 2005, outside the
                // February 2004 dates just created.
                testWebServicesD4wAppCalendar.testGetAppointmentsFromDate(nameCalendar,
                        destinationFolder, wsSessionId, wsCall);

            }

        } catch (final Throwable e) {
            // Catching Throwable also stops Errors such as the NoClassDefFoundError from
            // loadClass, so the finally block always runs and the final line still prints.
            e.printStackTrace(System.err);
        } finally {
            // The direct session is closed first, and only if connect succeeded. A failure there
            // is swallowed, so the web-service logout below is still attempted.
            if (sessionController != null)
                try {
                    sessionController.disconnect();
                } catch (final Exception e) {
                    // nichts zu tun.
                }
            // logout
            try {
                // Logout runs even when login failed, in which case wsSessionId is still null. Any
                // failure is ignored.
                final LogoutRequestBean logoutRequestBean = new LogoutRequestBean();
                wsCall.logout(wsSessionId, logoutRequestBean);
            } catch (final Throwable x) {
                // nichts zu tun.
            }
        }

        // Reached after success and after a caught failure alike, because neither path rethrows.
        System.err.println("Ende Programm");

    }

    /**
     * Each field caches the response class for one service operation. The first call that needs it
     * fills it through loadClass, and later calls reuse it. They start as null, and nothing in
     * this class clears them again.
     */
    static Class displayListForDayResponseBeanClass;
    static Class createAppResponseBeanClass;
    static Class userAppFeedbackResponseBeanClass;
    static Class updateAppResponseBeanClass;
    static Class deleteAppResponseBeanClass;
    static Class appointmentsFromDateResponseBeanClass;
    static Class weekAppointmentsArrayResponseBeanClass;

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so
     * the lookups can sit inside the conditional expressions at each call site. main's catch of
     * Throwable still reaches it.
     */
    static Class loadClass(final String className) {
        try {
            // Loads and initializes the class through the standard Class.forName lookup. A class
            // that cannot be found is thrown again as the Error below, carrying the original
            // message.
            return Class.forName(className);
        } catch (final ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

}
