/*
 * Client bean for main pull-down menu entries that extends the main-entry bean and creates its
 * matching definition type.
 */
package valdator.roiwebui.ejb.client.beans;

import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

public class PullDownMenuEntryMainClientBean extends MenuEntryMainClientBean implements Serializable {

  /**
   * The one-argument definition constructor passes this class name to its parent.
   */
  public static String CLASS_NAME = "PULLDOWNMENUENTRYMAIN";


  public SuperObjectClientBeanDefinition getNewDefinition(SessionController aController) throws Exception {
    return new PullDownMenuEntryMainClientBeanDefinition(aController);
  }

}
