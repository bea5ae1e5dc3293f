/*
 * Definition for pull-down menu areas. Its constructors forward to the main-entry parent
 * definition, and it can also set the reference area name under the key that
 * PullDownMenuAreaClientBean defines.
 */
package valdator.roiwebui.ejb.client.beans;

import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

public class PullDownMenuAreaClientBeanDefinition extends MenuEntryMainClientBeanDefinition
                                                  implements Serializable {

  public PullDownMenuAreaClientBeanDefinition(SessionController aController) throws Exception {
    super(aController, PullDownMenuAreaClientBean.CLASS_NAME);
  }

  public PullDownMenuAreaClientBeanDefinition(SessionController aController, String aClassName) throws Exception {
    super(aController, aClassName);
  }

  /**
   * Uses the bean's key constant and wraps the string the same way the bean's setter does.
   */
  public void setReferenceAreaName(String aValue) throws Exception {
    setAttribute(PullDownMenuAreaClientBean.REFERENCEAREANAME_ATTRIBUTE, AttributeValue.newAttributeValueObject(aValue));
  }

}
