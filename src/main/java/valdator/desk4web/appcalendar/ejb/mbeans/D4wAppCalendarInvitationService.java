/*
 * Keeps or deletes calendar invitation objects while logged in as the system user. The run method
 * hands off to the shared instance's runInternal. Once ServiceUtils reports that autoupdate is
 * finished, runInternal connects through connect, opens one RoiTransactionHandler transaction and
 * searches every invitation joined to its GlobalObject row. An invitation is re-saved if its
 * appointment is still ahead and at least one user has not answered; otherwise it is deleted. The
 * session controller stays in a field across runs, and the static instance decides which object's
 * controller is used.
 */
package valdator.desk4web.appcalendar.ejb.mbeans;

import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarAppClientBean;
import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarInvitationClientBean;
import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarUserAppClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.CredentialObject;
import valdator.roi.ejb.common.RoiProperties;
import valdator.roi.ejb.common.RoiTransactionHandler;
import valdator.roi.ejb.common.ServiceUtils;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.search.SearchClass;

public class D4wAppCalendarInvitationService implements D4wAppCalendarInvitationServiceMBean {

    /**
     * Created lazily by connect and reused across runs; it is reset to null only when logging in
     * fails.
     */
    private SessionController sessionController = null;
    /**
     * Shared by all objects of this class; the first object passed through getInstance becomes the
     * instance, and the field is never cleared afterwards.
     */
    private static D4wAppCalendarInvitationService instance = null;


    // Implementation of the D4wAppCalendarInvitationServiceMBean:
    public void start() {
        System.err.println("---------- Starting D4wAppCalendar Invitation Service -----------");
        // Registers this object as the shared instance if none exists yet; no connection is made
        // until the first run.
        getInstance();
    }
    public void stop() {
        // Only logs; the session controller and the shared instance stay in place, so a later run
        // reuses them.
        System.err.println("---------- Stopping D4wAppCalendar Invitation Service -----------");
    }

    /**
     * Makes sure sessionController is usable. On first use it logs in with the system user and
     * password from RoiProperties, tagged with this service's module name. After that it only asks
     * the existing controller to reconnect if needed.
     */
    private void connect() throws Exception {
        if (sessionController == null) {
            System.err.println("Not connected, so reconnect...");
            try {
                RoiProperties rp = new RoiProperties();
                CredentialObject credential = new CredentialObject();
                credential.setUserName(rp.getRoiSystemUser());
                credential.setPassWord(rp.getRoiSystemPassword());
                credential.setModulInfo("D4wAppCalendarInvitationService");
                // If anything fails, the field is cleared and the exception rethrown, so
                // runInternal skips this run and the next run logs in from scratch.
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
        // The work runs on the shared instance, so if start registered a different object, that
        // object's session controller is the one used.
        getInstance();
        instance.runInternal();
    }
    private void runInternal() {
        // Until autoupdate is finished the run does nothing at all; it is skipped, not postponed.
        if ( ServiceUtils.autoupdateFinished() ) {
            RoiTransactionHandler rth = null;
            try {
                this.connect();
                // All updates and deletes below share this one transaction.
                rth = new RoiTransactionHandler();
                rth.begin();
                GlobalObjectClientBean[] items = null;
                SuperObjectClientBean[] soArr = null;
                GlobalObjectClientBean globalObject;
                SuperObjectClientBeanDefinition def;
                D4wAppCalendarInvitationClientBean invitation;
                
                SearchClass sc = new SearchClass(sessionController);
                sc.setBindOn();
                sc.setClassname(
                        new String[] {GlobalObjectClientBean.CLASS_NAME,
                                D4wAppCalendarInvitationClientBean.CLASS_NAME}
                        );
                // Joins the generic object row with the invitation row so each hit carries both;
                // no attribute filter is set, so every invitation is returned.
                sc.setJoin( GlobalObjectClientBean.CLASS_NAME, null,
                        D4wAppCalendarInvitationClientBean.CLASS_NAME, null );
                sc.openSearch( GlobalObjectClientBean.CLASS_NAME, "D4wAppInvitationTimerTask.run" );
                // A null result means there are no invitations, and the code goes straight to
                // committing the empty transaction.
                items = sc.getItems();
                if ( items != null ) {
                    int len = items.length;
                    for ( int i=0; i<len; i++ ) {
                    	// Each invitation has its own try, so a bad one (for example a failed cast
                    	// or a missing appointment date) is logged and the loop continues.
                    	try {
                    	    globalObject = items[i];
                    	    invitation = (D4wAppCalendarInvitationClientBean)globalObject;
                    	    D4wAppCalendarAppClientBean app = (D4wAppCalendarAppClientBean) invitation.getAppCalendarApp();
                    	    // Any repeat type other than 0 marks a repeating appointment, whose
                    	    // lifetime ends at its repeat end date instead of its start date.
                    	    boolean repeatApp = app.getAppRepeatType() != 0;
                    	    
                    	    // keep the invitation only while the appointment is still ahead and some user has not answered yet
                    	    long now = System.currentTimeMillis();
                    	    // For example, a one-off appointment starting tomorrow passes, while a
                    	    // repeating one whose repeat end date was yesterday fails and its
                    	    // invitation is deleted.
                    	    if( (!repeatApp && now < app.getAppStartDate().getTime()) ||
                    		(repeatApp && now < app.getAppRepeatEndDate().getTime())) {
                    		boolean performInvitation = false;
                    		D4wAppCalendarUserAppClientBean [] userApp = app.getAllD4wAppCalendarUserApp();
                    		if(userApp != null) {
                    		    for(int i1 = 0, len1 = userApp.length; i1 < len1; i1++) {
                    			// Feedback state 0 counts as not answered, and one such user is
                    			// enough to keep the invitation.
                    			if(userApp[i1].getAppUserFeedbackState() == 0) {
                    			    performInvitation = true;
                    			    break;
                    			}
                    		    }
                    		}
                    		if(performInvitation) {
                    		    // Re-saves the invitation through a fresh definition, flagged
                    		    // doNotIndex and with the appointment owner as last modifier.
                    		    def = invitation.getNewDefinition(sessionController);
                    		    def.setSystemOption("doNotIndex"," ");
                    		    def.setAttribute(GlobalObjectClientBean.LASTMODIFIER_ATTRIBUTE, AttributeValue.newAttributeValueObject(app.getOwner()) );
                    		    invitation.update(def);
                    		}
                    		else {
                    		    // Every user has answered, so the invitation is deleted.
                    		    invitation.delete();
                    		}
                    	    }
                    	    else {
                    	    	// The appointment, or its repeat series, is no longer ahead, so
                    	    	// the invitation is deleted.
                    	    	invitation.delete();
                    	    }

                    	}
                	catch(Exception e) {
                	    e.printStackTrace(System.err);
                	}
                    }
                }
                // Commits, then clears rth so the finally block does not abort a transaction that
                // is already committed.
                rth.end();
                rth = null;
            }
            catch ( Exception e ) {
                e.printStackTrace(System.err);
            }
            finally {
                // rth is still set here only when an exception came after begin and before end;
                // any failure of the abort itself is ignored.
                if ( rth != null ) {
                    try{rth.abort();}catch(Exception e2){}
                }
            }
        }
    }

    /**
     * Returns the shared service instance, registering this one if none exists yet.
     * @return D4wAppCalendarInvitationService
     */
    private D4wAppCalendarInvitationService getInstance() {
        // Not synchronized; the field is set once and then kept.
        if ( instance == null ) {
            instance = this;
        }
        return instance;
    }

}
