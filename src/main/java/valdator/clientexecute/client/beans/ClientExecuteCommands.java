/*
 * Plain holder pairing one command string with its parameter array; both stay null until set, and
 * the setter keeps the caller's array rather than a copy.
 */
package valdator.clientexecute.client.beans;

public class ClientExecuteCommands {
  private String executeCommand = null;
  private String[] executeParameters = null;;
  
  public String getExecuteCommand() {
    return executeCommand;
  }
  public void setExecuteCommand(String executeCommand) {
    this.executeCommand = executeCommand;
  }
  public String[] getExecuteParameters() {
    return executeParameters;
  }
  public void setExecuteParameters(String[] executeParameters) {
    this.executeParameters = executeParameters;
  }
  
}
