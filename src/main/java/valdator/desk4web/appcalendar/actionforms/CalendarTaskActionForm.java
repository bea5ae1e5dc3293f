package valdator.desk4web.appcalendar.actionforms;

import org.apache.struts.action.ActionForm;

/** 
 * This form bean contains valuebased members.
 * <br>
 * For further details @see Struts Framework.
 * 
 */	 
public class CalendarTaskActionForm extends ActionForm{
  
  /**
   * objectIds is kept as one String, null until set. This form neither splits nor checks it.
   */
  private String objectIds = null;
  
  /**
   * Flag for navigation back to correct tab. 
   */
  private String portalTabNumber = null;
  
  /**
   * Date for complete display refresh. 
   */
  private String displayDate = null;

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
   * @return Returns the displayDate.
   */
  public String getDisplayDate() {
    // displayDate is a String. No format is enforced here.
    return displayDate;
  }

  /**
   * @param displayDate The displayDate to set.
   */
  public void setDisplayDate(String displayDate) {
    this.displayDate = displayDate;
  }
  
  /**
   * @return Returns the portalTabNumber.
   */
  public String getPortalTabNumber() {
    return portalTabNumber;
  }

  /**
   * @param portalTabNumber The portalTabNumber to set.
   */
  public void setPortalTabNumber(String portalTabNumber) {
    this.portalTabNumber = portalTabNumber;
  }

}
