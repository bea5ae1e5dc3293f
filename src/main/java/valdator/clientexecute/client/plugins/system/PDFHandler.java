/*
 * Opens a document as a PDF for the "pdf:openAsPDF" action. It converts the input file through the
 * document service into a per-application temporary folder. On success it opens the result through
 * the Windows command interpreter and redirects the browser socket to a close page; otherwise it
 * redirects to an error message page. convertToPdf always returns a table with a "status" of "ok"
 * or "error", and handleCommand branches on that value.
 */
package valdator.clientexecute.client.plugins.system;

import valdator.agceptit.metadb.client.common.MetaDb;
import valdator.clientexecute.client.beans.ClientExecuteCommands;
import valdator.clientexecute.client.beans.SessionCacheBean;
import valdator.clientexecute.client.common.ClientExecuteUtils;
import valdator.documentservice.client.common.DocumentServiceWSUtils;

import java.io.File;
import java.io.FileInputStream;
import java.net.Socket;
import java.util.Date;
import java.util.Hashtable;

public class PDFHandler {
	/**
	 * Session state supplying the web service session id, server, application directory and the
	 * context for launching programs.
	 */
	private SessionCacheBean sessionCacheBean = null;

	public PDFHandler(SessionCacheBean sessionCacheBean) {
		this.sessionCacheBean = sessionCacheBean;
	}

	public void handleCommand(String action, Socket socket, String redirectUrl,
			Hashtable orgParameters, ClientExecuteUtils clientExecuteUtils)
			throws Throwable {
		if (action.equals("pdf:openAsPDF")) {
			MetaDb metaDb = clientExecuteUtils
					.getMetaDbInstance(sessionCacheBean);
			Hashtable retParams = convertToPdf(metaDb, orgParameters);

			// Every path in convertToPdf, including the catch, sets "status", so this lookup does
			// not return null.
			if (((String) retParams.get("status")).equals("ok")) {
				this.callPdfViewer((String) retParams.get("outputFile"));
				// The current millisecond value makes each redirect URL distinct, so the browser
				// does not reuse a cached response.
				clientExecuteUtils.redirectMe(socket, new StringBuffer().append(
						redirectUrl).append(
						"/roiwebui/roiwebui_module/SSOClose.jsp").append(
						"?noCache=").append(System.currentTimeMillis())
						.toString());
			} else {
				// Asks the portal to show a 500 by 300 message dialog for the conversion error
				// key.
				clientExecuteUtils
						.redirectMe(
								socket,
								new StringBuffer()
										.append(redirectUrl)
										.append(
												"/roiwebui/roiwebui_module/ssoMessageAction.do")
										.append(
												"?message=valdator.roiwebui.sso.pdfconvert.ErrorMessage")
										.append("&width=500&height=300")
										.append("&noCache=").append(
												System.currentTimeMillis())
										.toString());
			}
		}
	}

	public Hashtable convertToPdf(MetaDb metaDb, Hashtable parameters) {
		Hashtable params = new Hashtable();
		boolean bRet = false;
		try {
			DocumentServiceWSUtils dwsUtils = new DocumentServiceWSUtils(null,
					null, sessionCacheBean.getWsSessionId(),
					sessionCacheBean.getServer());
			Hashtable currentCreateClass = new Hashtable();

			String inputFile = (String) parameters.get("inputFile");
			// Takes the text after the last dot, for example "report.docx" gives "docx" and the
			// service "convertDOCX2PDF". A name with no dot yields the whole name, because
			// lastIndexOf returns -1.
			String ext = inputFile.substring(inputFile.lastIndexOf(".") + 1);

			bRet = dwsUtils.checkServiceAvailable(metaDb, "DEFAULTSERVER",
					new StringBuffer().append("convert").append(
							ext.toUpperCase()).append("2PDF").toString());

			File tmpDir = new File(new StringBuffer().append(
					sessionCacheBean.getAppDir()).append("/tmpPDF").toString());
			if (!tmpDir.exists())
				tmpDir.mkdirs();

			// testen ob andere Dateien älter als eine Stunde sind, wenn ja,
			// dann
			// löschen, damit keine Leichen übrig bleiben!
			File[] oldInstances = tmpDir.listFiles();
			int len;
			if (oldInstances != null) {
				len = oldInstances.length;
				for (int i = 0; i < len; i++) {
					// Deletes entries whose last modification is more than 3,600,000 ms (one hour)
					// old; a failed delete is ignored.
					if (System.currentTimeMillis()
							- oldInstances[i].lastModified() > (1000 * 60 * 60)) {
						oldInstances[i].delete();
					}
				}
			}

			File file = new File(inputFile);
			// For "my file.doc" this gives "my_file.doc_" followed by the current milliseconds and
			// ".pdf", which keeps repeated conversions of the same file apart.
			File outFile = new File(tmpDir, new StringBuffer().append(
					toFileNamePart(file.getName())).append("_").append(
					(new java.util.Date()).getTime()).append(".pdf")
					.toString());

			// The output name is only computed at this point; nothing has been written yet when
			// the service is unavailable.
			if (!bRet) {
				params.put("documentNotConvertable", "true");
				params.put("status", "error");
			} else {
				dwsUtils.convertFile(metaDb,
						"DEFAULTSERVER", new StringBuffer().append("convert")
								.append(ext.toUpperCase()).append("2PDF")
								.toString(), new FileInputStream(file), file
								.length(), outFile);
				// Success is judged only by whether the service actually wrote the output file.
				if (outFile.exists()) {
					params.put("outputFile", outFile.getAbsolutePath());
					params.put("status", "ok");
				} else {
					params.put("documentNotConvertable", "true");
					params.put("status", "error");
				}
			}
		} catch (Throwable t) {
			// Any failure, such as a missing "inputFile", reports plain "error" without the
			// "documentNotConvertable" flag.
			params.put("status", "error");
			t.printStackTrace(System.err);
		}
		return params;
	}

	/**
	 * Reduces a file name to letters, digits, '.', '-' and '_' so that it can
	 * be handed to the command interpreter as a plain file name
	 */
	private static String toFileNamePart(String name) {
		// Each character that is not a letter or digit of any script, '.', '-' or '_' becomes '_',
		// for example "a&b (1).pdf" gives "a_b__1_.pdf".
		return name.replaceAll("[^\\p{L}\\p{N}._-]", "_");
	}

	/**
	 * Executes the pdf viewer
	 * 
	 * @param fileName
	 *            Filename to show
	 * @throws Throwable
	 */
	public void callPdfViewer(String fileName) throws Throwable {
		ClientExecuteUtils ceUtils = new ClientExecuteUtils();
		ClientExecuteCommands[] execCommands = new ClientExecuteCommands[1];
		execCommands[0] = new ClientExecuteCommands();
		// Runs "cmd /c <path>", so the command interpreter opens the PDF with the program
		// associated with that file type.
		execCommands[0].setExecuteCommand("cmd");
		execCommands[0].setExecuteParameters(new String[] { "/c",
				new StringBuffer().append("").append(fileName).toString() });

		ceUtils.executeProgram(sessionCacheBean, execCommands);
	}
}
