/*
 * Definition for pull-down menu separators. Both constructors forward to the menu-entry parent
 * definition, and the one-argument form supplies PULLDOWNMENUSEPERATOR as the class name.
 */
package valdator.roiwebui.ejb.client.beans;

import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

public class PullDownMenuSeperatorClientBeanDefinition extends MenuEntryClientBeanDefinition
                                                       implements Serializable {

  public PullDownMenuSeperatorClientBeanDefinition(SessionController aController) throws Exception {
    super(aController, PullDownMenuSeperatorClientBean.CLASS_NAME);
  }

  /**
   * Takes a different class name in place of PULLDOWNMENUSEPERATOR.
   */
  public PullDownMenuSeperatorClientBeanDefinition(SessionController aController, String aClassName) throws Exception {
    super(aController, aClassName);
  }

}
