/*
 * Carries the portal tab number and calendar id that the filter prepare action copies into the
 * request before the filter mask is shown.
 */
package valdator.desk4web.appcalendar.editmasks.d4wappcalendarfilter.actionforms;

import org.apache.struts.action.ActionForm;

public class D4wAppCalendarFilterPrepareActionForm extends ActionForm{

  /**
   * Stays -1 when the request supplies no tab number.
   */
  private int portalTabNumber = -1;

  private String calendarId = null;


  //portalTabNumber
  public int getPortalTabNumber(){
    return this.portalTabNumber;
  }

  public void setPortalTabNumber(int portalTabNumber){
    this.portalTabNumber = portalTabNumber;
  }


  //calendarId
  public String getCalendarId() {
    return calendarId;
  }

  public void setCalendarId(String calendarId) {
    this.calendarId = calendarId;
  }

}
