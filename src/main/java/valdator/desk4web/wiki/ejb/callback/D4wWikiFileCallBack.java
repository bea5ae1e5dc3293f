/*
 * Keeps each wiki file tied to the wiki mount point it lives under, across the create and add-item
 * hooks. A create whose definition carries the CopySuperObjectClientBean option has its mount
 * point cleared first. When the file is later added to a container and has no mount point yet, it
 * takes one from that container. From a wiki folder it takes that folder's mount point; from a
 * mount point it takes the mount point itself. Both hooks then delegate to
 * CustomFileObjectCallBack.
 */
package valdator.desk4web.wiki.ejb.callback;

import valdator.desk4web.wiki.ejb.client.beans.D4wWikiFileClientBean;
import valdator.desk4web.wiki.ejb.client.beans.D4wWikiFolderClientBean;
import valdator.desk4web.wiki.ejb.client.beans.D4wWikiMountPointClientBean;
import valdator.roi.ejb.callback.CustomFileObjectCallBack;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.SessionController;

/**
 * Call-back-methods for D4wWikiFile Objects
 */
public class D4wWikiFileCallBack extends CustomFileObjectCallBack
{
  /**
   * Clears the wiki mount point when the object is created as a copy.
   *
   * @see valdator.roi.ejb.callback.CustomFileObjectCallBack#executeBeforeCreate(valdator.roi.ejb.common.SessionController,
   *      valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition)
   */
  @Override
  public void executeBeforeCreate(SessionController sessionController, SuperObjectClientBeanDefinition def) throws Exception
  {
    // Only the presence of the copy option counts, not its value; a null definition skips the
    // clearing.
    if (def != null && def.getSystemOption("CopySuperObjectClientBean") != null)
    {
      // A copy thus starts without a mount point, and executeBeforeAddItem fills an empty one from
      // the container it is added to.
      def.setAttribute(D4wWikiFileClientBean.WIKIMOUNTPOINT_ATTRIBUTE, null);
    }
    // Runs after the clearing, so the base create logic sees the definition without a mount point.
    super.executeBeforeCreate(sessionController, def);
  }

  /**
   * Executed before add item; takes over the wiki mount point of the parent.
   *
   * @see valdator.roi.ejb.callback.CustomFileObjectCallBack#executeBeforeAddItem(valdator.roi.ejb.common.SessionController,
   *      valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition,
   *      valdator.roi.ejb.client.beans.SuperObjectClientBean,
   *      valdator.roi.ejb.client.beans.SuperObjectClientBean)
   */
  @Override
  public void executeBeforeAddItem(SessionController sessionController, SuperObjectClientBeanDefinition def, SuperObjectClientBean lo, SuperObjectClientBean ro) throws Exception
  {
    D4wWikiMountPointClientBean mountPoint = null;

    // The value is resolved through the session controller; a missing attribute and a reference
    // that resolves to no object are both treated as unset.
    AttributeValue av = ro.getAttribute(D4wWikiFileClientBean.WIKIMOUNTPOINT_ATTRIBUTE);
    // Set only if not explicitly set (i.e. clone)
    if (av == null || av.getGlobalObjectClientBean(sessionController) == null)
    {
      // lo is the container and ro the item being added; lo must be a GlobalObjectClientBean or
      // this cast throws.
      GlobalObjectClientBean gocb = (GlobalObjectClientBean) lo;
      // Any other container type leaves the item's mount point untouched.
      if (gocb != null && gocb instanceof D4wWikiFolderClientBean)
      {
        // The item inherits the folder's own mount point, so files nested in folders share the
        // mount point of the folder above them.
        mountPoint = (D4wWikiMountPointClientBean) (((D4wWikiFolderClientBean) gocb).getWikiMountPoint());
        ro.setAttribute(D4wWikiFileClientBean.WIKIMOUNTPOINT_ATTRIBUTE, AttributeValue.newAttributeValueObject(mountPoint));
      } else if (gocb != null && gocb instanceof D4wWikiMountPointClientBean)
      {
        // Added directly under a mount point, the file points at that mount point itself.
        ro.setAttribute(D4wWikiFileClientBean.WIKIMOUNTPOINT_ATTRIBUTE, AttributeValue.newAttributeValueObject(gocb));
        mountPoint = ((D4wWikiMountPointClientBean) gocb);
      }
    }
    // The base hook always runs last, after any mount point has been filled in.
    super.executeBeforeAddItem(sessionController, def, lo, ro);
  }

}
