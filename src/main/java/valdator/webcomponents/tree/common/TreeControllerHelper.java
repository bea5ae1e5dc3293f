/*
 * Picks the configuration for a tree node and builds the node and its renderer from it.
 * getTreeControlBean tries a fixed series of key combinations through TreeControllerConfigurator,
 * and each attempt itself falls back as getControlBean does. constructTreeNode creates both
 * objects by reflection, links them, and attaches the session bean and node id.
 */
package valdator.webcomponents.tree.common;

import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.tree.treenode.TreeNode;
import valdator.webcomponents.tree.treerenderer.TreeRenderer;

import java.lang.reflect.Constructor;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Helperclass for building a treestructure
 * 
 */
public class TreeControllerHelper
{

  private HttpServletRequest request = null;
  private TreeControllerConfigurator configurator = null;
  private WebContext webContext = null;

  /**
   * The configurator is built from the request, so its mandator comes from the request locale.
   */
  public TreeControllerHelper(
      WebContext webContext,
      HttpServletRequest request,
      HttpServletResponse response)
      throws Exception
  {
    this.request = request;
    this.webContext = webContext;
    this.configurator = new TreeControllerConfigurator(request);
  }

  /**
   * getter for TreeControlBean -> management of several nodes, data is read from the config type "TreeEntry"
   * 
   * the tree_control_entries are looked up in the precedence :
   *    1. areaname || objectname || parentobjectname (||displayidentifier)
   *    2. objectname (||displayidentifier)
   *    3. areaname (||displayidentifier)
   *    4. objectname || parentobjectname (||displayidentifier)
   *    5. areaname || objectname || DEFAULT (||displayidentifier)
   *    6. DEFAULT || objectname || DEFAULT (||displayidentifier)
   *    7. areaname || DEFAULT || DEFAULT (||displayidentifier)
   *    8. DEFAULT || DEFAULT || DEFAULT (||displayidentifier)
   * 
   * @return
   */
  public TreeControlBean getTreeControlBean(
      String objectName, String areaName, String parentObjectName, String displayIdentifier)
  {
    // Stops at the first match. Each getControlBean call also tries the key without the display
    // identifier and with DEFAULT appended, so more keys are checked than the eight steps listed.
    TreeControlBean tcb = null;
    
    tcb = configurator.getControlBean(objectName, areaName, parentObjectName, displayIdentifier);
    if (tcb == null) {
      tcb = configurator.getControlBean(objectName, null, null, displayIdentifier);
    }
    if (tcb == null) {
      tcb = configurator.getControlBean(null, areaName, null, displayIdentifier);
    }
    if (tcb == null) {
      tcb = configurator.getControlBean(objectName, null, parentObjectName, displayIdentifier);
    }
    if (tcb == null) {
      tcb = configurator.getControlBean(objectName, areaName, "DEFAULT", displayIdentifier);
    }
    if (tcb == null) {
      tcb = configurator.getControlBean(objectName, "DEFAULT", "DEFAULT", displayIdentifier);
    }
    if (tcb == null) {
      tcb = configurator.getControlBean("DEFAULT", areaName, "DEFAULT", displayIdentifier);
    }
    if (tcb == null) {
      tcb = configurator.getControlBean("DEFAULT", "DEFAULT", "DEFAULT", displayIdentifier);
    }
    
    return tcb;
  }

  /**
   * Returns null when no configuration matches, a class cannot be loaded or constructed, or any
   * other exception occurs. The exception is printed to System.err instead of being thrown.
   */
  public TreeNode constructTreeNode(
      String objectName,
      String areaName,
      String parentObjectName,
      String nodeId,
      TreeSessionBean tsb, String displayIdentifier)
  {
    TreeNode treeNode = null;
    try {
      TreeControlBean tcb = getTreeControlBean(
          objectName,
          areaName,
          parentObjectName, displayIdentifier);

      String treeNodeS = tcb.getTreeNode();
      String treeRendererS = tcb.getTreeRenderer();

      // Both classes must declare a constructor with exactly one WebContext parameter, or
      // getDeclaredConstructor throws and null is returned.
      Class c = Class.forName(treeNodeS);
      Constructor constr = c.getDeclaredConstructor(new Class[] { WebContext.class });

      treeNode = (TreeNode) constr.newInstance(new Object[] { webContext });
      treeNode.setTreeSessionBean(tsb);
      treeNode.setId(nodeId);
      
      c = Class.forName(treeRendererS);
      constr = c.getDeclaredConstructor(new Class[] { WebContext.class });

      TreeRenderer treeRenderer = (TreeRenderer) constr.newInstance(new Object[] { webContext });
      treeNode.setTreeRenderer(treeRenderer);
      treeNode.setTreeSessionBean(tsb);
      // Back-link so the renderer can reach the node it draws; node and renderer refer to each
      // other.
      treeRenderer.setTreeNode(treeNode);

    }
    catch (Exception e) {
      e.printStackTrace(System.err);
    }

    return treeNode;
  }

}
