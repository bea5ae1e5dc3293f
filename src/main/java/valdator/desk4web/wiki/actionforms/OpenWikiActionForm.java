/*
 * Struts form bean with plain accessors for object ids, folder, wiki path, portal tab, wiki
 * relation and fields named after history navigation (track id, previous/next flags, refresh,
 * counter).
 */
package valdator.desk4web.wiki.actionforms;

import org.apache.struts.action.ActionForm;

public class OpenWikiActionForm extends ActionForm {

  private String objectIds = null;
  private String folderId = null;
  private String wikiPath = null;
  private String portalTabNumber = null;
  /**
   * Defaults to the string "-1" rather than null, so readers get a value even when no track id was
   * supplied; counter below uses the same default.
   */
  private String trackId = "-1";
  /**
   * These boolean properties expose is-prefixed getters, which JavaBeans introspection, and so
   * Struts, accepts as read methods for boolean values.
   */
  private boolean gotoPreviousTrack = false;
  private boolean gotoNextTrack = false;
  private boolean refresh = false;
  /**
   * Same "-1" string default as WikiTrackInfo's counter, which WikiTrackBean.getTrackList
   * overwrites with an entry's list index.
   */
  private String counter = "-1";

  private String wikiRelation = null;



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

  public String getPortalTabNumber() {
    return portalTabNumber;
  }

  public void setPortalTabNumber(String portalTabNumber) {
    this.portalTabNumber = portalTabNumber;
  }


  public String getTrackId() {
    return trackId;
  }

  public void setTrackId(String trackId) {
    this.trackId = trackId;
  }


  public boolean isGotoPreviousTrack() {
    return gotoPreviousTrack;
  }

  public void setGotoPreviousTrack(boolean gotoPreviousTrack) {
    this.gotoPreviousTrack = gotoPreviousTrack;
  }


  public boolean isGotoNextTrack() {
    return gotoNextTrack;
  }

  public void setGotoNextTrack(boolean gotoNextTrack) {
    this.gotoNextTrack = gotoNextTrack;
  }



  public boolean isRefresh() {
    return refresh;
  }

  public void setRefresh(boolean refresh) {
    this.refresh = refresh;
  }


  public String getCounter() {
    return counter;
  }

  public void setCounter(String counter) {
    this.counter = counter;
  }


  public String getWikiRelation() {
    return wikiRelation;
  }

  public void setWikiRelation(String wikiRelation) {
    this.wikiRelation = wikiRelation;
  }



}
