/*
 * Gives a parameter access identifier its own access control list, whose name is derived from the
 * identifier. The list is looked up by that name first and is created only if none exists. A new
 * list is created in a transaction, placed in a fixed administration folder and filled with copies
 * of the identifier's current entries, and only then assigned to the identifier.
 */
package valdator.roiwebui.ejb.common;

import valdator.roi.ejb.client.beans.AccessControlEntryObjectClientBean;
import valdator.roi.ejb.client.beans.AccessControlEntryObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.AccessControlListObjectClientBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.RoiFileSystem;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.sessionfacade.beans.CustomAclObjectSessionFacade;
import valdator.roiwebui.ejb.client.beans.ParameterAccessIdentifierClientBean;

public class ParameterAccessIdentifierUtils {

  private SessionController sessionController = null;

  public ParameterAccessIdentifierUtils(SessionController aSessionController) {
    sessionController = aSessionController;
  }

  public AccessControlListObjectClientBean createAclForIdentifier(ParameterAccessIdentifierClientBean aIdentifier) throws Exception {
    AccessControlListObjectClientBean acl = null;

    String name = aIdentifier.getName();
    // An identifier named ABC yields ACL_PAI_ABC_, and a null name yields ACL_PAI_null_ through
    // Java string concatenation.
    String aclname = "ACL_PAI_"+name+"_";

    acl = sessionController.getAclByName(aclname);

    // If a list with that name already exists, it is returned unchanged and the identifier keeps
    // its current list.
    if(acl==null) {
      CustomAclObjectSessionFacade facade = new CustomAclObjectSessionFacade(sessionController);
      facade.setWithTransaction(true);
      facade.setAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE, aclname);
      RoiFileSystem rfs = new RoiFileSystem(sessionController);
      FolderObjectClientBean destinationFolder = rfs.createFullpath("/valdator/roi/Administration/Role/ParameterAccessIdentifierAcls");
      facade.setDestinationFolder(destinationFolder);
      acl = (AccessControlListObjectClientBean) facade.create();
      // The entries are copied before the identifier is switched to the new list, because
      // completeAcl reads them from the identifier's old list.
      completeAcl(acl, aIdentifier.getAcl());
      aIdentifier.setAcl(acl);
    }
    return acl;
  }

  private void completeAcl(AccessControlListObjectClientBean aNewAcl, AccessControlListObjectClientBean aOldAcl) throws Exception {
    AccessControlEntryObjectClientBean[] allEntries = aOldAcl.getAccessControlEntries();
    if(allEntries!=null) {
      int len = allEntries.length;
      for(int i=0;i<len;i++) {
        // Each old entry gets a fresh definition that carries its granted flag, grantee and
        // permission bundles and points at the new list, and is then applied through
        // grantOrRevokeAccess.
        AccessControlEntryObjectClientBeanDefinition def = (AccessControlEntryObjectClientBeanDefinition) allEntries[i].getNewDefinition(sessionController);
        def.setGranted(allEntries[i].getGranted());
        def.setGrantee(allEntries[i].getGrantee());
        def.setAcl(aNewAcl);
        def.addPermissionBundles(allEntries[i].getPermissionBundleObjects());
        aNewAcl.grantOrRevokeAccess(def);
      }
    }
  }

}
