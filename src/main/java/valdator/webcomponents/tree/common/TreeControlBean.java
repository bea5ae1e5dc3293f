/*
 * Holds one tree configuration entry. The area, object, parent object and display identifier form
 * its lookup key, and the two class names say which node and renderer to build.
 * TreeControllerConfigurator fills it from XML, and TreeControllerHelper.constructTreeNode
 * instantiates its class names.
 */
package valdator.webcomponents.tree.common;

/**
 * Bean for identifying the realization objects for a tree.
 * 
 */
public class TreeControlBean
{

  private String areaName = null;
  private String objectName = null;
  /**
   * Fully qualified class name loaded with Class.forName; the class must declare a constructor
   * taking a single WebContext.
   */
  private String treeNode = null;
  /**
   * Fully qualified renderer class name; it needs the same single WebContext constructor as the
   * node class.
   */
  private String treeRenderer = null;
  private String parentObjectName = null;
  private String displayIdentifier = null;;

  public TreeControlBean()
  {
  }
  
  public String getObjectName()
  {
    return objectName;
  }

  public void setObjectName(String s)
  {
    objectName = s;
  }

  public String getTreeNode()
  {
    return treeNode;
  }

  public void setTreeNode(String s)
  {
    treeNode = s;
  }

  public String getTreeRenderer()
  {
    return treeRenderer;
  }

  public void setTreeRenderer(String r)
  {
    treeRenderer = r;
  }

  public String getAreaName()
  {
    return areaName;
  }

  public void setAreaName(String n)
  {
    areaName = n;
  }

  public String getParentObjectName()
  {
    return parentObjectName;
  }

  public void setParentObjectName(String n)
  {
    parentObjectName = n;
  }

  public String getDisplayIdentifier() {
    return displayIdentifier;
  }

  public void setDisplayIdentifier(String displayIdentifier) {
    this.displayIdentifier = displayIdentifier;
  }



}
