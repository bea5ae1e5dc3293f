package valdator.documentservice.client.common;

import valdator.agceptit.metadb.client.common.MetaDb;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.RoiProperties;
import valdator.roi.ejb.common.SessionController;

/**
 * The MetaDb of the document service: read in-process with a session of the repository's
 * system user of the settings (RoiProperties), opened on first use.
 */
public class DocumentServiceUtils {

	private static SessionController sessionController = null;

	public static synchronized MetaDb getMetaDbInstance() throws Throwable {
		try {
			sessionController.isConnected();
		} catch (Exception e) {
			sessionController = null;
		}
		if (sessionController == null) {
			RoiProperties properties = new RoiProperties();
			sessionController = new InstallUtil().newConnect(properties.getRoiSystemUser(), properties.getRoiSystemPassword());
		}
		return sessionController.getMetaDbInstance();
	}
}
