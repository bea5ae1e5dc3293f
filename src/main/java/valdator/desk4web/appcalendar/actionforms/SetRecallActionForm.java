package valdator.desk4web.appcalendar.actionforms;

import java.util.Date;

import org.apache.struts.action.ActionForm;

/** 
 * This form bean contains valuebased members.
 * <br>
 * For further details @see Struts Framework.
 * 
 */	 
public class SetRecallActionForm extends ActionForm{
  
  /**
   * calendarId and objectIds are Strings, null until set. This form neither splits nor checks
   * them.
   */
  private String calendarId = null;

  /**
   * Calendars displayDate. 
   */
  private String chosenDate = null;
  
  private String objectIds = null;
  
  /**
   * Date this tab represents for refresh. 
   */
  private Date actualDate = null;
  
  /**
   * recallTime is kept as a String and is not parsed here, so any text reaches the controller as
   * it was set.
   */
  private String recallTime = null;
  
  private String appointmentTitle = null;

  /**
   * @return Returns the calendarId.
   */
  public String getCalendarId() {
    return calendarId;
  }

  /**
   * @param calendarId The calendarId to set.
   */
  public void setCalendarId(String calendarId) {
    this.calendarId = calendarId;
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
  
  /**
   * @return Returns the objectIds.
   */
  public String getObjectIds() {
    return objectIds;
  }

  /**
   * @param objectIds The objectIds to set.
   */
  public void setObjectIds(String objectIds) {
    this.objectIds = objectIds;
  } 

  /**
   * @return Returns the actualDate.
   */
  public Date getActualDate() {
    // actualDate is a Date, while chosenDate is a String. Neither setter updates the other.
    return actualDate;
  }

  /**
   * @param actualDate The actualDate to set.
   */
  public void setActualDate(Date actualDate) {
    // The Date is stored by reference, so later changes to the passed object show through the
    // getter.
    this.actualDate = actualDate;
  }

  /**
   * @return Returns the recallTime.
   */
  public String getRecallTime() {
    return recallTime;
  }

  /**
   * @param recallTime The recallTime to set.
   */
  public void setRecallTime(String recallTime) {
    this.recallTime = recallTime;
  }

  /**
   * @return Returns the appointmentTitle.
   */
  public String getAppointmentTitle() {
    return appointmentTitle;
  }

  /**
   * @param appointmentTitle The appointmentTitle to set.
   */
  public void setAppointmentTitle(String appointmentTitle) {
    this.appointmentTitle = appointmentTitle;
  }

}
