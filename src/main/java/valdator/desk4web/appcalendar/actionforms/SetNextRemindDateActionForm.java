package valdator.desk4web.appcalendar.actionforms;

import org.apache.struts.action.ActionForm;

/**
 * Bean for transferring next remind data.
 * 
 */
public class SetNextRemindDateActionForm extends ActionForm {

  /**
   * calendarId and appointmentId are Strings, null until set. Neither is parsed here.
   */
  private String calendarId = null;

  private String appointmentId = null;

  private int nextTime = 0;

  private String appointmentTitle = null;

  /**
   * @return Returns the calendarId.
   */
  public String getCalendarId() {
    return calendarId;
  }

  /**
   * @param calendarId
   *          The calendarId to set.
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
   * @param appointmentId
   *          The appointmentId to set.
   */
  public void setAppointmentId(String appointmentId) {
    this.appointmentId = appointmentId;
  }

  /**
   * @return Returns the nextTime.
   */
  public int getNextTime() {
    // nextTime defaults to 0 when nothing is set. No unit or range is checked here.
    return nextTime;
  }

  /**
   * @param nextTime
   *          The nextTime to set.
   */
  public void setNextTime(int nextTime) {
    this.nextTime = nextTime;
  }

  /**
   * @return Returns the appointmentTitle.
   */
  public String getAppointmentTitle() {
    // appointmentTitle is stored unchanged. It is null until set.
    return appointmentTitle;
  }

  /**
   * @param appointmentTitle
   *          The appointmentTitle to set.
   */
  public void setAppointmentTitle(String appointmentTitle) {
    this.appointmentTitle = appointmentTitle;
  }

}
