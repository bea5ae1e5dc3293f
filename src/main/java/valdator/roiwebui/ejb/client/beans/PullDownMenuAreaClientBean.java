/*
 * Client bean for pull-down menu areas that adds one string attribute, the reference area name. It
 * stores and reads that attribute through the inherited generic attribute calls under the key
 * REFERENCEAREANAME.
 */
package valdator.roiwebui.ejb.client.beans;

import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

public class PullDownMenuAreaClientBean extends MenuEntryMainClientBean implements Serializable {

  public static String CLASS_NAME = "PULLDOWNMENUAREA";

  /**
   * The definition class also writes under this key.
   */
  public static final String REFERENCEAREANAME_ATTRIBUTE = "REFERENCEAREANAME";

  public SuperObjectClientBeanDefinition getNewDefinition(SessionController aController) throws Exception {
    return new PullDownMenuAreaClientBeanDefinition(aController);
  }

  /**
   * Wraps the string in an AttributeValue before storing it under the shared key.
   */
  public void setReferenceAreaName(String aValue) throws Exception {
    setAttribute(REFERENCEAREANAME_ATTRIBUTE, AttributeValue.newAttributeValueObject(aValue));
  }

  /**
   * Reads the value stored under the same key and returns it as a string.
   */
  public String getReferenceAreaName() throws Exception {
    return getAttribute(REFERENCEAREANAME_ATTRIBUTE).getString();
  }

}
