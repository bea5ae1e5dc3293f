package valdator.desk4web.appcalendar.actionforms;

import org.apache.struts.action.ActionForm;

/** 
 * This form bean contains valuebased members.
 * <br>
 * For further details @see Struts Framework.
 * 
 */	 
public class DeleteAppointmentActionForm extends ActionForm{

  /**
   * objectIds is null until set, unlike shortDescription below, which starts as an empty string.
   */
  private String objectIds = null;
  
  /** Contains the id of the calendar. */
  private String calendarId = null;
	    
  /**
   * Getter for objectIds.
   * @return  Returns the objectIds
   */
  public String getObjectIds() {
    return objectIds;
  }

  /**
   * Setter for objectIds.
   * @param   objectIds The objectIds to set
   */
  public void setObjectIds(String objectIds) {
    this.objectIds = objectIds;
  }

  /**
   * Getter for calendarId.
   * @return  Returns the calendarId
   */
  public String getCalendarId() {
    return calendarId;
  }

  /**
   * Setter for calendarId.
   * @param   calendarId The calendarId to set
   */
  public void setCalendarId(String calendarId) {
    this.calendarId = calendarId;
  }

  /** Shorttext of the deleted appointment. */
  private String shortDescription = "";

  /**
   * Getter for deleted appointments shorttext.
   * @return Shorttext of the deleted appointment
   */
  public String getShortDescription() {
    // The getter returns a non-null empty string until the setter is called with null.
    return shortDescription;
  }

  /**
   * Setter for deleted appointments shorttext.
   * @param shortDescription Shorttext of the deleted appointment
   */
  public void setShortDescription(String shortDescription) {
    this.shortDescription = shortDescription;
  }
  
}
