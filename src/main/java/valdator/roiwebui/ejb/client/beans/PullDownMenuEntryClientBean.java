/*
 * Client bean for pull-down menu entries, built on the plain menu-entry bean rather than the
 * main-entry one, which creates its own definition type.
 */
package valdator.roiwebui.ejb.client.beans;

import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

public class PullDownMenuEntryClientBean extends MenuEntryClientBean implements Serializable {

  /**
   * The one-argument definition constructor uses this as its class name.
   */
  public static String CLASS_NAME = "PULLDOWNMENUENTRY";

  public SuperObjectClientBeanDefinition getNewDefinition(SessionController aController) throws Exception {
    return new PullDownMenuEntryClientBeanDefinition(aController);
  }

}
