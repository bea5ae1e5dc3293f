package valdator.desk4web.appcalendar.actionforms;

import org.apache.struts.action.ActionForm;

/** 
 * This form bean contains valuebased members.
 * <br>
 * For further details @see Struts Framework.
 * 
 */	 
public class ChangeStatusActionForm extends ActionForm{
  
  /**
   * calendarId and objectIds are Strings, null until set. Neither is parsed or checked in this
   * form.
   */
  private String calendarId = null;

  /**
   * Date for complete display refresh. 
   */
  private String chosenDate = null;
  
  private String objectIds = null;
  
  /**
   * appointmentTitle is passed through unchanged and may be null.
   */
  private String appointmentTitle = null;
  
  /** Long description of the feedback status. */
  private String longDescription = null;
  
  /**
   * Status to set.
   */
  private int appStatus = -1;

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

  /**
   * @return Returns the longDescription.
   */
  public String getLongDescription() {
    return longDescription;
  }

  /**
   * @param longDescription The longDescription to set.
   */
  public void setLongDescription(String longDescription) {
    this.longDescription = longDescription;
  }

  /**
   * @return Returns the appStatus.
   */
  public int getAppStatus() {
    // appStatus starts at -1, so -1 remains if no status was ever set. That keeps it apart from a
    // real 0.
    return appStatus;
  }

  /**
   * @param appStatus The appStatus to set.
   */
  public void setAppStatus(int appStatus) {
    // Any int is accepted. No range of statuses is enforced here.
    this.appStatus = appStatus;
  }

}
