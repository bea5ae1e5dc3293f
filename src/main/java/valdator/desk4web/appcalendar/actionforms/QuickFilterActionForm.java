package valdator.desk4web.appcalendar.actionforms;

import org.apache.struts.action.ActionForm;

/** 
 * This form bean contains valuebased members.
 * <br>
 * For further details @see Struts Framework.
 * 
 */	 
public class QuickFilterActionForm extends ActionForm{

  /** Contains the id of the calendar. */
  private String calendarId = null;
  
  /** The search string for stored users. */
  private String userName = null;
  
  /**
   * Getter for calendarId.
   * @return  Returns the calendarId
   */
  public String getCalendarId() {
    // calendarId is null until set and is not checked here.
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
   * Getter for userName.
   * @return  Returns the userName
   */
  public String getUserName() {
    // userName is returned exactly as set, with no trimming, and it is null if never submitted.
    return userName;
  }

  /**
   * Setter for userName.
   * @param   userName The userName to set
   */
  public void setUserName(String userName) {
    this.userName = userName;
  }

}
