package valdator.desk4web.appcalendar.actionforms;

import org.apache.struts.action.ActionForm;

/** 
 * This form bean contains valuebased members.
 * <br>
 * For further details @see Struts Framework.
 * 
 */	 
public class CreateFeedbackActionForm extends ActionForm{
  
  /** Object id of the calendar/appointment container */
  private String calendarId = null;
  
  /** Object id of the appointment */
  private String appointmentId = null;
  
  /** Feedback to pass */
  private String feedback = null;
	
  /** State to set. */
  private String feedbackState = null;
  
  /** Id set by the controller */
  private String eaId = null;

  /** Title set by the controller */
  private String appointmentTitle = null;
  
  
  /**
   * @return Returns the calendarId.
   */
  public String getCalendarId() {
    // calendarId and appointmentId are independent Strings. Nothing here checks that the
    // appointment belongs to the calendar.
    return calendarId;
  }

  /**
   * @param calendarId The calendarId to set.
   */
  public void setCalendarId(String calendarId) {
    this.calendarId = calendarId;
  }

  /**
   * @return Returns the appointmentId.
   */
  public String getAppointmentId() {
    return appointmentId;
  }

  /**
   * @param appointmentId The appointmentId to set.
   */
  public void setAppointmentId(String appointmentId) {
    this.appointmentId = appointmentId;
  }

  /**
   * @return Returns the feedback.
   */
  public String getFeedback() {
    return feedback;
  }

  /**
   * @param feedback The feedback to set.
   */
  public void setFeedback(String feedback) {
    this.feedback = feedback;
  }

  /**
   * @return Returns the feedbackState.
   */
  public String getFeedbackState() {
    // feedbackState is a free String, not a fixed set of values, and it is stored without
    // validation.
    return feedbackState;
  }

  /**
   * @param feedbackState The feedbackState to set.
   */
  public void setFeedbackState(String feedbackState) {
    this.feedbackState = feedbackState;
  }

  /**
   * @return Returns the eaId.
   */
  public String getEaId() {
    // Any value is accepted, including null. Nothing ties eaId to appointmentId.
    return eaId;
  }

  /**
   * @param eaId The eaId to set.
   */
  public void setEaId(String eaId) {
    this.eaId = eaId;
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
    // appointmentTitle is stored unchanged. It is null until set.
    this.appointmentTitle = appointmentTitle;
  }

}
