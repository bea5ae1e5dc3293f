/*
 * Moves due calendar reminders forward or deletes them while logged in as the system user. The run
 * method hands off to the shared instance's runInternal. Once autoupdate is finished, runInternal
 * connects, opens one transaction and searches for reminders whose REMINDERDATE is earlier than
 * now and is not the epoch value. Each hit is traced to its user-appointment link and appointment
 * and passed to handleNextReminderAction. That method either moves the reminder to the next due
 * time minus the user's offset or deletes it. The session controller stays in a field across runs,
 * and the static instance decides whose controller is used.
 */
package valdator.desk4web.appcalendar.ejb.mbeans;

import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarAppClientBean;
import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarClientBean;
import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarReminderClientBean;
import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarUserAppClientBean;
import valdator.desk4web.appcalendar.ejb.common.D4wAppCalendarUtils;
import valdator.desk4web.appcalendar.sessionfacade.beans.D4wAppCalendarReminderSessionFacade;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBean;
import valdator.roi.ejb.common.CredentialObject;
import valdator.roi.ejb.common.RoiProperties;
import valdator.roi.ejb.common.RoiTransactionHandler;
import valdator.roi.ejb.common.ServiceUtils;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.search.SearchClass;

import java.util.Date;

public class D4wAppCalendarReminderService implements D4wAppCalendarReminderServiceMBean {

    /**
     * Created lazily by connect and reused across runs; it is reset to null only when logging in
     * fails.
     */
    private SessionController sessionController = null;
    /**
     * Shared by all objects of this class; the first object passed through getInstance becomes the
     * instance and is never replaced.
     */
    private static D4wAppCalendarReminderService instance = null;


    // Implementation of the D4wAppCalendarReminderServiceMBean:
    public void start() {
        System.err.println("---------- Starting D4wAppCalendar Reminder Service -----------");
        // Registers this object as the shared instance if none exists yet; no connection is made
        // until the first run.
        getInstance();
    }
    public void stop() {
        // Only logs; the controller and the instance remain for later runs.
        System.err.println("---------- Stopping D4wAppCalendar Reminder Service -----------");
    }

    /**
     * On first use it logs in with the system credentials from RoiProperties under this service's
     * module name; after that it only calls reconnectIfNeeded on the existing controller.
     */
    private void connect() throws Exception {
        if (sessionController == null) {
            System.err.println("Not connected, so reconnect...");
            try {
                RoiProperties rp = new RoiProperties();
                CredentialObject credential = new CredentialObject();
                credential.setUserName(rp.getRoiSystemUser());
                credential.setPassWord(rp.getRoiSystemPassword());
                credential.setModulInfo("D4wAppCalendarReminderService");
                // If anything fails, the field is cleared and the exception rethrown, so this run
                // is skipped and the next run logs in from scratch.
                sessionController = SessionController.connect(credential);
            }
            catch(Exception e) { sessionController = null; throw e; }
        }
        else {
            sessionController.reconnectIfNeeded();
            System.err.println("already connected");
        }
    }
    public void run() {
        // The work runs on the shared instance, so that object's session controller is the one
        // used.
        getInstance();
        instance.runInternal();
    }
    private void runInternal() {
        // Until autoupdate is finished the run does nothing; it is skipped, not postponed.
        if ( ServiceUtils.autoupdateFinished() ) {
            RoiTransactionHandler rth = null;
            try {
                this.connect();
                // Every reschedule and delete below runs inside this one transaction.
                rth = new RoiTransactionHandler();
                rth.begin();
                GlobalObjectClientBean[] items = null;
                SuperObjectClientBean[] soArr = null;
                GlobalObjectClientBean globalObject;
                D4wAppCalendarReminderClientBean reminder;
                 
                SearchClass sc = new SearchClass(sessionController);
                sc.setBindOn();
                sc.setClassname(
                        new String[] {GlobalObjectClientBean.CLASS_NAME,
                                D4wAppCalendarReminderClientBean.CLASS_NAME}
                        );
                sc.setJoin( GlobalObjectClientBean.CLASS_NAME, null,
                        D4wAppCalendarReminderClientBean.CLASS_NAME, null );
                
                // Date(0) is excluded, so a reminder holding the epoch value is never picked up;
                // only reminders dated strictly before this moment count as due.
                sc.setAttributeNOT_EQUAL(D4wAppCalendarReminderClientBean.CLASS_NAME, "REMINDERDATE", new Date(0), false);
                sc.setSearchClauseAND();
                sc.setAttributeLESS_THAN(D4wAppCalendarReminderClientBean.CLASS_NAME, "REMINDERDATE", new java.util.Date(), false);
                sc.setSearchClauseAND();
            
                sc.openSearch( GlobalObjectClientBean.CLASS_NAME, "D4wAppReminderTimerTask.run" );
                items = sc.getItems();
                // A null result skips to committing the empty transaction.
                if ( items != null ) {
                    int len = items.length;
                    for ( int i=0; i<len; i++ ) {
                    	// Each reminder has its own try, so a failed cast or lookup is logged and
                    	// the remaining reminders are still handled.
                    	try {
                    	    globalObject = items[i];
                    	    reminder = (D4wAppCalendarReminderClientBean)globalObject;
                    	    System.err.println("Found reminder: "+reminder.getReminderDate());
                    	    D4wAppCalendarUserAppClientBean userApp = (D4wAppCalendarUserAppClientBean) reminder.getAppCalendarUserApp();
                    	    // Records the system login as last modifier of the user-appointment
                    	    // link.
                    	    userApp.setLastModifier(sessionController.getLoginUser());
                    	    userApp.setAppCalendarApp(userApp.getAppCalendarApp());
                    	    System.err.println("Remind the user: "+userApp.getId());
                    	    D4wAppCalendarAppClientBean app = (D4wAppCalendarAppClientBean) userApp.getAppCalendarApp();
                    	    // Moves the reminder to its next date or deletes it; an exception here
                    	    // affects only this reminder.
                    	    handleNextReminderAction(sessionController, app, reminder, userApp);
                    	    System.err.println("App Description: "+app.getDescription());
                	}
                	catch(Exception e) {
                	    e.printStackTrace(System.err);
                	}
                    }
                }
                // Commits, then clears rth so the finally block does not abort the committed
                // transaction.
                rth.end();
                rth = null;
            }
            catch ( Exception e ) {
                e.printStackTrace(System.err);
            }
            finally {
                // rth is still set only when an exception came between begin and end; any failure
                // of the abort is ignored.
                if ( rth != null ) {
                    try{rth.abort();}catch(Exception e2){}
                }
            }
        }
    }
    
    /**
     * Decides the reminder's fate from the appointment's internal type and repeat type. Internal
     * types 1 and 2 take the task branch, and other types are moved forward only when they repeat.
     * A reminder that is moved forward gets REMINDERDATE set to the next date minus the user's
     * offset; otherwise it is deleted.
     */
    private void handleNextReminderAction(SessionController sessionController, D4wAppCalendarAppClientBean app, D4wAppCalendarReminderClientBean reminder, D4wAppCalendarUserAppClientBean userApp) throws Exception{
	boolean updateApp = false;
	Date nextDate = null;
	// Stays 0 in the delete branches, where it is never read.
	long reminderMS = 0;
	
	if( (app.getAppInternalType() == 1) ||
	    (app.getAppInternalType() == 2)) {
	    System.err.println("Is a task");
	    int reminderTime = userApp.getAppUserReminder();
	    // The user offset is in seconds. Multiplying by the long 1000l prevents int overflow,
	    // which would begin above 2,147,483 seconds (about 24.8 days).
	    reminderMS = reminderTime * 1000l;
	    // The moment the task's first reminder is due: the start date minus the offset.
	    Date remindStartTime = new Date(app.getAppStartDate().getTime() - reminderMS);
	    // A reminder at or before that moment is the start reminder, and it moves on to the end
	    // date. For example, a 10:00 start with a 900 s offset gives 09:45, and a reminder dated
	    // 09:45 is moved to 15 minutes before the end date.
	    if(reminder.getReminderDate().compareTo(remindStartTime) <= 0) {
		nextDate = app.getAppEndDate();
		updateApp = true;
	    }
	    else if(app.getAppRepeatType() != 0) {
		System.err.println("Is a repeat task");
		D4wAppCalendarUtils calUtils = new D4wAppCalendarUtils(sessionController, (D4wAppCalendarClientBean)app.getAppCalendar());
		// The search begins at now plus the offset, so an occurrence returned at or after that
		// point gives a reminder date (occurrence minus offset) that is not earlier than now.
		nextDate = calUtils.getNextDateFromAppointment(app, new Date(new Date().getTime() + reminderMS), userApp.getOwner());
		System.err.println("  next Date: "+nextDate);
		updateApp = true;
	    }
	    else {
		System.err.println("No Task-Repeat App, delete it");
		// A one-off task already past its start reminder has nothing left to remind of, so the
		// reminder is deleted.
		reminder.delete();
	    }
	}
	else if(app.getAppRepeatType() != 0) {
	    System.err.println("Is a repeat appointment");
	    int reminderTime = userApp.getAppUserReminder();
	    reminderMS = reminderTime * 1000l;
	    D4wAppCalendarUtils calUtils = new D4wAppCalendarUtils(sessionController, (D4wAppCalendarClientBean)app.getAppCalendar());
	    nextDate = calUtils.getNextDateFromAppointment(app, new Date(new Date().getTime() + reminderMS), userApp.getOwner());
	    System.err.println("  next Date: "+nextDate);
	    updateApp = true;
	}
	else {
	    System.err.println("No Task or Repeat App, delete it");
	    // A one-off appointment has no later occurrence, so the reminder is deleted.
	    reminder.delete();
	}
	if(updateApp) {
	    if(nextDate !=null) {
		// For example, a next date of 14:00 with a 600 s offset gives a new REMINDERDATE of 13:50.
		Date remindDate = new Date(nextDate.getTime() - reminderMS);
		System.err.println("  new remind at: "+remindDate);
	
		// The new date is written through the reminder session facade with its transaction option
		// on, while the transaction opened by runInternal is still open.
		D4wAppCalendarReminderSessionFacade sf = new D4wAppCalendarReminderSessionFacade(sessionController);
		sf.setGlobalObject(reminder);
		sf.setWithTransaction(true);
		sf.setAttribute("REMINDERDATE", remindDate);
		sf.update();
	    }
	    else {
		// With no next occurrence the reminder cannot be moved forward, so the appointment id is
		// logged and the reminder is deleted.
		System.err.println("Attention: nextDate is null on an appointment, that is repeating. AppointmentId: "+app.getId());
		if(reminder != null) {
		    reminder.delete();
		}
	    }
	}
    }

    /**
     * Returns the shared service instance, registering this one if none exists yet.
     * @return D4wAppCalendarReminderService
     */
    private D4wAppCalendarReminderService getInstance() {
        // Not synchronized; the field is set once and then kept.
        if ( instance == null ) {
            instance = this;
        }
        return instance;
    }

}
