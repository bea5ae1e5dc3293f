package valdator.desk4web.appcalendar.actionforms;

import valdator.desk4web.appcalendar.webservices.beans.AppCalendarDisplayMonthBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Root-Object for an AppCalendar-Tab
 * 
 */
public class AppCalendarMonthWebDisplayBean extends AppCalendarDisplayMonthBean {
  
  /** Chosen date specification as String in from "yyyyMMdd" */
  private String chosenDate = null;

  /** Extension for representation via JSP */
  public ArrayList getColumnsArrayList(){
    
    ArrayList al = new ArrayList();
    
    if (this.columns != null) {
      int len = this.columns.length;
      
      for (int i=0;i<len;i++) {

        // Each column is copied into a new web bean, so the chosen flag is set on the copy and
        // never on the source column.
        AppCalendarMonthColsWebBean col = new AppCalendarMonthColsWebBean();
        col.setAppointment(columns[i].getAppointment());
        col.transientSetActualDate(columns[i].transientGetActualDate());
        col.setFilled(columns[i].isFilled());
        
        // Set chosen if date fits
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        // The pattern is the same as chosenDate's: four-digit year, then two-digit month and day,
        // with no separators. Plain string equality is therefore enough. A null chosenDate marks
        // no column.
        String newDate = sdf.format(columns[i].transientGetActualDate());
        
        if (newDate.equals(this.chosenDate)){
          col.setChoosen(true);
        }

        
        al.add(col); 
      }
    }
    
    return al;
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
