/*
 * Sets up wiki mount points through three hooks. Before creation, every mount point is forced into
 * the D4wWikiArea area. After a creation that is not a copy, it gets a ".media" subfolder. The
 * subfolder copies its area name, ACL and scope ACLs from the folder in the addToFolder system
 * option when one is given. Before an item is added, wiki files, folders and mount points without
 * a mount point of their own take this one. Each hook ends by calling the
 * CustomFolderObjectCallBack version.
 */
package valdator.desk4web.wiki.ejb.callback;

import valdator.desk4web.wiki.ejb.client.beans.D4wWikiFileClientBean;
import valdator.desk4web.wiki.ejb.client.beans.D4wWikiFolderClientBean;
import valdator.desk4web.wiki.ejb.client.beans.D4wWikiMountPointClientBean;
import valdator.roi.ejb.callback.CustomFolderObjectCallBack;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.sessionfacade.beans.FolderObjectSessionFacade;

public class D4wWikiMountPointCallBack extends CustomFolderObjectCallBack
{
  /**
   * The area name is set unconditionally, so any value the caller put in the definition is
   * replaced before the base create runs.
   */
  @Override
  public void executeBeforeCreate(SessionController sessionController, SuperObjectClientBeanDefinition def) throws Exception
  {
    // Set areaname to the correct area
    def.setAttribute(FolderObjectClientBean.AREANAME_ATTRIBUTE, AttributeValue.newAttributeValueObject("D4wWikiArea"));
    // Delegates after the area is fixed, so the base create sees "D4wWikiArea".
    super.executeBeforeCreate(sessionController, def);
  }

  /**
   * Runs once the mount point exists, because the new subfolder is added to clientBean as a child.
   */
  @Override
  public void executeAfterCreate(SessionController sessionController, SuperObjectClientBeanDefinition def, SuperObjectClientBean clientBean) throws Exception
  {
    // Create the ".media" sub folder for a newly created mount point (not for copies)
    if (def == null || def.getSystemOption("CopySuperObjectClientBean") == null)
    {
      // A separate facade collects the subfolder's attributes and creates it in one create call.
      FolderObjectSessionFacade folderSessionFacade = new FolderObjectSessionFacade(sessionController);
      folderSessionFacade.setClassnameFromDestinationFolder(false);
      // The option must hold a FolderObjectClientBean or the cast throws; when it is absent, the
      // result is null.
      FolderObjectClientBean parentFolder = (FolderObjectClientBean) def.getSystemOption("addToFolder");
      // Every newly created mount point gets a subfolder with this same name.
      folderSessionFacade.setAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE, ".media");
      // Without a parent folder, the subfolder is created with only its name set on the facade.
      if (parentFolder != null)
      {
        // Area, ACL and scope ACLs come from the parent folder, not the mount point, so the
        // subfolder can sit in a different area than "D4wWikiArea".
        folderSessionFacade.setAttribute(FolderObjectClientBean.AREANAME_ATTRIBUTE, parentFolder.getAreaName());
        folderSessionFacade.setAttribute(GlobalObjectClientBean.ACL_ATTRIBUTE, parentFolder.getAcl());
        folderSessionFacade.setSystemOption("setScopeAcls", parentFolder.getScopeAclsById());
      }
      // The created folder is then added under clientBean, which must be a
      // D4wWikiMountPointClientBean for the cast to succeed.
      GlobalObjectClientBean modifiedObject = folderSessionFacade.create();
      ((D4wWikiMountPointClientBean) clientBean).addItem(modifiedObject);
    }

    // The base hook runs after the subfolder is attached, and also for copies.
    super.executeAfterCreate(sessionController, def, clientBean);
  }

  /**
   * Executed before add item; wiki objects take over the wiki mount point of the parent.
   *
   * @see valdator.roi.ejb.callback.CustomFolderObjectCallBack#executeBeforeAddItem(valdator.roi.ejb.common.SessionController,
   *      valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition,
   *      valdator.roi.ejb.client.beans.SuperObjectClientBean,
   *      valdator.roi.ejb.client.beans.SuperObjectClientBean)
   */
  @Override
  public void executeBeforeAddItem(SessionController sessionController, SuperObjectClientBeanDefinition def, SuperObjectClientBean lo, SuperObjectClientBean ro) throws Exception
  {
    // Only the three wiki types get a mount point; any other item goes straight to the base hook.
    if ((ro instanceof D4wWikiFileClientBean || ro instanceof D4wWikiFolderClientBean || ro instanceof D4wWikiMountPointClientBean))
    {
      D4wWikiMountPointClientBean mountPoint = null;
      // The file class's constant is used for all three types; the folder class defines the same
      // "WIKIMOUNTPOINT" string.
      AttributeValue av = ro.getAttribute(D4wWikiFileClientBean.WIKIMOUNTPOINT_ATTRIBUTE);
      // Set only if not explicitly set (i.e. clone)
      if (av == null || av.getGlobalObjectClientBean(sessionController) == null)
      {
        // lo is the container, and the cast requires it to be a GlobalObjectClientBean.
        GlobalObjectClientBean gocb = (GlobalObjectClientBean) lo;
        if (gocb != null && gocb instanceof D4wWikiFolderClientBean)
        {
          // Under a wiki folder, the item takes that folder's mount point.
          mountPoint = (D4wWikiMountPointClientBean) (((D4wWikiFolderClientBean) gocb).getWikiMountPoint());
          ro.setAttribute(D4wWikiFileClientBean.WIKIMOUNTPOINT_ATTRIBUTE, AttributeValue.newAttributeValueObject(mountPoint));
        } else if (gocb != null && gocb instanceof D4wWikiMountPointClientBean)
        {
          // Under a mount point, the item references the mount point directly.
          ro.setAttribute(D4wWikiFileClientBean.WIKIMOUNTPOINT_ATTRIBUTE, AttributeValue.newAttributeValueObject(gocb));
          mountPoint = ((D4wWikiMountPointClientBean) gocb);
        }
      }
    }
    // Always delegates, whether or not the item was a wiki type.
    super.executeBeforeAddItem(sessionController, def, lo, ro);
  }
}
