/*
 * Client-side bean for objects of class D4WADDRESSUSERRELATION, derived from the plain relation
 * base bean rather than the allocation variant used for phone relations. getNewDefinition pairs it
 * with D4wAddressUserRelationClientBeanDefinition, whose one-argument constructor reads
 * CLASS_NAME. Deleting the right-hand object goes through the inherited delete, called on the
 * given definition. The one-argument recycle delete forwards to the two-argument form.
 */
package valdator.desk4web.address.ejb.client.beans;

import valdator.roi.ejb.client.beans.AccessControlListObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.RelationObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

public class D4wAddressUserRelationClientBean extends RelationObjectClientBean implements Serializable {

  public static String CLASS_NAME = "D4WADDRESSUSERRELATION";

  public D4wAddressUserRelationClientBean() {
  }

  @Override
  public SuperObjectClientBeanDefinition getNewDefinition(SessionController aSessionController) throws Exception {
    return new D4wAddressUserRelationClientBeanDefinition(aSessionController);
  }

  @Override
  public void deleteRightObject(SuperObjectClientBeanDefinition anObjectDefinition) throws Exception {
    delete(anObjectDefinition);
  }

  @Override
  public void deleteToRecycle(GlobalObjectClientBeanDefinition anObjectDefinition) throws Exception {
    // Zero is passed as the relation offset, so callers that need a different offset must call the
    // two-argument overload directly.
    deleteToRecycle(anObjectDefinition, 0);
  }

  @Override
  public void deleteToRecycle(GlobalObjectClientBeanDefinition anObjectDefinition, int aRelationOffset) throws Exception {

  }

  @Override
  public void undelete(GlobalObjectClientBeanDefinition anObjectDefinition) throws Exception {

  }

  @Override
  public void leaveAcl(AccessControlListObjectClientBean anACLWithoutTarget, SuperObjectClientBeanDefinition anObjectDefinition) throws Exception {

  }

  @Override
  public void copyRightObject(SuperObjectClientBeanDefinition aRightObjectDefinition, SuperObjectClientBean aNewLeftObject) throws Exception {

  }

}
