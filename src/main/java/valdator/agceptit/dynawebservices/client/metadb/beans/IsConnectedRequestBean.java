/*
 * Connection-status request whose getNeedsConnection always reports false.
 */
package valdator.agceptit.dynawebservices.client.metadb.beans;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;

public class IsConnectedRequestBean extends DynaGenericRequestBean {
  public boolean getNeedsConnection() {
    return (false);
  }
}
