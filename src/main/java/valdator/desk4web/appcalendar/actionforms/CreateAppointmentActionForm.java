package valdator.desk4web.appcalendar.actionforms;

import java.util.ArrayList;
import java.util.Date;

import org.apache.struts.action.ActionForm;

/**
 * Shortform bean for direct appointment creation
 *
 */
public class CreateAppointmentActionForm extends ActionForm {

  /** Contains the id of the calendar. */
  private String calendarId = null;

  /**
   * Standard date of calendar.
   */
  private String chosenDate = null;

  /** List of available calendars. */
  private ArrayList calendarList = null;

  /** Short text of the new appointment. */
  private String shortDescription = null;

  /** Duration of the new appointment. */
  private int duration = 0;

  /** Date of this list. */
  private Date actualDate = null;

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

  /**
   * Getter for chosenDate.
   * @return  Returns the chosenDate
   */
  public String getChosenDate() {
    // chosenDate is a String with no format check, while actualDate holds a Date. The two are not
    // kept in step.
    return chosenDate;
  }

  /**
   * Setter for chosenDate.
   * @param chosenDate The chosenDate to set
   */
  public void setChosenDate(String chosenDate) {
    this.chosenDate = chosenDate;
  }

  /**
   * Getter for calendarList.
   * @return  Returns the calendarList
   */
  public ArrayList getCalendarList() {
    // The stored list itself is returned, not a copy, so changes made by the caller show up here.
    // It is null until set.
    return calendarList;
  }

  /**
   * Setter for calendarList.
   * @param   calendarList The calendarList to set
   */
  public void setCalendarList(ArrayList calendarList) {
    this.calendarList = calendarList;
  }

  /**
   * Getter for shortDescription.
   * @return  Returns the shortDescription
   */
  public String getShortDescription() {
    return shortDescription;
  }

  /**
   * Setter for shortDescription.
   * @param   shortDescription The shortDescription to set
   */
  public void setShortDescription(String shortDescription) {
    this.shortDescription = shortDescription;
  }

  /**
   * Getter for duration.
   * @return  Returns the duration
   */
  public int getDuration() {
    // duration defaults to 0 when nothing is set. No unit or range is enforced here.
    return duration;
  }

  /**
   * Setter for duration.
   * @param   duration The duration to set
   */
  public void setDuration(int duration) {
    // Negative or zero values are accepted as they come.
    this.duration = duration;
  }

  /**
   * Getter for actualDate.
   * @return  Returns the actualDate
   */
  public Date getActualDate() {
    return actualDate;
  }

  /**
   * Setter for actualDate.
   * @param   actualDate The actualDate to set
   */
  public void setActualDate(Date actualDate) {
    // The Date is stored by reference, so later changes to the passed object are visible through
    // getActualDate.
    this.actualDate = actualDate;
  }

}
