/*
 * Struts form bean with plain accessors for object ids, a tab number named for refreshing, and an
 * ask flag that starts false.
 */
package valdator.desk4web.wiki.actionforms;

import org.apache.struts.action.ActionForm;

public class WikiHistoryRestoreActionForm extends ActionForm {

  private String objectIds = null;
  private String refreshTabNumber = null;
  /**
   * Exposed through isAsk, a valid JavaBeans read method for a boolean property named ask.
   */
  private boolean ask = false;



  public String getObjectIds() {
    return objectIds;
  }

  public void setObjectIds(String objectIds) {
    this.objectIds = objectIds;
  }



  public String getRefreshTabNumber() {
    return refreshTabNumber;
  }

  public void setRefreshTabNumber(String refreshTabNumber) {
    this.refreshTabNumber = refreshTabNumber;
  }


  public boolean isAsk() {
    return ask;
  }

  public void setAsk(boolean ask) {
    this.ask = ask;
  }


}
