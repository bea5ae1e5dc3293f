/*
 * Holds the search text, the calendar whose read rights limit the hits, and the result list of
 * UserBean objects that FilterUserSearchAction fills, sorted by name.
 */
package valdator.desk4web.appcalendar.editmasks.d4wappcalendarfilter.actionforms;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;

public class FilterUserSearchActionForm extends ActionForm {
  private String query = null;
  /**
   * Stays null until the search action runs; after that it is a list that may be empty.
   */
  private ArrayList result = null;
  private String calendarId = null;


  //query
  public String getQuery() {
    return this.query;
  }

  public void setQuery(String query) {
    this.query = query;
  }

  //result
  public ArrayList getResult() {
    return this.result;
  }

  public void setResult(ArrayList result) {
    this.result = result;
  }


  //calendarId
  public String getCalendarId() {
    return calendarId;
  }

  public void setCalendarId(String calendarId) {
    this.calendarId = calendarId;
  }
}
