/*
 * Struts form bean with plain accessors for the state of one wiki: identifiers and path, name and
 * description, whether it was found, add/write/delete access flags, lock and versioning flags, the
 * last modifier, and history-navigation fields. It is the only form here that holds a
 * WikiTrackBean, the object that keeps the visited-entry history and the current position in it.
 * Nothing here computes or checks values; everything is set from outside.
 */
package valdator.desk4web.wiki.actionforms;

import org.apache.struts.action.ActionForm;

public class WikiControllerActionForm extends ActionForm {

  private String folderId = null;
  private String objectId = null;
  private String wikiPath = null;
  private String wikiMountPointId = null;
  private String actualFolderId = null;
  private String wikiName = null;
  private String wikiDescription = null;
  /**
   * The found, access and lock flags start false, so any flag never set reads as not found, no
   * access or not locked.
   */
  private boolean wikiFound = false;
  private boolean wikiAddAccess = false;
  private boolean wikiWriteAccess = false;
  private boolean wikiDeleteAccess = false;
  private boolean wikiLocked = false;
  private String portalTabNumber = null;
  /**
   * Starts as an empty string, unlike the other string fields, so reading it before any set never
   * yields null.
   */
  private String wikiLastModifier = "";
  private boolean gotoPreviousTrack = false;
  private boolean gotoNextTrack = false;
  /**
   * String default "-1", matching OpenWikiActionForm and WikiTrackInfo.
   */
  private String trackId = "-1";
  /**
   * Null until set; getTrackBean returns the stored instance itself, so calls that move the track
   * position on it change the shared history.
   */
  private WikiTrackBean trackBean = null;
  private boolean refresh = false;
  private String counter = "-1";
  private boolean isVersioned = false;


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


  public String getWikiMountPointId() {
    return wikiMountPointId;
  }

  public void setWikiMountPointId(String wikiMountPointId) {
    this.wikiMountPointId = wikiMountPointId;
  }


  public String getActualFolderId() {
    return actualFolderId;
  }

  public void setActualFolderId(String actualFolderId) {
    this.actualFolderId = actualFolderId;
  }


  public String getWikiName() {
    return wikiName;
  }

  public void setWikiName(String wikiName) {
    this.wikiName = wikiName;
  }


  public String getWikiDescription() {
    return wikiDescription;
  }

  public void setWikiDescription(String wikiDescription) {
    this.wikiDescription = wikiDescription;
  }



  /**
   * A get-prefixed boolean getter is still a valid JavaBeans read method, so the property is named
   * wikiFound; the access and lock getters below follow the same pattern.
   */
  public boolean getWikiFound() {
    return wikiFound;
  }

  public void setWikiFound(boolean wikiFound) {
    this.wikiFound = wikiFound;
  }



  public boolean getWikiAddAccess() {
    return wikiAddAccess;
  }

  public void setWikiAddAccess(boolean wikiAddAccess) {
    this.wikiAddAccess = wikiAddAccess;
  }



  public boolean getWikiWriteAccess() {
    return wikiWriteAccess;
  }

  public void setWikiWriteAccess(boolean wikiWriteAccess) {
    this.wikiWriteAccess = wikiWriteAccess;
  }



  public boolean getWikiDeleteAccess() {
    return wikiDeleteAccess;
  }

  public void setWikiDeleteAccess(boolean wikiDeleteAccess) {
    this.wikiDeleteAccess = wikiDeleteAccess;
  }



  public boolean getWikiLocked() {
    return wikiLocked;
  }

  public void setWikiLocked(boolean wikiLocked) {
    this.wikiLocked = wikiLocked;
  }



  public String getObjectId() {
    return objectId;
  }

  public void setObjectId(String objectId) {
    this.objectId = objectId;
  }



  public String getPortalTabNumber() {
    return portalTabNumber;
  }

  public void setPortalTabNumber(String portalTabNumber) {
    this.portalTabNumber = portalTabNumber;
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


  public String getTrackId() {
    return trackId;
  }

  public void setTrackId(String trackId) {
    this.trackId = trackId;
  }

  public WikiTrackBean getTrackBean() {
    return trackBean;
  }

  public void setTrackBean(WikiTrackBean trackBean) {
    this.trackBean = trackBean;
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


  /**
   * Because the getter is getIsVersioned, the bean property is named isVersioned, not versioned;
   * request parameters and page expressions must use that full name.
   */
  public boolean getIsVersioned() {
    return isVersioned;
  }

  public void setIsVersioned(boolean isVersioned) {
    this.isVersioned = isVersioned;
  }


  public String getWikiLastModifier() {
    return wikiLastModifier;
  }

  public void setWikiLastModifier(String wikiLastModifier) {
    this.wikiLastModifier = wikiLastModifier;
  }


}
