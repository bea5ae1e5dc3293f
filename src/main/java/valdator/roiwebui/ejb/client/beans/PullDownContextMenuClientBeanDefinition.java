/*
 * Definition for pull-down context menus. Both constructors forward to the main-entry parent
 * definition, and the one-argument form supplies PULLDOWNCONTEXTMENU as the class name.
 */
package valdator.roiwebui.ejb.client.beans;

import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

public class PullDownContextMenuClientBeanDefinition extends MenuEntryMainClientBeanDefinition
                                                    implements Serializable {

  public PullDownContextMenuClientBeanDefinition(SessionController aController) throws Exception {
    super(aController, PullDownContextMenuClientBean.CLASS_NAME);
  }

  /**
   * Takes a different class name in place of PULLDOWNCONTEXTMENU.
   */
  public PullDownContextMenuClientBeanDefinition(SessionController aController, String aClassName) throws Exception {
    super(aController, aClassName);
  }

}
