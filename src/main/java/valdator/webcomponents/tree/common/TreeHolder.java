/*
 * Keeps one node cache per HTTP session, stored as a session attribute named after this class.
 * getInstance creates it on first use and returns the same instance afterwards.
 */
package valdator.webcomponents.tree.common;

import valdator.webcomponents.common.WebSessionHelper;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class TreeHolder
{

  private Hashtable nodeCache = new Hashtable();

  public TreeHolder()
  {
  }

  public Hashtable getNodeCache()
  {
    return nodeCache;
  }

  /**
   * baut eine Instanz aus der Session des übergebenen Requests auf
   *
   * @param request
   * @return
   */
  public static TreeHolder getInstance(HttpServletRequest request)
  {
    TreeHolder treeHolder = null;
    HttpSession session = WebSessionHelper.getSession(request);
    return getInstance(session);
  }

  public static TreeHolder getInstance(HttpSession httpSession)
  {
    TreeHolder treeHolder = null;

    // Locking on the class means two concurrent requests in one session cannot each create a
    // holder and overwrite the other's attribute.
    synchronized (TreeHolder.class)
    {
      Object o = httpSession.getAttribute(TreeHolder.class.getName());
      if (o == null)
      {
        treeHolder = new TreeHolder();
        httpSession.setAttribute(TreeHolder.class.getName(), treeHolder);
      }
      else
      {
        treeHolder = (TreeHolder) o;
      }
    }

    return treeHolder;
  }

  /**
   * loescht den Node mit der uebergebenen Id aus dem Hashtable.
   *
   * @param id
   */
  public synchronized void removeNode(String id)
  {
    // Removing an absent id does nothing. A null id throws NullPointerException, because Hashtable
    // rejects null keys.
    if (this.nodeCache.containsKey(id))
    {
      this.nodeCache.remove(id);
    }
  }

}
