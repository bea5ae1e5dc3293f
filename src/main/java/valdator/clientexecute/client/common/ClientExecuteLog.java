/*
 * Writes each message to standard error and, only when a marker config file exists, appends it to
 * a log file as well. printException renders a stack trace as text and passes it to log.
 */
package valdator.clientexecute.client.common;

import valdator.commons.string.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.RandomAccessFile;

public class ClientExecuteLog {
  
  public static EnvironmentHelper envHelper = null;

  /**
   * Synchronized so that concurrent first calls create only one helper.
   */
  public static synchronized EnvironmentHelper getEnvHelper() {
    if (envHelper == null) {
      envHelper = new EnvironmentHelper();
    }
    return envHelper;
  }

  public static void log(String msg) {
    try {
      EnvironmentHelper envHelper = getEnvHelper();
      System.err.println(msg);
      File f = null;

      // A backslash separator means Windows, where the marker and the log file live under the app
      // data folder; on other systems both are relative to the working directory.
      if (File.separator.equals("\\")) {
        File fEx = new File(envHelper.getAppData() + "\\ClientExecuteLog.cfg");
        if (fEx.exists()) {
          f = new File(envHelper.getAppData() + "\\clientexecute.log");
        }
      } else {
        File fEx = new File("ClientExecuteLog.cfg");
        if (fEx.exists()) {
          f = new File("clientexecute.log");
        }
      }
      if (f != null) {
        // The rw mode creates the file if it is missing, and seeking to its end turns each write
        // into an append; getBytes uses the platform default charset.
        RandomAccessFile raf = new RandomAccessFile(f, "rw");
        raf.seek(raf.length());
        raf.write((msg + "\n").getBytes());
        raf.close();
      }
    } catch (Exception e) {
      e.printStackTrace(System.err);
    }
  }

  public static void printException(Throwable e) {
    try {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      PrintStream ps = new PrintStream(baos);
      e.printStackTrace(ps);
      StringUtils sutils = new StringUtils();
      String msg = new String(baos.toByteArray());
      baos.close();
      ClientExecuteLog.log(msg);
      // The trace therefore reaches standard error twice: once through log's println and once
      // here.
      e.printStackTrace(System.err);
    } catch (Exception e1) {
      e1.printStackTrace(System.err);
    }
  }

}
