/*
 * Definition of the address note relation class, which defaults to the note relation bean's class
 * name and passes the session to the allocation relation definition.
 */
package valdator.desk4web.address.ejb.client.beans;

import valdator.roi.ejb.client.beans.AllocationRelationObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

public class D4wAddressNoteRelationClientBeanDefinition extends AllocationRelationObjectClientBeanDefinition implements Serializable
{

  public D4wAddressNoteRelationClientBeanDefinition(SessionController sc) throws Exception
  {
    super(sc, D4wAddressNoteRelationClientBean.CLASS_NAME);
  }
  

  /**
   * Passes the given class name through unchanged, so this definition can describe another
   * relation class.
   */
  public D4wAddressNoteRelationClientBeanDefinition(SessionController sc, String className) throws Exception
  {
    super(sc, className);
  }
  
}
