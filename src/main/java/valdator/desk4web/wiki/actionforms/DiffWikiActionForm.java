/*
 * Struts form bean that only stores four string request values (object ids, folder id, wiki path
 * and diff wiki id) through plain accessors; all start null, and Struts can fill them from request
 * parameters whose names match the properties.
 */
package valdator.desk4web.wiki.actionforms;

import org.apache.struts.action.ActionForm;

public class DiffWikiActionForm extends ActionForm {

  private String objectIds = null;
  private String folderId = null;
  private String wikiPath = null;
  private String diffWikiId = null;



  public String getObjectIds() {
    return objectIds;
  }

  public void setObjectIds(String objectIds) {
    this.objectIds = objectIds;
  }


  public String getFolderId() {
    return folderId;
  }

  public void setFolderId(String folderId) {
    this.folderId = folderId;
  }


  public String getWikiPath() {
    return wikiPath;
  }

  public void setWikiPath(String wikiPath) {
    this.wikiPath = wikiPath;
  }


  public String getDiffWikiId() {
    return diffWikiId;
  }

  public void setDiffWikiId(String diffWikiId) {
    this.diffWikiId = diffWikiId;
  }

}
