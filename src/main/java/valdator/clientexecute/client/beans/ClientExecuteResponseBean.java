/*
 * Response bean that adds a command list, a redirect URL, a unique id and a logon user to the
 * inherited generic response. Each field starts null and is filled only through its setter.
 */
package valdator.clientexecute.client.beans;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;

public class ClientExecuteResponseBean  extends DynaGenericResponseBean {
  /**
   * The setter keeps the caller's array, so later changes to that array show through the getter;
   * null and empty are not told apart here.
   */
  private ClientExecuteCommands[] executeCommands = null;
  
  private String redirectUrl = null;
  private String uniqueId = null;
  private String logonUser = null;
  
  public String getRedirectUrl() {
    return redirectUrl;
  }
  public void setRedirectUrl(String redirectUrl) {
    this.redirectUrl = redirectUrl;
  }
  public ClientExecuteCommands[] getExecuteCommands() {
    return executeCommands;
  }
  public void setExecuteCommands(ClientExecuteCommands[] executeCommands) {
    this.executeCommands = executeCommands;
  }
  public String getUniqueId() {
    return uniqueId;
  }
  public void setUniqueId(String uniqueId) {
    this.uniqueId = uniqueId;
  }
  public String getLogonUser() {
    return logonUser;
  }
  public void setLogonUser(String logonUser) {
    this.logonUser = logonUser;
  }

  
}
