package valdator.desk4web.wiki.actionforms;

import org.apache.struts.action.ActionForm;

/**
 * Struts form for closing a wiki page: objectId is the page to unlock.
 */
public class CloseWikiActionForm extends ActionForm {

  private String objectId = null;

  public String getObjectId() {
    return objectId;
  }

  public void setObjectId(String objectId) {
    this.objectId = objectId;
  }
}
