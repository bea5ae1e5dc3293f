/*
 * Definition for pull-down menu entries. Both constructors forward to the menu-entry parent
 * definition, and the one-argument form supplies PULLDOWNMENUENTRY as the class name.
 */
package valdator.roiwebui.ejb.client.beans;

import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

public class PullDownMenuEntryClientBeanDefinition extends MenuEntryClientBeanDefinition
                                                  implements Serializable {

  public PullDownMenuEntryClientBeanDefinition(SessionController aController) throws Exception {
    super(aController, PullDownMenuEntryClientBean.CLASS_NAME);
  }

  /**
   * Takes a different class name in place of PULLDOWNMENUENTRY.
   */
  public PullDownMenuEntryClientBeanDefinition(SessionController aController, String aClassName) throws Exception {
    super(aController, aClassName);
  }

}
