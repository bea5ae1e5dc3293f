/*
 * Definition for main pull-down menu entries. Both constructors forward to the main-entry parent
 * definition, and the one-argument form supplies PULLDOWNMENUENTRYMAIN as the class name.
 */
package valdator.roiwebui.ejb.client.beans;

import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

public class PullDownMenuEntryMainClientBeanDefinition extends MenuEntryMainClientBeanDefinition
                                                      implements Serializable {

  public PullDownMenuEntryMainClientBeanDefinition(SessionController aController) throws Exception {
    super(aController, PullDownMenuEntryMainClientBean.CLASS_NAME);
  }

  /**
   * Takes a different class name in place of PULLDOWNMENUENTRYMAIN.
   */
  public PullDownMenuEntryMainClientBeanDefinition(SessionController aController, String aClassName) throws Exception {
    super(aController, aClassName);
  }

}
