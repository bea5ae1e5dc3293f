/*
 * Struts form bean that only stores values through plain accessors: folder, object, actual folder
 * and diff wiki identifiers, a wiki path and description, a portal tab number and two
 * modifier/date pairs. Every field starts null, and nothing here checks or relates the values; the
 * code that sets them decides what they mean.
 */
package valdator.desk4web.wiki.actionforms;

import java.util.Date;

import org.apache.struts.action.ActionForm;

public class DiffWikiControllerActionForm extends ActionForm {

  private String folderId = null;
  private String objectId = null;
  private String wikiPath = null;
  private String diffWikiId = null;
  private String actualFolderId = null;
  private String wikiDescription = null;
  /**
   * Fields ending in 1 and 2 form two parallel pairs of last modifier and last modify date; only
   * the matching suffix ties a name to its date.
   */
  private String wikiLastModifier1 = null;
  /**
   * The getter returns the same mutable Date object the setter stored, so changing that object
   * afterwards also changes what this form holds.
   */
  private Date wikiLastModifyDate1 = null;
  private String wikiLastModifier2 = null;
  private Date wikiLastModifyDate2 = null;

  /**
   * Stored as a string; no number parsing or range check happens here.
   */
  private String portalTabNumber = null;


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

  public String getActualFolderId() {
    return actualFolderId;
  }

  public void setActualFolderId(String actualFolderId) {
    this.actualFolderId = actualFolderId;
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

  public String getDiffWikiId() {
    return diffWikiId;
  }

  public void setDiffWikiId(String diffWikiId) {
    this.diffWikiId = diffWikiId;
  }

  public String getWikiLastModifier1() {
    return wikiLastModifier1;
  }

  public void setWikiLastModifier1(String wikiLastModifier1) {
    this.wikiLastModifier1 = wikiLastModifier1;
  }


  public Date getWikiLastModifyDate1() {
    return wikiLastModifyDate1;
  }

  public void setWikiLastModifyDate1(Date wikiLastModifyDate1) {
    this.wikiLastModifyDate1 = wikiLastModifyDate1;
  }


  public String getWikiLastModifier2() {
    return wikiLastModifier2;
  }

  public void setWikiLastModifier2(String wikiLastModifier2) {
    this.wikiLastModifier2 = wikiLastModifier2;
  }


  public Date getWikiLastModifyDate2() {
    return wikiLastModifyDate2;
  }

  public void setWikiLastModifyDate2(Date wikiLastModifyDate2) {
    this.wikiLastModifyDate2 = wikiLastModifyDate2;
  }

  public String getWikiDescription() {
    return wikiDescription;
  }

  public void setWikiDescription(String wikiDescription) {
    this.wikiDescription = wikiDescription;
  }

}
