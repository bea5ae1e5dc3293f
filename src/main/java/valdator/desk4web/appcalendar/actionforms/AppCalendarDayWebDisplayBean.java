package valdator.desk4web.appcalendar.actionforms;

import valdator.desk4web.appcalendar.webservices.beans.AppCalendarDisplayDayBean;

import java.util.ArrayList;

/**
 * Root-Object for an AppCalendar-Tab
 *
 */
public class AppCalendarDayWebDisplayBean extends AppCalendarDisplayDayBean {

	/** Number of timesteps calendar should display in one hour. */
	private int timeSteps = 0;

	/** If calendar contains timed appointments. */
	private boolean hasTimeInfo = false;

	/** If one or more appointments are in interlaced form. */
	private boolean isInterlaced = false;

  /** Extension for representation via JSP */
  public ArrayList getAppointmentsArrayList(){
    
    // A new list is built on every call, so adding to or removing from it never changes the
    // appointments array.
    ArrayList al = new ArrayList();
    
    // A null appointments array gives an empty list, so the JSP can iterate without checking for
    // null.
    if (this.appointments != null) {
      int len = this.appointments.length;
      
      for (int i=0;i<len;i++) {
        al.add(this.appointments[i]);
      }
    }
    
    return al;
  }
  
	/** Returns the number of timesteps. */
	public int getTimeSteps() {
		return timeSteps;
	}

	/** Set the number of timesteps. */
	public void setTimeSteps(int timeSteps) {
		this.timeSteps = timeSteps;
	}

	/** Returns if calendar contains timed appointments. */
	public boolean getHasTimeInfo() {
		return hasTimeInfo;
	}

	/** Set hasTimeInfo. */
	public void setHasTimeInfo(boolean hasTimeInfo) {
		this.hasTimeInfo = hasTimeInfo;
	}

	/** Returns if interlaced appointments are in calendar. */
	public boolean getIsInterlaced() {
		return isInterlaced;
	}

	/** Set isInterlaced. */
	public void setIsInterlaced(boolean isInterlaced) {
		this.isInterlaced = isInterlaced;
	}

}
