package valdator.agceptit.dynawebservices.client.metadb.beans;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;

/**
 * Whether the web service session's login is still connected.
 */
public class IsConnectedResponseBean extends DynaGenericResponseBean {
  private boolean                   isConnected   = false;

  public boolean getIsConnected() {
    return isConnected;
  }

  public void setIsConnected(boolean isConnected) {
    this.isConnected = isConnected;
  }
}
