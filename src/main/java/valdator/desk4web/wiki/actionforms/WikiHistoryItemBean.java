package valdator.desk4web.wiki.actionforms;

import java.util.Date;

/**
 * One saved version of a wiki page in the history list.
 */
public class WikiHistoryItemBean {

  private String objectId = null;
  private String name = null;
  private String description = null;
  private String lastModifier = null;
  private Date lastModifyDate = null;
  private boolean mayDelete = false;
  private int versionNumber = 0;

  public String getObjectId() {
    return objectId;
  }

  public void setObjectId(String objectId) {
    this.objectId = objectId;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getLastModifier() {
    return lastModifier;
  }

  public void setLastModifier(String lastModifier) {
    this.lastModifier = lastModifier;
  }

  public Date getLastModifyDate() {
    return lastModifyDate;
  }

  public void setLastModifyDate(Date lastModifyDate) {
    this.lastModifyDate = lastModifyDate;
  }

  public boolean getMayDelete() {
    return mayDelete;
  }

  public void setMayDelete(boolean mayDelete) {
    this.mayDelete = mayDelete;
  }

  public int getVersionNumber() {
    return versionNumber;
  }

  public void setVersionNumber(int versionNumber) {
    this.versionNumber = versionNumber;
  }
}
