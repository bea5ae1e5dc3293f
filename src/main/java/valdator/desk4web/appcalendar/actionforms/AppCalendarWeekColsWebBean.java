/*
 * Exposes one week column's inherited appointment array as a new ArrayList for JSP iteration, in
 * array order.
 */
package valdator.desk4web.appcalendar.actionforms;

import valdator.desk4web.appcalendar.webservices.beans.AppCalendarWeekColsBean;

import java.util.ArrayList;

/**
 * Contents of a single timecolumn.
 * 
 */
public class AppCalendarWeekColsWebBean extends AppCalendarWeekColsBean {
  
  /** Extension for representation via JSP */
  public ArrayList getAppointmentsArrayList(){
    
    ArrayList al = new ArrayList();
    
    // A null array yields an empty list, never null.
    if (this.appointment != null) {
      int len = this.appointment.length;
      for (int i=0;i<len;i++) {
        al.add(this.appointment[i]);
      }
    }
    
    return al;
  }
  
}
