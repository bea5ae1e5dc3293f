package valdator.clientexecute.client.beans;

/**
 * A drive connected to the repository over SMB, as its connection file describes it: the drive,
 * the server, the start folder, the user and the web service session.
 */
public class SmbDriveBean {
  private String drive = null;
  private String server = null;
  private String startFolder = null;
  private String userName = null;
  private String wsSessionId = null;

  public String getDrive() {
    return drive;
  }
  public void setDrive(String drive) {
    this.drive = drive;
  }
  public String getServer() {
    return server;
  }
  public void setServer(String server) {
    this.server = server;
  }
  public String getStartFolder() {
    return startFolder;
  }
  public void setStartFolder(String startFolder) {
    this.startFolder = startFolder;
  }
  public String getUserName() {
    return userName;
  }
  public void setUserName(String userName) {
    this.userName = userName;
  }
  public String getWsSessionId() {
    return wsSessionId;
  }
  public void setWsSessionId(String wsSessionId) {
    this.wsSessionId = wsSessionId;
  }
}
