/*
 * Loads the OpenOffice settings of the document service from MetaDb once, at construction, and
 * exposes them through getters and setters. The constructor stores the MetaDb and then calls
 * loadConfiguration, which reads each key under one settings path and picks the operating-system
 * branch of several keys through getOsName. Failures are printed, not thrown, so a caller always
 * gets an instance, though some fields may still hold their defaults. The setters change only the
 * in-memory copy, and nothing is written back to MetaDb.
 */
package valdator.documentservice.server.common;

import valdator.agceptit.metadb.client.common.MetaDb;

import java.util.Hashtable;

public class OOfficeConfig
{
  private String configFile = null;
  private Hashtable configurations = null;
  private long lastModifyDate = 0;
  /**
   * loadConfiguration does not read this value, so it stays 0 until setListenPort is called.
   */
  private int listenPort = 0;
  private int officePort = 0;
  private String officeHost = null;
  private String[] officeProcess = null;
  private String scriptsPath = null;
  private String[] killOfficeProcess = null;
  private String[] killCrashRepProcess = null;
  private long converterTimeout = 0;
  private String shellCommand = null;
  private String shellParameter = null;
  private boolean isUnix = false;
  private String[] chmod = null;
  private String crashRepMsg = null;

  private MetaDb metaDb = null;

  public OOfficeConfig(MetaDb metaDb)
  {
    try
    {
      // This must be assigned before loadConfiguration runs, because that method reads through the
      // field.
      this.metaDb = metaDb;
      loadConfiguration();
    }
    catch(Exception e)
    {
      e.printStackTrace(System.err);
    }
  }

  /**
   * Keys are read in a fixed order inside one catch, so the first key that fails stops the rest.
   * Fields loaded before it keep their values, and later ones stay null or 0. For example, if
   * OfficeHost cannot be read, officePort is set but officeHost, officeProcess and every field
   * after them stay unset. On Windows the per-OS keys end in "/Windows", as in basePath +
   * "/OfficeProcess/Windows/arg", and on any other system they end in "/Unix".
   */
  private void loadConfiguration() throws Exception
  {
    try
    {
      String basePath = "MAIN_MODULE_MANAGEMENT/documentservice/control/services/settings/openoffice";

      officePort = getMetaDbInt(metaDb, basePath + "/OfficePort");
      officeHost = getMetaDbString(metaDb, basePath + "/OfficeHost");
      officeProcess = metaDb.getSimplePropertyValue(basePath + "/OfficeProcess/" + getOsName() + "/arg");
      scriptsPath = getMetaDbString(metaDb, basePath + "/ScriptsPath/" + getOsName());
      killOfficeProcess = metaDb.getSimplePropertyValue(basePath + "/KillOfficeProcess/" + getOsName() + "/arg");
      killCrashRepProcess = metaDb.getSimplePropertyValue(basePath + "/KillCrashRepProcess/" + getOsName() + "/arg");
      // The value is parsed as an int and then widened to long, so text outside the int range
      // fails to parse.
      converterTimeout = getMetaDbInt(metaDb, basePath + "/ConverterTimeout");
      shellCommand = getMetaDbString(metaDb, basePath + "/ShellCommand/" + getOsName());
      shellParameter = getMetaDbString(metaDb, basePath + "/ShellParameter/" + getOsName());
      // This is true for every system whose name lacks "WINDOWS", because getOsName falls back to
      // "Unix".
      isUnix = getOsName().equals("Unix");
      // Unlike the neighbouring keys, this key has no OS segment.
      chmod = metaDb.getSimplePropertyValue(basePath + "/Chmod/arg");
      crashRepMsg = getMetaDbString(metaDb, basePath + "/CrashRepMsg/" + getOsName());
    }
    catch(Throwable t)
    {
      t.printStackTrace(System.err);
    }
  }
  
  /**
   * Returns "Windows" when os.name contains WINDOWS in any letter case, such as "windows server".
   * Every other value maps to "Unix".
   */
  public String getOsName()
  {
    String os = "Unix";

    String osName = System.getProperty("os.name");
    if(osName.toUpperCase().indexOf("WINDOWS") != -1)
    {
      os = "Windows";
    }
    return os;
  }
  
  /**
   * Only the first value is used. An empty array makes the [0] index throw, and loadConfiguration
   * catches that.
   */
  private String getMetaDbString(MetaDb metaDb, String key) throws Throwable
  {
    String sRet = metaDb.getSimplePropertyValue(key)[0];
    return sRet;
  }

  /**
   * Integer.parseInt throws NumberFormatException for text such as "80a", which loadConfiguration
   * catches.
   */
  private int getMetaDbInt(MetaDb metaDb, String key) throws Throwable
  {
    int iRet = Integer.parseInt(metaDb.getSimplePropertyValue(key)[0]);
    return iRet;
  }

  public int getListenPort()
  {
    return listenPort;
  }

  public void setListenPort(int listenPort)
  {
    this.listenPort = listenPort;
  }

  public int getOfficePort()
  {
    return officePort;
  }

  public void setOfficePort(int officePort)
  {
    this.officePort = officePort;
  }

  public String getOfficeHost()
  {
    return officeHost;
  }

  public void setOfficeHost(String officeHost)
  {
    this.officeHost = officeHost;
  }

  public String[] getOfficeProcess()
  {
    return officeProcess;
  }

  public void setOfficeProcess(String[] officeProcess)
  {
    this.officeProcess = officeProcess;
  }

  public String getScriptsPath()
  {
    return scriptsPath;
  }

  public void setScriptsPath(String scriptsPath)
  {
    this.scriptsPath = scriptsPath;
  }

  public String[] getKillOfficeProcess()
  {
    return killOfficeProcess;
  }

  public void setKillOfficeProcess(String[] killOfficeProcess)
  {
    this.killOfficeProcess = killOfficeProcess;
  }

  public String[] getKillCrashRepProcess()
  {
    return killCrashRepProcess;
  }

  public void setKillCrashRepProcess(String[] killCrashRepProcess)
  {
    this.killCrashRepProcess = killCrashRepProcess;
  }

  public long getConverterTimeout()
  {
    return converterTimeout;
  }

  public void setConverterTimeout(long converterTimeout)
  {
    this.converterTimeout = converterTimeout;
  }

  public String getShellCommand()
  {
    return shellCommand;
  }

  public void setShellCommand(String shellCommand)
  {
    this.shellCommand = shellCommand;
  }

  public String getShellParameter()
  {
    return shellParameter;
  }

  public void setShellParameter(String shellParameter)
  {
    this.shellParameter = shellParameter;
  }

  public boolean getIsUnix()
  {
    return isUnix;
  }

  public void setIsUnix(boolean isUnix)
  {
    this.isUnix = isUnix;
  }

  public String[] getChmod()
  {
    return chmod;
  }

  public void setChmod(String[] chmod)
  {
    this.chmod = chmod;
  }

  public String getCrashRepMsg()
  {
    return crashRepMsg;
  }
}
