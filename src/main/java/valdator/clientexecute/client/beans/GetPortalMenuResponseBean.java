/*
 * Response bean carrying the top-level portal menu entries; each PortalMenuItemBean can hold its
 * own child array, so the menu forms a tree.
 */
package valdator.clientexecute.client.beans;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;

public class GetPortalMenuResponseBean extends DynaGenericResponseBean {
  
  private PortalMenuItemBean[] portalMenuItems = null;

  public PortalMenuItemBean[] getPortalMenuItems() {
    return portalMenuItems;
  }

  public void setPortalMenuItems(PortalMenuItemBean[] portalMenuItems) {
    this.portalMenuItems = portalMenuItems;
  }
  
}
