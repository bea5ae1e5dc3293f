package valdator.clientexecute.client.beans;

/**
 * One request on the helper's socket as the handlers get it: its action, the path of the request.
 */
public class ClientExecuteRequestBean {
  private String action = null;

  public String getAction() {
    return action;
  }
  public void setAction(String action) {
    this.action = action;
  }
}
