/*
 * Autoupdate step for roiprotocols_ftp version 1_0_1. It first processes CreateFtpSettings.xml
 * through InstallUtil, then copies values from the server's ftpd.conf.orig into MetaDb property
 * entries. parseConfgFile reads the host, self host, port, data port pool and login keys and
 * passes each one to updateMetaDbEntry. updateMetaDbEntry finds the entry by path under the FTP
 * control folder, sets its value and data type, and writes it through a
 * MetaDbPropertyEntryObjectSessionFacade. Any exception from reading or writing stops runUpdate,
 * except one raised while reading the self host.
 */
package valdator.roiprotocols.autoupdate.ftp;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.sessionfacade.beans.MetaDbPropertyEntryObjectSessionFacade;

import java.io.File;

import ranab.util.BaseProperties;

public class UpdateApplicationFTPVersion_1_0_1 implements UpdateApplicationModuleInterface 
{
	/**
	* Creates the FTP settings and fills them from the original ftpd config file.
	* @see valdator.roi.autoupdate.common.UpdateApplicationModuleInterface#runUpdate(valdator.roi.ejb.common.SessionController, java.lang.String)
	*/	
	public void runUpdate(SessionController sessionController, String deployPath) throws Exception
	{
		InstallUtil iu = new InstallUtil();
		
		iu.parseDocument(sessionController,
							"/dummyFolder", 
							"", 
							deployPath+"/roi.ear/autoupdate/xml/roiprotocols_ftp/application_version_1_0_1/"+"CreateFtpSettings.xml");
		// The config values are written only after the XML document has been processed. Any
		// entries that document adds under the control path are therefore already in place when
		// they are looked up by path.
		parseConfgFile(sessionController);
	}
	
	

	private void parseConfgFile(SessionController sessionController) throws Exception
	{
		String serverHome = System.getProperty("jboss.server.home.dir");
		// The config file is located through the JBoss server home property, not through
		// deployPath. If that property is unset, System.getProperty returns null and the path
		// begins with "null".
		String configFile = serverHome + "/deploy/roi.ear/config/protocols/ftp/ftpd.conf.orig";
		String basePath = "/valdator/ngos/MetaDb/MAIN_MODULE_MANAGEMENT/roiprotocols/ftp/control/";		
		BaseProperties bp = new BaseProperties(new File(configFile));
		
		// Except for the self host, a failure to read any key is not caught, so it ends the whole
		// update. Entries written before that point stay written.
		String serverAddress = bp.getString("FtpServer.server.config.server.host");		
		updateMetaDbEntry(basePath + "ServerAddress", new String[]{serverAddress}, sessionController);
		
		// falls back to the server address when no self host is configured
		String selfAddress = null;
		try {selfAddress = bp.getString("FtpServer.server.config.self.host");}
		catch (Exception e) {selfAddress = serverAddress;}
		updateMetaDbEntry(basePath + "SelfAddress", new String[]{selfAddress}, sessionController);
		
		updateMetaDbEntry(basePath + "Port", new String[]{bp.getString("FtpServer.server.config.port")}, sessionController);
		
		String dataPool = bp.getString("FtpServer.server.config.data.port.pool");
		// The pool is split on commas with no trimming. "2222,2223" gives two elements, which are
		// stored as an array. "2222" gives one element, which is stored as a single string.
		String[] dataPoolArr = dataPool.split(",");
		updateMetaDbEntry(basePath + "DataPortPool", dataPoolArr, sessionController);
		
		updateMetaDbEntry(basePath + "MaxLogins", new String[]{bp.getString("FtpServer.server.config.login")}, sessionController);
	}

	
	
	private void updateMetaDbEntry(String path, String[] value, SessionController sessionController) throws Exception
	{
		// Each value gets its own path lookup, its own facade and its own update call. Updating
		// one entry does not touch the others.
		GlobalObjectClientBean entry = sessionController.findGlobalObjectByPath(path);
		MetaDbPropertyEntryObjectSessionFacade entryFacade = new MetaDbPropertyEntryObjectSessionFacade(sessionController);
		entryFacade.setGlobalObject(entry);
		
		// a single value is stored as string (type 1), several as string array (type 64)
		if (value.length == 1)
		{
			entryFacade.setAttribute("STRINGVALUE", value[0]);
			entryFacade.setAttribute("ENTRYDATATYPE", new Long(1L));
		}
		else
		{
			entryFacade.setAttribute("STRINGARRAYVALUE", value);
			entryFacade.setAttribute("ENTRYDATATYPE", new Long(64L));
		}
		
		entryFacade.setWithTransaction(true);
		entryFacade.update();
	}

	
}
