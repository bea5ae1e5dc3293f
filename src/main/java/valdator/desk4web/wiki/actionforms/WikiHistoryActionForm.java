/*
 * Struts form bean with plain accessors for object ids, a history list, a restore permission flag,
 * a folder id and two tab numbers; all start null or false.
 */
package valdator.desk4web.wiki.actionforms;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;

public class WikiHistoryActionForm extends ActionForm {

  private String objectIds = null;
  /**
   * Raw ArrayList with no declared element type; the getter hands out the stored list itself, and
   * it stays null until a setter call.
   */
  private ArrayList historyList = null;
  private boolean mayRestore = false;
  private String folderId = null;
  private String portalTabNumber = null;
  /**
   * A second tab number kept apart from portalTabNumber; both are plain strings.
   */
  private String myTabNumber = null;


  public String getObjectIds() {
    return objectIds;
  }

  public void setObjectIds(String objectIds) {
    this.objectIds = objectIds;
  }


  public ArrayList getHistoryList() {
    return historyList;
  }

  public void setHistoryList(ArrayList historyList) {
    this.historyList = historyList;
  }



  public boolean getMayRestore() {
    return mayRestore;
  }

  public void setMayRestore(boolean mayRestore) {
    this.mayRestore = mayRestore;
  }



  public String getFolderId() {
    return folderId;
  }

  public void setFolderId(String folderId) {
    this.folderId = folderId;
  }


  public String getPortalTabNumber() {
    return portalTabNumber;
  }

  public void setPortalTabNumber(String portalTabNumber) {
    this.portalTabNumber = portalTabNumber;
  }


  public String getMyTabNumber() {
    return myTabNumber;
  }

  public void setMyTabNumber(String myTabNumber) {
    this.myTabNumber = myTabNumber;
  }


}
