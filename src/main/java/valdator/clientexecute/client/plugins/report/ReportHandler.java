package valdator.clientexecute.client.plugins.report;

import valdator.agceptit.dynawebservices.client.common.DynaWebservicesCall;
import valdator.agceptit.metadb.client.common.MetaDb;
import valdator.clientexecute.client.beans.SessionCacheBean;
import valdator.clientexecute.client.common.ClientExecuteUtils;
import valdator.clientexecute.client.plugins.system.SystemHelper;
import valdator.commons.string.StringUtils;
import valdator.reporting.client.beans.GenerateReportRequestBean;
import valdator.reporting.client.beans.GenerateReportResponseBean;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.net.Socket;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * This class implements the functions for creating and handling reports.
 * 
 */

public class ReportHandler {

	private SessionCacheBean sessionCacheBean = null;

	/**
	 * The constructor of the ReportHandler class has to be called with the
	 * startup. It stores the needed parameters and enables all the functions of
	 * the ReportHandler class.
	 * 
	 * @param sessionCacheBean
	 */
	public ReportHandler(SessionCacheBean sessionCacheBean) {
		super();
		this.sessionCacheBean = sessionCacheBean;
	}

	/**
	 * the handler method for the commands addressed to the report package
	 * 
	 * @param action
	 * @param socket
	 * @param bStream
	 * @param orgParameters
	 * @param clientExecuteUtils
	 * @throws Throwable
	 */
	public void handleCommand(String action, Socket socket, BufferedReader bStream,
			Hashtable orgParameters, ClientExecuteUtils clientExecuteUtils) throws Throwable {
		if (action.equals("report:generateReport")) {
			// get the MetaDb ServiceInstance
			MetaDb metaDb = clientExecuteUtils.getMetaDbInstance(sessionCacheBean);

			Hashtable retParams = generateReport(metaDb, orgParameters);

			SystemHelper sysHelper = new SystemHelper(sessionCacheBean);
			ClientExecuteUtils ceu = new ClientExecuteUtils();
			String baseUrl = ceu.getCompleteSSOPortalUrl(sessionCacheBean);
			String tabNr = null;
			if (retParams.get("status").equals("ok")) {
				String callUrl = new StringBuffer()
						.append("executeAction.do?parameterIdentifier=parameter.reporting.Show&p=reportTicket||")
						.append(retParams.get("reportTicket")).append("&p=type||")
						.append(retParams.get("showAs")).append("&p=edit||")
						.append(retParams.get("edit")).toString();
				String url = new StringBuffer().append(baseUrl)
						.append(URLEncoder.encode(URLEncoder.encode(callUrl))).toString();
				sysHelper.callBrowserInstance(url, "800", "600", "Report", tabNr);

			} else {
				String callUrl = new StringBuffer()
						.append("executeAction.do?parameterIdentifier=parameter.sso.ShowMessage&p=message||valdator.reporting.ReportClientError&noCache=")
						.append(new Date().getTime()).toString();
				String url = new StringBuffer().append(baseUrl)
						.append(URLEncoder.encode(URLEncoder.encode(callUrl))).toString();
				sysHelper.callBrowserInstance(url, "500", "300", "Error", tabNr);
			}
			clientExecuteUtils.writeBack(socket, bStream, "ok");
		}
	}

	/**
	 * This function generates a report. The output (for example html, pdf or
	 * rtf) can be chosen in the parameter hash table. If the parameter editReport is
	 * set to true the output will be directed to the internal html view to edit
	 * the report or save it as a file in the archive.
	 * 
	 * @param metaDb
	 * @param parameters
	 * @return a Hashtable with keys: <br>
	 *         String key "edit", <br>
	 *         String key "showAs", <br>
	 *         String key "reportTicket", <br>
	 *         String key "status"
	 */
	public Hashtable generateReport(MetaDb metaDb, Hashtable parameters) {
		Hashtable params = new Hashtable();
		boolean bRet = false;
		StringUtils stringUtils = new StringUtils();
		try {
			String address = sessionCacheBean.getServer();
			DynaWebservicesCall call = new DynaWebservicesCall(new StringBuffer().append(address)
					.append("/dynawebservices/call").toString());
			GenerateReportRequestBean requestBean = new GenerateReportRequestBean();

			// read the csv data sources
			String cvsDataSources = (String) parameters.get("cvsDataSources");
			String cvsDataSourceNames = (String) parameters.get("cvsDataSourceNames");

			StringTokenizer st1 = new StringTokenizer(cvsDataSources, "||");
			StringTokenizer st2 = new StringTokenizer(cvsDataSourceNames, "||");

			int len = st1.countTokens();
			String[] dsFiles = new String[len];
			String[] dsNames = new String[len];

			int i = 0;
			while (st1.hasMoreElements()) {
				String dsFile = (String) st1.nextElement();
				dsNames[i] = (String) st2.nextElement();

				FileInputStream fis = new FileInputStream(dsFile);
				String data = stringUtils.streamToString(fis);
				fis.close();
				dsFiles[i] = data;
				i++;
			}

			requestBean.setCvsDataSourceNames(dsNames);
			requestBean.setCvsDataSources(dsFiles);

			String[] paramNames = (String[]) parameters.get("parameterNames");
			String[] paramValues = (String[]) parameters.get("parameterValues");

			requestBean.setParameterNames(paramNames);
			requestBean.setParameterValues(paramValues);

			requestBean.setReportName((String) parameters.get("reportName"));

			String editReport = (String) parameters.get("editReport");
			if ((editReport != null) && (editReport.equalsIgnoreCase("true"))) {
				requestBean.setSaveReport(false);
				requestBean.setEditorHasHtmlEdit(true);

				String hasPdfButton = (String) parameters.get("pdfButton");
				if ((hasPdfButton != null) && (hasPdfButton.equalsIgnoreCase("true"))) {
					requestBean.setEditorHasPdfView(true);
				}

				String hasRtfButton = (String) parameters.get("rtfButton");
				if ((hasRtfButton != null) && (hasRtfButton.equalsIgnoreCase("true"))) {
					requestBean.setEditorHasRtfView(true);
				}

				String hasSaveButton = (String) parameters.get("saveButton");
				if ((hasSaveButton != null) && (hasSaveButton.equalsIgnoreCase("true"))) {
					requestBean.setEditorHasSave(true);
				}

				requestBean.setOutputFormats(new String[] { "html" });

				params.put("showAs", "html");
				params.put("edit", "true");

			} else {
				String saveReport = (String) parameters.get("saveReport");
				if ((saveReport != null) && (saveReport.equalsIgnoreCase("true"))) {
					requestBean.setSaveReport(true);
					requestBean.setEditorHasSave(true);
				}
				String showAs = (String) parameters.get("showAs");
				if (showAs == null) {
					showAs = "html";
				}
				if (showAs != null) {
					requestBean.setOutputFormats(new String[] { showAs });
					params.put("showAs", showAs);
				}
				params.put("edit", "false");
			}
			GenerateReportResponseBean respBean = (GenerateReportResponseBean) call
					.callDynamicService(sessionCacheBean.getWsSessionId(), metaDb, "Report",
							"generateReport", requestBean);

			String reportTicket = respBean.getReportTicket();
			params.put("reportTicket", reportTicket);
			params.put("status", "ok");
		} catch (Throwable t) {
			params.put("status", "error");
			t.printStackTrace(System.err);

		}
		return params;
	}

}
