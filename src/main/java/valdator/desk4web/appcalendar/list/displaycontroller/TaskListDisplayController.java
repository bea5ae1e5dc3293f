/*
 * Fills one task-list row from an appointment bean, giving it a status icon, a shortened name, a
 * status text, start and end dates, user names, permission flags and an overdue flag.
 * fillEntryBean first takes the session controller from the login in the HTTP session, stores the
 * web context and builds an option-list helper. It then sets the entry and runs the fill methods
 * in a fixed order. The icon, status, dates, username and display name are filled only while the
 * entry has no value for them, so values already there are kept; the name and the permission flags
 * are written on every call, and the overdue flag is set whenever the appointment is overdue. Each
 * fill method catches its own failures and writes a fallback value.
 */
package valdator.desk4web.appcalendar.list.displaycontroller;

import valdator.desk4web.appcalendar.list.entrybeans.TaskEntryBean;
import valdator.desk4web.appcalendar.webservices.beans.AppCalendarAppointmentBean;
import valdator.roi.ejb.client.beans.DirectoryUserObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.OptionListHelper;
import valdator.roiwebui.common.RoiWebUILogin;
import valdator.roiwebui.common.WebResourcesProperties;
import valdator.roiwebui.list.displaycontroller.DefaultDisplayController;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.filelist.entrybeans.ListEntryBean;

import java.util.Date;

public class TaskListDisplayController extends DefaultDisplayController {

	/**
	 * Taken from the login on each fillEntryBean call; fillDisplayUsername looks up users through
	 * it.
	 */
	private SessionController sessionController = null;
	/**
	 * Supplies the locale for the icon messages in setIcon.
	 */
	private WebContext webContext = null;
	/**
	 * Built anew for each entry from the session controller; fillStatus sets its option-list name
	 * before each lookup.
	 */
	private OptionListHelper optionListHelper = null;
	

	public void fillEntryBean(WebContext inWebContext, ListEntryBean inListEntryBean) throws Exception {
    	
		RoiWebUILogin lLogin = RoiWebUILogin.getInstance(inWebContext.getHttpSession(), null);
        sessionController = lLogin.getSessionController();
        webContext = inWebContext;
        optionListHelper = new OptionListHelper(sessionController);
        
        // The entry must be set before the fill methods run, since each one reads listEntryBean
        // and casts it to TaskEntryBean.
        setEntryBean(inListEntryBean);
        
        setIcon();
        fillName();
        fillStatus();
        fillStartDate();
        fillEndDate();
        fillUsername();
        fillDisplayUsername();
        fillFlags();
        fillIsDelayed();
    }
	
	
	private synchronized void setIcon() {
		TaskEntryBean lTaskEntryBean = (TaskEntryBean)listEntryBean;
		// A symbol already on the entry is kept.
		if (lTaskEntryBean.getSymbol() == null) {
			try  {
				AppCalendarAppointmentBean lAppBean = (AppCalendarAppointmentBean) lTaskEntryBean.getObject();
				int lStatus = lAppBean.getAppStatus();
				// Only status codes 0 to 3 set a symbol; any other value leaves it null.
				WebResourcesProperties lWrp=WebResourcesProperties.getInstance();
				
				// status codes: 0 no status, 1 undone, 2 in process, 3 completed
		    	if (lStatus == 1) {
		    		listEntryBean.setSymbol(lWrp.getMessage(webContext.getLocale(),"valdator.desk4web.appcalendar.listicons.APPOINTMENTSTATUS_UNDONE"));
		    	}
		    	else if (lStatus == 2) {
		    		listEntryBean.setSymbol(lWrp.getMessage(webContext.getLocale(),"valdator.desk4web.appcalendar.listicons.APPOINTMENTSTATUS_INPROCES"));
		    	}
		    	else if (lStatus == 3) {
		    		listEntryBean.setSymbol(lWrp.getMessage(webContext.getLocale(),"valdator.desk4web.appcalendar.listicons.APPOINTMENTSTATUS_COMPLETED"));
		    	}
		    	else if (lStatus == 0) {
		    		listEntryBean.setSymbol(lWrp.getMessage(webContext.getLocale(),"valdator.desk4web.appcalendar.listicons.APPOINTMENTSTATUS_NOSTATUS"));
		    	}		
			}
			catch (Exception e) {
				// Any failure, such as an object that is not an appointment bean, gives a fixed
				// default icon path.
				listEntryBean.setSymbol("icons/small/document_small.gif");
			}
		}
	}
	
	public synchronized void fillName() {
    	
		TaskEntryBean lTaskEntryBean = (TaskEntryBean)listEntryBean;
    	
    	try {
    		
			AppCalendarAppointmentBean lAppBean = (AppCalendarAppointmentBean)lTaskEntryBean.getObject();
			String lFullName = lAppBean.getShortDescription();
			// Names over 35 characters are cut: a 50-character description keeps its first 35
			// characters and gains "...", giving 38; a null description throws and the name
			// becomes empty.
			if (lFullName.length()>35) lFullName=lFullName.substring(0,35)+"...";
			lTaskEntryBean.setName(lFullName);
		}
		catch (Exception e) {
			lTaskEntryBean.setName("");
		}
    }
	
    public synchronized void fillStatus() {
    	
    	
    	TaskEntryBean lTaskEntryBean= (TaskEntryBean)listEntryBean;
    	// An empty status means unset; this check sits outside the try, so the status must not be
    	// null here.
    	if (lTaskEntryBean.getStatus().length()==0) {
    		
			try {
				
				AppCalendarAppointmentBean lAppCalendarAppBean=(AppCalendarAppointmentBean)lTaskEntryBean.getObject();
				optionListHelper.setOptionListName("MAIN_MODULE_MANAGEMENT/desk4web/appcalendar/control/AppointmentStatusOptionList");
				// The numeric status is looked up as its text value, for example status 2 as "2",
				// and replaced by that option's display text.
				lTaskEntryBean.setStatus(optionListHelper.getTextByValue(new Integer(lAppCalendarAppBean.getAppStatus()).toString()));
				
				
			}
			catch (Exception e) {
				lTaskEntryBean.setStatus("");
			}
    	}
    }
    
    public synchronized void fillStartDate() {
    	
    	TaskEntryBean lTaskEntryBean= (TaskEntryBean)listEntryBean;
    	if (lTaskEntryBean.getStartDate() == null) {
    		
    		try {
    			
	    		AppCalendarAppointmentBean lAppCalendarAppBean=(AppCalendarAppointmentBean)lTaskEntryBean.getObject();		
	    		// The catch writes null, the same as the unset value, so a failure leaves the
	    		// start date empty.
	    		lTaskEntryBean.setStartDate(lAppCalendarAppBean.getAppStartDate());
	    	}
	    	catch (Exception e) {
	    		lTaskEntryBean.setStartDate(null);
	    	}
    	}
    }
    
    
    public synchronized void fillEndDate() {

    	TaskEntryBean lTaskEntryBean= (TaskEntryBean)listEntryBean;
    	if (lTaskEntryBean.getEndDate() == null) {
	    	try {
	    		AppCalendarAppointmentBean lAppCalendarAppBean = (AppCalendarAppointmentBean)lTaskEntryBean.getObject();
	    		
	    		
	    			lTaskEntryBean.setEndDate(lAppCalendarAppBean.getAppEndDate());
	    		
	    	}
	    	catch (Exception ex) {
	    		lTaskEntryBean.setEndDate(null);
	    	}
    	}  	
    }

    
    public synchronized void fillUsername() {
    	
    	TaskEntryBean lTaskEntryBean= (TaskEntryBean)listEntryBean;
    	// Only a null username counts as unset; on failure it becomes an empty string instead.
    	if (lTaskEntryBean.getUsername() == null) {
    		try {
    			AppCalendarAppointmentBean lAppCalendarAppBean=(AppCalendarAppointmentBean)lTaskEntryBean.getObject();
    			lTaskEntryBean.setUsername(lAppCalendarAppBean.getUsername());
    		}
    		catch (Exception e) {
    			lTaskEntryBean.setUsername("");
    		}
    	}
    }
    
    public synchronized void fillDisplayUsername() {
    	
    	
    	TaskEntryBean lTaskEntryBean= (TaskEntryBean)listEntryBean;
    	if (lTaskEntryBean.getDisplayUsername() == null) {
    		
	    	try {
	    	
	    		AppCalendarAppointmentBean lAppCalendarAppBean=(AppCalendarAppointmentBean)listEntryBean.getObject();
	    		
	    		String lUserFullName = "";
	    		
	    		// For a foreign appointment the user shown is the one from getUsername, otherwise
	    		// the owner.
	    		if (lAppCalendarAppBean.getIsForeignApp()) {
	    			DirectoryUserObjectClientBean lUser = sessionController.getUserByName(lAppCalendarAppBean.getUsername());
	    			lUserFullName = lUser.getInfoUserProfile().getFullName();
	    			// A full name of exactly one space falls back to the user's name from getName.
	    			if (lUserFullName.equals(" ")) lUserFullName = lUser.getName(); 
	    		}
	    		else {
	    			DirectoryUserObjectClientBean lUser = sessionController.getUserByName(lAppCalendarAppBean.getOwner());
	    			lUserFullName = lUser.getInfoUserProfile().getFullName();
	    			if (lUserFullName.equals(" ")) lUserFullName = lUser.getName(); 
	    		}
	    		
	    		lTaskEntryBean.setDisplayUsername(lUserFullName);
	    	
	    	}
	    	catch (Exception ex) {
	    		// Any failure in the lookup leaves an empty display name.
	    		lTaskEntryBean.setDisplayUsername("");
	    	}
    	}
    }
    
    public synchronized void fillFlags() {
    	TaskEntryBean lTaskEntryBean= (TaskEntryBean)listEntryBean;
    	// The flags are always overwritten; any failure sets all three to false.
    	try {
    		AppCalendarAppointmentBean lAppCalendarAppBean=(AppCalendarAppointmentBean)lTaskEntryBean.getObject();
    		lTaskEntryBean.setIsOwner(lAppCalendarAppBean.getIsOwner());
    		lTaskEntryBean.setHasWrite(lAppCalendarAppBean.getHasWrite());
    		lTaskEntryBean.setHasDelete(lAppCalendarAppBean.getHasDelete());
    	}
    	catch (Exception ex) {
    		lTaskEntryBean.setIsOwner(false);
    		lTaskEntryBean.setHasWrite(false);
    		lTaskEntryBean.setHasDelete(false);
    	}
    }
    
    public synchronized void fillIsDelayed() {
    	
    	
    	
    	TaskEntryBean lTaskEntryBean= (TaskEntryBean)listEntryBean;
    	try {
    		AppCalendarAppointmentBean lAppCalendarAppBean=(AppCalendarAppointmentBean)lTaskEntryBean.getObject();
    		// overdue unless completed (status 3)
    		if ((lAppCalendarAppBean.getAppEndDate().compareTo(new Date()) <= 0) && (lAppCalendarAppBean.getAppStatus() != 3)) {
    			lTaskEntryBean.setIsDelayed(true);
    		}
    	}
    	catch (Exception ex) {
    		lTaskEntryBean.setIsDelayed(false);
    	}
    }
}
