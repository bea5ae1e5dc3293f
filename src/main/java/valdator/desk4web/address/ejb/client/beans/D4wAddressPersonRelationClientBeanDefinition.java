/*
 * Definition of the container-to-person relation class, which defaults to the relation bean's
 * class name.
 */
package valdator.desk4web.address.ejb.client.beans;

import valdator.roi.ejb.client.beans.RelationObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

public class D4wAddressPersonRelationClientBeanDefinition extends RelationObjectClientBeanDefinition implements Serializable
{

  public D4wAddressPersonRelationClientBeanDefinition(SessionController sc) throws Exception
  {
    super(sc, D4wAddressPersonRelationClientBean.CLASS_NAME);
  }
  

  /**
   * Passes the given class name through unchanged to the relation definition.
   */
  public D4wAddressPersonRelationClientBeanDefinition(SessionController sc, String className) throws Exception
  {
    super(sc, className);
  }

}
