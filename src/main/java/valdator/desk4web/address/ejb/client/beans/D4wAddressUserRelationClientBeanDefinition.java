/*
 * Type description for user-relation client beans, passing the session controller and a class name
 * to the plain relation definition base. The one-argument constructor always uses
 * D4wAddressUserRelationClientBean.CLASS_NAME, and the two-argument constructor accepts any other
 * name.
 */
package valdator.desk4web.address.ejb.client.beans;

import valdator.roi.ejb.client.beans.RelationObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

public class D4wAddressUserRelationClientBeanDefinition extends RelationObjectClientBeanDefinition implements Serializable {

  public D4wAddressUserRelationClientBeanDefinition(SessionController aSessionController) throws Exception {
    super(aSessionController, D4wAddressUserRelationClientBean.CLASS_NAME);
  }

  public D4wAddressUserRelationClientBeanDefinition(SessionController aSessionController, String aClassName) throws Exception {
    super(aSessionController, aClassName);
  }
}
