package valdator.desk4web.appcalendar.actionforms;

import valdator.desk4web.appcalendar.webservices.beans.AppCalendarDisplayWeekBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Root-Object for an AppCalendar-Tab
 * 
 */
public class AppCalendarWeekWebDisplayBean extends AppCalendarDisplayWeekBean {

  /** Number of timesteps calendar should display in one hour. */
  private int timeSteps = 0;

  /** If calendar contains timed appointments. */
  private boolean hasTimeInfo = false;
  
  /** If one or more appointments are in interlaced form. */
  private boolean isInterlaced = false;

  /** Chosen date specification as String in from "yyyyMMdd" */
  private String chosenDate = null;

  /** Extension for representation via JSP */
  public ArrayList getColumnsArrayList(){
    
    ArrayList al = new ArrayList();
    
    if (this.columns != null) {
      int len = this.columns.length;
      
      for (int i=0;i<len;i++) {
        // Appointment, filled, first, last, middle and date are copied. The chosen flag is only
        // ever set by the date match below.
        AppCalendarWeekColsWebBean col = new AppCalendarWeekColsWebBean();
        col.setAppointment(columns[i].getAppointment());
        col.setFilled(columns[i].getFilled());
        col.setFirst(columns[i].getFirst());
        col.setLast(columns[i].getLast());
        col.setMiddle(columns[i].getMiddle());
        col.transientSetActualDate(columns[i].transientGetActualDate());
        
        // Set chosen if date fits
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        // The pattern is the same as chosenDate's, so equal strings mean the same day. A null
        // chosenDate marks no column.
        String newDate = sdf.format(columns[i].transientGetActualDate());
        
        if (newDate.equals(this.chosenDate)){
          col.setChoosen(true);
        }
        
        al.add(col); 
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
  public boolean isHasTimeInfo() {
    // With the is-prefix on a primitive boolean, the bean property is still named hasTimeInfo, the
    // same name the day bean exposes through getHasTimeInfo.
    return hasTimeInfo;
  }

  /** Set hasTimeInfo. */
  public void setHasTimeInfo(boolean hasTimeInfo) {
    this.hasTimeInfo = hasTimeInfo;
  }

  /** Returns if interlaced appointments are in calendar. */
  public boolean isIsInterlaced() {
    // The bean property is named isInterlaced, the same name the day bean exposes through
    // getIsInterlaced.
    return isInterlaced;
  }

  /** Set isInterlaced. */
  public void setIsInterlaced(boolean isInterlaced) {
    this.isInterlaced = isInterlaced;
  }

  /**
   * @return Returns the chosenDate.
   */
  public String getChosenDate() {
    return chosenDate;
  }

  /**
   * @param chosenDate The chosenDate to set.
   */
  public void setChosenDate(String chosenDate) {
    this.chosenDate = chosenDate;
  }
  
}
