package valdator.desk4web.appcalendar.actionforms;

import org.apache.struts.action.ActionForm;

/** 
 * This form bean contains valuebased members.
 * <br>
 * For further details @see Struts Framework.
 * 
 */	 
public class QuickFilterUserSearchActionForm extends ActionForm{

  /** Contains the id of the calendar. */
  private String calendarId = null;
  
  /** Contains the query to search for matches. */
  private String query = null;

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
   * Getter for query.
   * @return  Returns the query
   */
  public String getQuery() {
    // query is returned exactly as set, with no trimming or case change, and it is null if never
    // submitted.
    return query;
  }

  /**
   * Setter for query.
   * @param   query The query to set
   */
  public void setQuery(String query) {
    this.query = query;
  }

}
