package valdator.reporting.webservices;

import valdator.agceptit.dynawebservices.client.common.DynaWebservicesException;
import valdator.ngos.dynawebservices.server.services.DynaWebservicesNgOsHandlerImpl;
import valdator.reporting.beans.ReportViewerControlBean;
import valdator.reporting.client.beans.GenerateReportRequestBean;
import valdator.reporting.client.beans.GenerateReportResponseBean;
import valdator.reporting.common.ReportUtils;
import valdator.reporting.common.SaveHandlerInterface;
import valdator.reporting.datasources.JRHashDataSource;
import valdator.reporting.datasources.csv.JRCSVHash;
import valdator.roi.ejb.common.SessionController;
import valdator.webcomponents.webservices.beans.WebServiceSessionBean;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * The web service Report (registered by RegisterReportWebservices.xml) that the client's report
 * plugin calls: generateReport makes a report ticket of the named report, in the session of the
 * web-service login. Each CSV data source becomes the report parameter of its name; the parameter
 * names and values are the fields of the one-row main data source. The report is filled at once,
 * so that a failure comes back in the response, and with saveReport it is stored through the
 * report's save handler (MetaDb MAIN_MODULE_MANAGEMENT/reporting/control/reports/&lt;name&gt;/SaveHandler).
 */
public class ReportService extends DynaWebservicesNgOsHandlerImpl {

	public GenerateReportResponseBean generateReport(GenerateReportRequestBean requestBean) throws DynaWebservicesException {
		return (GenerateReportResponseBean) invoke(requestBean, new GenerateReportResponseBean());
	}

	public GenerateReportResponseBean generateReportImpl(GenerateReportRequestBean req, WebServiceSessionBean wsSessionBean, SessionController sc) {
		GenerateReportResponseBean res = new GenerateReportResponseBean();
		try {
			Hashtable parameters = new Hashtable();
			for (int i = 0; req.getCvsDataSources() != null && i < req.getCvsDataSources().length; i++) {
				parameters.put(req.getCvsDataSourceNames()[i],
						new JRCSVHash().getTheDatasource(new ByteArrayInputStream(req.getCvsDataSources()[i].getBytes("UTF-8"))));
			}
			Hashtable row = new Hashtable();
			for (int i = 0; req.getParameterNames() != null && i < req.getParameterNames().length; i++) {
				row.put(req.getParameterNames()[i], req.getParameterValues()[i]);
			}
			ArrayList rows = new ArrayList();
			rows.add(row);
			ReportViewerControlBean viewer = new ReportViewerControlBean();
			viewer.setHasHtmlEdit(req.getEditorHasHtmlEdit());
			viewer.setHasPdfView(req.getEditorHasPdfView());
			viewer.setHasRtfView(req.getEditorHasRtfView());
			viewer.setHasSave(req.getEditorHasSave());
			SaveHandlerInterface saveHandler = null;
			Throwable saveHandlerError = null;
			try {
				saveHandler = ReportUtils.getSaveHandler(sc.getMetaDbInstance(), "MAIN_MODULE_MANAGEMENT/reporting/control/reports/" + req.getReportName()
						+ "/SaveHandler");
			} catch (Throwable t) {
				// a report without save handler is only shown
				saveHandlerError = t;
			}
			String ticket = ReportUtils.generateReportTicket(parameters, req.getReportName(), viewer, saveHandler, new JRHashDataSource(rows));
			ReportUtils.getReportTicket(ticket).getPrint(sc);
			if (req.getSaveReport()) {
				if (saveHandler == null) {
					throw saveHandlerError != null ? saveHandlerError
							: new IllegalStateException("Report " + req.getReportName() + " has no save handler");
				}
				saveHandler.save(sc, ticket);
			}
			res.setReportTicket(ticket);
		} catch (Throwable t) {
			handleException(t, res);
		}
		return res;
	}
}
