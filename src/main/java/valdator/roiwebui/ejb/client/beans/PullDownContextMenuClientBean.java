/*
 * Client bean for pull-down context menus, with the class name PULLDOWNCONTEXTMENU, which creates
 * its matching definition type when asked.
 */
package valdator.roiwebui.ejb.client.beans;

import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

public class PullDownContextMenuClientBean extends MenuEntryMainClientBean implements Serializable {

  /**
   * The one-argument constructor of PullDownContextMenuClientBeanDefinition passes this to its
   * parent as the class name.
   */
  public static String CLASS_NAME = "PULLDOWNCONTEXTMENU";

  @Override
  public SuperObjectClientBeanDefinition getNewDefinition(SessionController aController) throws Exception {
    return (SuperObjectClientBeanDefinition)new PullDownContextMenuClientBeanDefinition(aController);
  }

}
