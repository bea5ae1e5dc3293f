/*
 * Lazily resolves the directory two levels above the working directory and caches it in a public
 * static field.
 */
package valdator.clientexecute.client.common;

import java.io.File;

public class ClientExecuteConstants {
  public static String basePath = null;
  
  public static String getBasePath() {
    if (basePath == null) {
      try {
        // getAbsolutePath does not normalize, so a working directory of /opt/app/bin yields
        // /opt/app/bin/../.. rather than /opt; on failure the field stays null and the next call
        // retries.
        basePath = new File("../../").getAbsolutePath();
      } catch (Exception e) {
        e.printStackTrace(System.err);
      }
    }
    return basePath;
  }
}
