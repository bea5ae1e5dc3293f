/*
 * Type description for phone-relation client beans; both constructors pass the session controller
 * and a class name to the allocation-relation definition base. The one-argument form always uses
 * D4wAddressPhoneRelationClientBean.CLASS_NAME, while the two-argument form accepts any class
 * name, so it can describe a differently named class that has the same structure.
 */
package valdator.desk4web.address.ejb.client.beans;

import valdator.roi.ejb.client.beans.AllocationRelationObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

public class D4wAddressPhoneRelationClientBeanDefinition extends AllocationRelationObjectClientBeanDefinition implements Serializable {

  public D4wAddressPhoneRelationClientBeanDefinition(SessionController aSessionController) throws Exception {
    super(aSessionController, D4wAddressPhoneRelationClientBean.CLASS_NAME);
  }

  public D4wAddressPhoneRelationClientBeanDefinition(SessionController aSessionController, String aClassName) throws Exception {
    super(aSessionController, aClassName);
  }
}
