/*
 * Wraps one link object with its parent object and an optional display label for a list built
 * through ListItemContainer. LinksTabLoadAction creates one per link, with the tab's object as
 * parent and no label. The name getters cast to GlobalObjectClientBean and return the class name,
 * and the area name is fixed to "LinksView".
 */
package valdator.desk4web.viewmasks.links.common;

import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.webcomponents.filelist.common.ListItemContainer;

/**
 * Container für die Liste der Links
 */
public class LinksItemContainer implements ListItemContainer
{
  private Object obj = null;
  private Object parentObj = null;
  private String displayIdentifier = null;

  public LinksItemContainer(Object obj, Object parentObj, String displayIdentifier)
  {
    this.displayIdentifier = displayIdentifier;
    this.obj = obj;
    this.parentObj = parentObj;
  }

  public Object getObject()
  {
    return this.obj;
  }

  /**
   * If the link is null or not a GlobalObjectClientBean, the caught exception is printed to stderr
   * and null is returned.
   */
  public String getObjectName()
  {
    GlobalObjectClientBean go = null;
    String className = null;

    try
    {
      go = (GlobalObjectClientBean) this.obj;
      className = go.getClassName();
    }
    catch (Exception ex)
    {
      ex.printStackTrace(System.err);
    }
    return className;
  }

  /**
   * Reads the parent's class name the same way and returns null on failure.
   */
  public String getParentObjectName()
  {
    GlobalObjectClientBean go = null;
    String className = null;

    try
    {
      go = (GlobalObjectClientBean) this.parentObj;
      className = go.getClassName();
    }
    catch (Exception ex)
    {
      ex.printStackTrace(System.err);
    }
    return className;
  }

  public String getAreaName()
  {
    return "LinksView";
  }

  /**
   * returns the displayIdentifier
   *
   * @return String displayIdentifier
   */
  public String getDisplayIdentifier()
  {
    return this.displayIdentifier;
  }

  /**
   * Setter for the displayIdentifier
   *
   * @param displayIdentifier
   */
  public void setDisplayIdentifier(String displayIdentifier)
  {
    this.displayIdentifier = displayIdentifier;
  }
}
