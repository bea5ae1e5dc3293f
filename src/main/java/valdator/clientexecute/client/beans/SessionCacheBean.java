/*
 * Mutable store for one client session's state: login details, server, several session ids,
 * connection and browser flags, MAC addresses, mapped shares and a drive bean. It has no logic of
 * its own; callers read and write every field through getters and setters. Nothing is
 * synchronized, so code that shares one instance across threads must order its own access.
 */
package valdator.clientexecute.client.beans;

import valdator.clientexecute.client.common.ConfigHelper;

import java.util.Hashtable;

public class SessionCacheBean {
  private String userName = null;
  private String passWord = null;
  private String server = null;
  private String wsSessionId = null;
  
  /**
   * Zero until a caller sets it; nothing here reads a clock, so the unit is whatever the caller
   * stores.
   */
  private long lastCheckConnectionTime = 0l;
  private String appDir = null;
  private ConfigHelper config = null;
  /**
   * Raw Hashtable, so its entries are untyped and it accepts neither null keys nor null values;
   * the reference given to setSharesHash is kept as is.
   */
  private Hashtable sharesHash = null;
  private String ssoSessionId = null;
  private String webuiSsoSessionId = null;
  /**
   * -1 means no browser client port has been set yet, since a real port is never negative.
   */
  private int browserClientPort = -1;
  private boolean browserInitialized = false;
  private boolean isConnected = false;
  /**
   * Stored and returned by reference, so a caller that changes the array changes what later
   * callers see.
   */
  private String[] macAddresses = null;
  private SmbDriveBean smbDrive = null;
  private boolean autoConnected = false;
  private boolean waitForDrive = false;
  private boolean manuConn = false;
  
  public String getUserName() {
    return userName;
  }
  public void setUserName(String userName) {
    this.userName = userName;
  }
  public String getPassWord() {
    return passWord;
  }
  public void setPassWord(String passWord) {
    this.passWord = passWord;
  }
  public String getServer() {
    return server;
  }
  public void setServer(String server) {
    this.server = server;
  }
  public String getWsSessionId() {
    return wsSessionId;
  }
  public void setWsSessionId(String wsSessionId) {
    this.wsSessionId = wsSessionId;
  }
  public long getLastCheckConnectionTime() {
    return lastCheckConnectionTime;
  }
  public void setLastCheckConnectionTime(long lastCheckConnectionTime) {
    this.lastCheckConnectionTime = lastCheckConnectionTime;
  }

  public ConfigHelper getConfig() {
    return config;
  }

  public void setConfig(ConfigHelper config) {
    this.config = config;
  }
  public Hashtable getSharesHash() {
    return sharesHash;
  }
  public void setSharesHash(Hashtable sharesHash) {
    this.sharesHash = sharesHash;
  }
  public String getSsoSessionId() {
    return ssoSessionId;
  }
  public void setSsoSessionId(String ssoSessionId) {
    this.ssoSessionId = ssoSessionId;
  }
  public String getWebuiSsoSessionId() {
    return webuiSsoSessionId;
  }
  public void setWebuiSsoSessionId(String webuiSsoSessionId) {
    this.webuiSsoSessionId = webuiSsoSessionId;
  }
  public int getBrowserClientPort() {
    return browserClientPort;
  }
  public void setBrowserClientPort(int browserClientPort) {
    this.browserClientPort = browserClientPort;
  }
  /**
   * The boolean getters mix getX and isX names. JavaBeans introspection therefore yields the
   * properties browserInitialized, isConnected, autoConnected, waitForDrive and manuConn, which
   * matters to any code that maps this bean by property name.
   */
  public boolean getBrowserInitialized() {
    return browserInitialized;
  }
  public void setBrowserInitialized(boolean browserInitialized) {
    this.browserInitialized = browserInitialized;
  }
  public boolean getIsConnected() {
    return isConnected;
  }
  public void setIsConnected(boolean isConnected) {
    this.isConnected = isConnected;
  }
  public String[] getMacAddresses() {
    return macAddresses;
  }
  public void setMacAddresses(String[] macAddresses) {
    this.macAddresses = macAddresses;
  }
  public String getAppDir() {
    return appDir;
  }
  public void setAppDir(String appDir) {
    this.appDir = appDir;
  }
  public SmbDriveBean getSmbDrive() {
    return smbDrive;
  }
  public void setSmbDrive(SmbDriveBean smbDrive) {
    this.smbDrive = smbDrive;
  }
  public boolean isAutoConnected() {
    return autoConnected;
  }
  public void setAutoConnected(boolean autoConnected) {
    this.autoConnected = autoConnected;
  }
  public boolean isWaitForDrive() {
    return waitForDrive;
  }
  public void setWaitForDrive(boolean waitForDrive) {
    this.waitForDrive = waitForDrive;
  }
  public boolean isManuConn() {
    return manuConn;
  }
  public void setManuConn(boolean manuConn) {
    this.manuConn = manuConn;
  }
  
 
  
}
