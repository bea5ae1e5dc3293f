/*
 * Empty bean handed to each tree node; it holds no state.
 */
package valdator.webcomponents.tree.common;

public class TreeSessionBean
{

  public TreeSessionBean()
  {
  }

}
