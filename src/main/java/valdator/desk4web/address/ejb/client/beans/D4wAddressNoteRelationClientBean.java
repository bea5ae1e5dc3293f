/*
 * Client bean for the address note relation, an allocation relation whose getNewDefinition creates
 * the matching note relation definition bound to the given session.
 */
package valdator.desk4web.address.ejb.client.beans;

import valdator.roi.ejb.client.beans.AllocationRelationObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

public class D4wAddressNoteRelationClientBean extends AllocationRelationObjectClientBean implements Serializable
{

  /**
   * Class name shared with the definition's constructor, so bean and definition resolve to the
   * same object class.
   */
  public static String CLASS_NAME = "D4WADDRESSNOTERELATION";


  public D4wAddressNoteRelationClientBean()
  {
    super();
  }


  public SuperObjectClientBeanDefinition getNewDefinition(SessionController sc) throws Exception
  {
    return new D4wAddressNoteRelationClientBeanDefinition(sc);
  }

}
