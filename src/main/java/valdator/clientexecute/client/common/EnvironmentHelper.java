/*
 * Works out the user's home directory, user name and application data directory once, in the
 * constructor, from environment variables chosen by operating system. Windows uses HOMEDRIVE plus
 * HOMEPATH, APPDATA with "valdator core" appended, and USERNAME. A .winclient.user file in that
 * data directory can override the user name. Every other system uses HOME and USER and takes the
 * data directory from the valdator.clientexecute.AppData system property, defaulting to "/". The
 * path getters create their directory when it is missing.
 */
package valdator.clientexecute.client.common;

import valdator.commons.utils.EnvTools;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class EnvironmentHelper {
    private String homeDir = null;
    private String userName = null;
    private String appData = "/";

    public EnvironmentHelper() {
    	EnvTools envTools = new EnvTools();
        try {
        	String os = getOs();
        	// Linux, Mac and unrecognised systems all take the else branch; any error is logged
        	// and leaves the fields as far as they were set.
        	if ("WINDOWS".equals(os)) {
            	this.homeDir = envTools.getEnvParameter("HOMEDRIVE")+envTools.getEnvParameter("HOMEPATH");
            	appData = envTools.getEnvParameter("APPDATA")+"/valdator core";
            	initUserName();
        	} else {
        		this.userName = envTools.getEnvParameter("USER");
            	this.homeDir = envTools.getEnvParameter("HOME");
            	appData = System.getProperty("valdator.clientexecute.AppData", appData);
        	}
        } catch (Throwable t) {
        	ClientExecuteLog.printException(t);
        }
    }
    
    /**
     * Relies on appData already being set, which the constructor does just before calling this on
     * Windows.
     */
    private void initUserName () {
    	try {
    		EnvTools envTools = new EnvTools();
	    	this.userName = envTools.getEnvParameter("USERNAME");
	    	File f = new File(appData+"\\.winclient.user");
	    	if (f.exists())	{
	        	BufferedReader bReader = new BufferedReader(new InputStreamReader(new FileInputStream(f)));
	        	// The first line of the file replaces the USERNAME value. An empty file makes
	        	// readLine return null, so the user name becomes null, and read errors are
	        	// ignored.
	        	this.userName = bReader.readLine();
	        	bReader.close();
	    	}
    	} catch (Exception excpt)	{
    		;
    	}
    }
    
    public String getHomeDir() {
        return this.homeDir;
    }

    public String getUserName() {
        return this.userName;
    }

    public File getUserTempPathOld() {
        File f;
        try {
            // Creates the directory when missing and returns it; null is returned only if an
            // exception is raised.
            f = new File(this.homeDir + "/.desk4web");
            if (!f.exists())
                f.mkdirs();
            return f;
        } catch (Exception e) {
            e.equals(System.err);
            return null;
        }
    }

    public File getUserAppPath() {
        File f;
        try {
            f = new File(this.appData);
            if (!f.exists())
                f.mkdirs();
            return f;
        } catch (Exception e) {
            e.equals(System.err);
            return null;
        }
    }

    /**
     * Method getAppData.
     * @return String
     */
    public String getAppData() {
        return appData;
    }

    /**
     * Method setAppData.
     * @param appData The appData to set
     */
    public void setAppData(String appData) {
        this.appData = appData;
    }
    
	/**
	 * 
	 * @return WINDOWS, LINUX, MAC or null
	 */
	private String getOs ()
	{
		String os = System.getProperty("os.name");
		try
		{
			// A null os.name makes startsWith throw, which is caught and yields null like any
			// unrecognised system.
			if (os.startsWith("Windows")) {
				return "WINDOWS";
			}
			else if (os.startsWith("Linux")) {
				return "LINUX";
			}
			else if (os.startsWith("Mac OS X")) {
				return "MAC";
			}
			else {
				return null;
			}
		} catch (Exception ex) {
			ClientExecuteLog.printException(ex);
			return null;
		}
	}
}
