/*
 * Definition for portal main menu entries. Both constructors only forward a session controller and
 * a class name to the main-entry parent definition.
 */
package valdator.roiwebui.ejb.client.beans;

import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

public class PortalMenuEntryMainClientBeanDefinition extends MenuEntryMainClientBeanDefinition implements Serializable {

  public PortalMenuEntryMainClientBeanDefinition(SessionController aController) throws Exception {
    super(aController, PortalMenuEntryMainClientBean.CLASS_NAME);
  }

  /**
   * Lets a caller supply its own class name.
   */
  public PortalMenuEntryMainClientBeanDefinition(SessionController aController, String aClassName) throws Exception {
    super(aController, aClassName);
  }

}
