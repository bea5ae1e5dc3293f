package valdator.reporting.common;

import valdator.agceptit.metadb.client.common.MetaDb;
import valdator.agceptit.metadb.client.common.MetaDbException;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.RoiFileSystem;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.sessionfacade.beans.FileObjectSessionFacade;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Save handler that stores a ticket's report as the file &lt;report name&gt;_&lt;yyyyMMdd_HHmmss&gt;.&lt;format&gt;.
 * Settings below its MetaDb key: Format (html, pdf or rtf; default pdf) and Folder (a repository
 * path; default the user's Tmp folder).
 */
public class FolderSaveHandler implements SaveHandlerInterface {

	private String format = "pdf";

	private String folderPath = null;

	public FolderSaveHandler(MetaDb metaDb, String key) throws MetaDbException {
		String[] value = metaDb.getSimplePropertyValue(key + "/Format");
		if (value != null && value.length > 0) {
			format = value[0];
		}
		value = metaDb.getSimplePropertyValue(key + "/Folder");
		if (value != null && value.length > 0) {
			folderPath = value[0];
		}
	}

	public void save(SessionController sessionController, String reportTicket) throws Throwable {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ReportUtils.writeReport(sessionController, reportTicket, format, out);
		FolderObjectClientBean folder = (folderPath == null) ? sessionController.getLoginUser().getPrimrayUserProfile().getTmpFolder()
				: new RoiFileSystem(sessionController).createFullpath(folderPath);
		FileObjectSessionFacade facade = new FileObjectSessionFacade(sessionController);
		facade.setWithTransaction(true);
		facade.setDestinationFolder(folder);
		facade.setAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE, ReportUtils.getReportTicket(reportTicket).getReportName() + "_"
				+ new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "." + format);
		facade.setContentStream(new ByteArrayInputStream(out.toByteArray()));
		facade.create();
	}
}
