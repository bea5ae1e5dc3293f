/*
 * Plain holder for one history entry: folder id, wiki path, wiki name and object id, plus a
 * counter string.
 */
package valdator.desk4web.wiki.actionforms;

public class WikiTrackInfo {

  private String folderId = null;
  private String wikiPath = null;
  private String wikiName = null;
  private String objectId = null;
  /**
   * Starts as "-1"; WikiTrackBean.getTrackList overwrites it with the entry's index in the full
   * history, as a string.
   */
  private String counter = "-1";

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


  public String getWikiName() {
    return wikiName;
  }

  public void setWikiName(String wikiName) {
    this.wikiName = wikiName;
  }



  public String getObjectId() {
    return objectId;
  }

  public void setObjectId(String objectId) {
    this.objectId = objectId;
  }


  public String getCounter() {
    return counter;
  }

  public void setCounter(String counter) {
    this.counter = counter;
  }

}
