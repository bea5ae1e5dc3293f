/*
 * Keeps wiki folders tied to their wiki mount point across create and add-item. A copy, marked by
 * the CopySuperObjectClientBean option, has its mount point cleared before creation. When a folder
 * without a mount point is added, it takes one from its container. Under a wiki folder it gets
 * that folder's mount point, written through a fresh definition and an update that carries the
 * doNotEA option. Under a mount point it gets the mount point itself, set directly on the bean.
 * Both hooks finish in CustomFolderObjectCallBack.
 */
package valdator.desk4web.wiki.ejb.callback;

import valdator.desk4web.wiki.ejb.client.beans.D4wWikiFolderClientBean;
import valdator.desk4web.wiki.ejb.client.beans.D4wWikiMountPointClientBean;
import valdator.roi.ejb.callback.CustomFolderObjectCallBack;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.SuperObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.SessionController;

/**
 * Call-back-methods for D4wWikiFolder Objects
 */
public class D4wWikiFolderCallBack extends CustomFolderObjectCallBack
{
  /**
   * Clears the wiki mount point when the object is created as a copy.
   *
   * @see valdator.roi.ejb.callback.CustomFolderObjectCallBack#executeBeforeCreate(valdator.roi.ejb.common.SessionController,
   *      valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition)
   */
  @Override
  public void executeBeforeCreate(SessionController sessionController, SuperObjectClientBeanDefinition def) throws Exception
  {
    // Only the presence of the copy option matters; a null definition skips the clearing.
    if (def != null && def.getSystemOption("CopySuperObjectClientBean") != null)
    {
      // Leaves the copy empty, so executeBeforeAddItem takes the mount point from the container
      // the copy is added to.
      def.setAttribute(D4wWikiFolderClientBean.WIKIMOUNTPOINT_ATTRIBUTE, null);
    }
    // Runs after the clearing, so the base create sees no mount point.
    super.executeBeforeCreate(sessionController, def);
  }

  /**
   * Executed before add item; takes over the wiki mount point of the parent.
   *
   * @see valdator.roi.ejb.callback.CustomFolderObjectCallBack#executeBeforeAddItem(valdator.roi.ejb.common.SessionController,
   *      valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition,
   *      valdator.roi.ejb.client.beans.SuperObjectClientBean,
   *      valdator.roi.ejb.client.beans.SuperObjectClientBean)
   */
  @Override
  public void executeBeforeAddItem(SessionController sessionController, SuperObjectClientBeanDefinition def, SuperObjectClientBean lo, SuperObjectClientBean ro) throws Exception
  {
    D4wWikiMountPointClientBean mountPoint = null;
    // Resolved through the session controller; an absent attribute and one naming no object both
    // count as unset.
    AttributeValue av = ro.getAttribute(D4wWikiFolderClientBean.WIKIMOUNTPOINT_ATTRIBUTE);
    // Set only if not explicitly set (i.e. clone)
    if (av == null || av.getGlobalObjectClientBean(sessionController) == null)
    {
      // lo is the container and ro the folder being added; the cast requires lo to be a
      // GlobalObjectClientBean.
      GlobalObjectClientBean gocb = (GlobalObjectClientBean) lo;
      if (gocb != null && gocb instanceof D4wWikiFolderClientBean)
      {
        // The child gets the parent folder's mount point, not the parent folder itself.
        mountPoint = (D4wWikiMountPointClientBean) (((D4wWikiFolderClientBean) gocb).getWikiMountPoint());
        // The definition's type comes from ro, for a wiki folder a
        // D4wWikiFolderClientBeanDefinition; the cast needs a GlobalObjectClientBeanDefinition.
        GlobalObjectClientBeanDefinition defWM = (GlobalObjectClientBeanDefinition) ro.getNewDefinition(sessionController);
        // The option is set before update, so it travels with the definition into that call.
        defWM.setSystemOption("doNotEA", "");
        defWM.setAttribute(D4wWikiFolderClientBean.WIKIMOUNTPOINT_ATTRIBUTE, AttributeValue.newAttributeValueObject(mountPoint));
        // This branch persists the value through update, while the mount-point branch below only
        // sets the attribute on ro.
        ro.update(defWM);
      } else if (gocb != null && gocb instanceof D4wWikiMountPointClientBean)
      {
        // Added straight under a mount point, the folder references that mount point.
        ro.setAttribute(D4wWikiFolderClientBean.WIKIMOUNTPOINT_ATTRIBUTE, AttributeValue.newAttributeValueObject(gocb));
        mountPoint = ((D4wWikiMountPointClientBean) gocb);
      }
    }
    // Always delegates last, after any mount point has been assigned.
    super.executeBeforeAddItem(sessionController, def, lo, ro);
  }
}
