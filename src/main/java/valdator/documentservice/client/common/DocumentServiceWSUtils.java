package valdator.documentservice.client.common;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;
import valdator.agceptit.dynawebservices.client.common.DynaWebservicesCall;
import valdator.agceptit.metadb.client.common.MetaDb;
import valdator.documentservice.client.beans.DocumentServiceLoginRequestBean;
import valdator.documentservice.client.beans.DocumentServiceLoginResponseBean;
import valdator.documentservice.client.beans.DocumentServiceRequestBean;
import valdator.documentservice.client.beans.DocumentServiceResponseBean;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Hashtable;

/**
 * Calls the services of a document service server over SOAP (DocumentServiceWebService): logs in
 * with documentServiceLogin once per server, then calls callDocumentService. A server is the name
 * of a dynamic web service provider, DEFAULTSERVER the provider DocumentService; the URL is
 * serverUrl + "/dynawebservices/call" when given, else the provider's url in MetaDb. Files go by
 * path (the services read and write files of the server), so the caller shares the server's file
 * system: the input is copied to a temporary file and the service's outputFile to the output.
 */
public class DocumentServiceWSUtils {

	private static final String DEFAULTSERVER = "DEFAULTSERVER";

	private String wsSessionId = null;

	private String serverUrl = null;

	private String loggedInServer = null;

	public DocumentServiceWSUtils() {
	}

	/**
	 * @param userName not needed by the document service's login
	 * @param passWord not needed by the document service's login
	 * @param wsSessionId the web service session to work in, or null for a new one
	 * @param serverUrl the server's address (e.g. http://host:8080), or null for MetaDb's
	 */
	public DocumentServiceWSUtils(String userName, String passWord, String wsSessionId, String serverUrl) {
		this.wsSessionId = wsSessionId;
		this.serverUrl = serverUrl;
	}

	public String getDefaultServer() {
		return DEFAULTSERVER;
	}

	public boolean checkServiceAvailable(MetaDb metaDb, String server, String service) throws Throwable {
		return callService(metaDb, server, service, new String[] { "checkServiceAvailable" }, new String[] { "true" }).containsKey("ServiceIsAvailable");
	}

	public void convertFile(MetaDb metaDb, String server, String service, File inputFile, File outputFile) throws Throwable {
		try (InputStream in = Files.newInputStream(inputFile.toPath())) {
			convertFile(metaDb, server, service, in, inputFile.length(), outputFile);
		}
	}

	/**
	 * converts the stream (of length bytes) with the service into the output file; no output file
	 * is written when the service gives none
	 */
	public void convertFile(MetaDb metaDb, String server, String service, InputStream in, long length, File outputFile) throws Throwable {
		File input = File.createTempFile("documentservice", null);
		try {
			Files.copy(in, input.toPath(), StandardCopyOption.REPLACE_EXISTING);
			Object converted = callService(metaDb, server, service, new String[] { "inputFile" }, new String[] { input.getAbsolutePath() }).get("outputFile");
			if (converted != null) {
				Files.copy(new File(converted.toString()).toPath(), outputFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
				new File(converted.toString()).delete();
			}
		} finally {
			input.delete();
		}
	}

	/**
	 * the results of the service called without parameters, e.g. printerNames of getAllPrinters
	 */
	public Hashtable requestStatus(MetaDb metaDb, String server, String service) throws Throwable {
		return callService(metaDb, server, service, new String[0], new String[0]);
	}

	public void printDocument(MetaDb metaDb, String server, String service, String printerName, File file) throws Throwable {
		File input = File.createTempFile("documentservice", null);
		try {
			Files.copy(file.toPath(), input.toPath(), StandardCopyOption.REPLACE_EXISTING);
			callService(metaDb, server, service, new String[] { "inputFile", "printerName" }, new String[] { input.getAbsolutePath(), printerName });
		} finally {
			input.delete();
		}
	}

	private Hashtable callService(MetaDb metaDb, String server, String service, String[] names, String[] values) throws Throwable {
		if (!server.equals(loggedInServer)) {
			DocumentServiceLoginResponseBean login = (DocumentServiceLoginResponseBean) call(metaDb, server, "documentServiceLogin",
					new DocumentServiceLoginRequestBean(), DocumentServiceLoginResponseBean.class);
			wsSessionId = login.getWsSessionId();
			loggedInServer = login.getConnected() ? server : null;
		}
		DocumentServiceRequestBean request = new DocumentServiceRequestBean();
		request.setServiceName(service);
		request.setParameterNames(names);
		request.setParameterValues(values);
		DocumentServiceResponseBean response = (DocumentServiceResponseBean) call(metaDb, server, "callDocumentService", request, DocumentServiceResponseBean.class);
		Hashtable result = new Hashtable();
		for (int i = 0; response.getParameterNames() != null && i < response.getParameterNames().length; i++) {
			result.put(response.getParameterNames()[i], response.getParameterValues()[i]);
		}
		return result;
	}

	private DynaGenericResponseBean call(MetaDb metaDb, String server, String method, DynaGenericRequestBean request, Class responseClass) throws Throwable {
		String provider = DEFAULTSERVER.equals(server) ? "DocumentService" : server;
		request.setWsSessionId(wsSessionId);
		DynaWebservicesCall call = new DynaWebservicesCall();
		if (serverUrl != null) {
			return call.callStaticService(wsSessionId, provider, method, serverUrl + "/dynawebservices/call", responseClass, request);
		}
		return call.callDynamicService(wsSessionId, metaDb, provider, method, request);
	}
}
