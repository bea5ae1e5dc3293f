package valdator.desk4web.appcalendar.actionforms;

import java.util.Date;

import org.apache.struts.action.ActionForm;

/** 
 * Bean to transport the submitted and arrived
 * values from browsers input.
 * 
 */	 
public class QuickCreateTaskActionForm extends ActionForm{
  
  private String calendarId = null;
  
  private String shortDescription = null;
  
  /**
   * taskType is a free String. No allowed values are checked here.
   */
  private String taskType = null;
  
  /** String field to submit absolute open dates to the controller. */
  private String taskStartDate = null;
  
  /** Date field for input of possible absolute open dates. */
  private Date taskStartDate_Date = null;
  
  /** Hour field for input of possible absolute open hours. */
  private String taskStartDate_Hour = null;
  
  /** Minute field for input of possible absolute open minutes. */
  private String taskStartDate_Minute = null;
  
  /** String field to submit absolute close dates to the controller. */
  private String taskEndDate = null;

  /** Date field for input of possible absolute close dates. */
  private Date taskEndDate_Date = null;
  
  /** Hour field for input of possible absolute close hours. */
  private String taskEndDate_Hour = null;
  
  /** Minute field for input of possible absolute close minutes. */
  private String taskEndDate_Minute = null;
  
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
   * @return Returns the shortDescription.
   */
  public String getShortDescription() {
    return shortDescription;
  }

  /**
   * @param shortDescription The shortDescription to set.
   */
  public void setShortDescription(String shortDescription) {
    this.shortDescription = shortDescription;
  }

  /**
   * @return Returns the taskType.
   */
  public String getTaskType() {
    return taskType;
  }

  /**
   * @param taskType The taskType to set.
   */
  public void setTaskType(String taskType) {
    this.taskType = taskType;
  }
  
  /**
   * @return Returns the taskStartDate.
   */
  public String getTaskStartDate() {
    // The submitted String is kept apart from the _Date, _Hour and _Minute input fields. This form
    // neither combines them nor keeps them consistent.
    return this.taskStartDate;
  }

  /**
   * @param taskStartDate The taskStartDate to set.
   */
  public void setTaskStartDate(String taskStartDate) {
    this.taskStartDate = taskStartDate;
  }
  
  /**
   * @return Returns the taskStartDate_Date.
   */
  public Date getTaskStartDate_Date() {
    // The date part is a Date, while hour and minute are Strings, so each part is set and read on
    // its own.
    return this.taskStartDate_Date;
  }

  /**
   * @param taskStartDate_Date The taskStartDate_Date to set.
   */
  public void setTaskStartDate_Date(Date taskStartDate_Date) {
    this.taskStartDate_Date = taskStartDate_Date;
  }
  
  /**
   * @return Returns the taskEndDate.
   */
  public String getTaskEndDate() {
    // The end fields are independent of the start fields. Nothing here checks that the end lies
    // after the start.
    return this.taskEndDate;
  }

  /**
   * @param taskEndDate The taskEndDate to set.
   */
  public void setTaskEndDate(String taskEndDate) {
    this.taskEndDate = taskEndDate;
  }
  
  /**
   * @return Returns the taskEndDate_Date.
   */
  public Date getTaskEndDate_Date() {
    return this.taskEndDate_Date;
  }

  /**
   * @param taskEndDate_Date The taskEndDate_Date to set.
   */
  public void setTaskEndDate_Date(Date taskEndDate_Date) {
    this.taskEndDate_Date = taskEndDate_Date;
  }

  /**
   * @return Returns the taskStartDate_Hour.
   */
  public String getTaskStartDate_Hour() {
    // Hour and minute are Strings, not numbers. Values outside a clock range or without a leading
    // zero are stored as they come.
    return this.taskStartDate_Hour;
  }

  /**
   * @param taskStartDate_Hour The taskStartDate_Hour to set.
   */
  public void setTaskStartDate_Hour(String taskStartDate_Hour) {
    this.taskStartDate_Hour = taskStartDate_Hour;
  }

  /**
   * @return Returns the taskEndDate_Hour.
   */
  public String getTaskEndDate_Hour() {
    return this.taskEndDate_Hour;
  }

  /**
   * @param taskEndDate_Hour The taskEndDate_Hour to set.
   */
  public void setTaskEndDate_Hour(String taskEndDate_Hour) {
    this.taskEndDate_Hour = taskEndDate_Hour;
  }

  /**
   * @return Returns the taskStartDate_Minute.
   */
  public String getTaskStartDate_Minute() {
    // The minute is stored unparsed, so an empty or null value reaches the controller unchanged.
    return this.taskStartDate_Minute;
  }

  /**
   * @param taskStartDate_Minute The taskStartDate_Minute to set.
   */
  public void setTaskStartDate_Minute(String taskStartDate_Minute) {
    this.taskStartDate_Minute = taskStartDate_Minute;
  }

  /**
   * @return Returns the taskEndDate_Minute.
   */
  public String getTaskEndDate_Minute() {
    return this.taskEndDate_Minute;
  }
  
  /**
   * @param taskEndDate_Minute The taskEndDate_Minute to set.
   */
  public void setTaskEndDate_Minute(String taskEndDate_Minute) {
    this.taskEndDate_Minute = taskEndDate_Minute;
  }

}
