/*
 * Client-side bean for objects of class D4WADDRESSPHONERELATION, built on the allocation-relation
 * base bean. Its one override gives the base class a D4wAddressPhoneRelationClientBeanDefinition,
 * whose one-argument constructor reads CLASS_NAME.
 */
package valdator.desk4web.address.ejb.client.beans;

import valdator.roi.ejb.client.beans.AllocationRelationObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

public class D4wAddressPhoneRelationClientBean extends AllocationRelationObjectClientBean implements Serializable {

  /**
   * The field is public and not final, so reassigning it changes the name used by every definition
   * built afterwards through the one-argument constructor.
   */
  public static String CLASS_NAME = "D4WADDRESSPHONERELATION";

  public D4wAddressPhoneRelationClientBean() {
  }

  @Override
  public SuperObjectClientBeanDefinition getNewDefinition(SessionController aSessionController) throws Exception {
    return new D4wAddressPhoneRelationClientBeanDefinition(aSessionController);
  }

}
