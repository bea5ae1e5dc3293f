/*
 * Holder for one share entry: where it is mounted, the path to start in, and a key string. All
 * three start null and are set only by their setters.
 */
package valdator.clientexecute.client.beans;

public class SharesBean {
  private String mountTo = null;
  private String startPath = null;
  private String key = null;
  
  public String getMountTo() {
    return mountTo;
  }
  public void setMountTo(String mountTo) {
    this.mountTo = mountTo;
  }
  public String getStartPath() {
    return startPath;
  }
  public void setStartPath(String startPath) {
    this.startPath = startPath;
  }
  public String getKey() {
    return key;
  }
  public void setKey(String key) {
    this.key = key;
  }


}
