/*
 * Client bean for pull-down menu separators, built on the plain menu-entry bean, which creates its
 * matching definition type.
 */
package valdator.roiwebui.ejb.client.beans;

import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

public class PullDownMenuSeperatorClientBean extends MenuEntryClientBean implements Serializable {

  /**
   * The one-argument definition constructor passes this class name to its parent.
   */
  public static String CLASS_NAME = "PULLDOWNMENUSEPERATOR";

  public SuperObjectClientBeanDefinition getNewDefinition(SessionController aController) throws Exception {
    return new PullDownMenuSeperatorClientBeanDefinition(aController);
  }

}
