package valdator.reporting.common;

import valdator.agceptit.metadb.client.common.MetaDb;
import valdator.commons.cache.GenericCache;
import valdator.reporting.beans.ReportViewerControlBean;
import valdator.reporting.datasources.JRHashDataSource;
import valdator.reporting.processing.ProcessReport;
import valdator.roi.ejb.common.SessionController;

import java.io.OutputStream;
import java.util.Hashtable;
import java.util.UUID;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Report tickets: a ticket names a report to be produced (name, parameters, main data source,
 * viewer buttons and save handler), kept for an hour in a cache. The report is filled once, the
 * first time the viewer or the save handler asks for it, and then written in any format.
 */
public class ReportUtils {

	private static GenericCache getTickets() {
		return GenericCache.getInstance("valdator.reporting.ReportTickets", 200, 60000, 3600000);
	}

	public static String generateReportTicket(Hashtable parameters, String reportName, ReportViewerControlBean viewerControl,
			SaveHandlerInterface saveHandler, JRHashDataSource mainDataSource) {
		String ticket = UUID.randomUUID().toString();
		getTickets().put(ticket, new ReportTicket(parameters, reportName, viewerControl, saveHandler, mainDataSource));
		return ticket;
	}

	/**
	 * The save handler of the MetaDb bundle key: its entry "class" names a class with a
	 * constructor (MetaDb, String key) that reads its further settings below the key.
	 */
	public static SaveHandlerInterface getSaveHandler(MetaDb metaDb, String key) throws Throwable {
		String className = metaDb.getSimplePropertyValue(key + "/class")[0];
		return (SaveHandlerInterface) Class.forName(className).getConstructor(MetaDb.class, String.class).newInstance(metaDb, key);
	}

	/**
	 * the ticket's data, null when it is unknown or expired
	 */
	public static ReportTicket getReportTicket(String ticket) {
		return ticket == null ? null : (ReportTicket) getTickets().get(ticket);
	}

	/**
	 * writes the ticket's report in format (html, pdf or rtf), filling it first if not done yet
	 */
	public static void writeReport(SessionController sessionController, String ticket, String format, OutputStream out) throws Throwable {
		ReportTicket reportTicket = getReportTicket(ticket);
		if (reportTicket == null) {
			throw new Exception("valdator.reporting.UnknownReportTicket");
		}
		ProcessReport.export(reportTicket.getPrint(sessionController), format, out);
	}

	/**
	 * One report ticket's data.
	 */
	public static class ReportTicket {

		private Hashtable parameters;

		private String reportName;

		private ReportViewerControlBean viewerControl;

		private SaveHandlerInterface saveHandler;

		private JRHashDataSource mainDataSource;

		private JasperPrint print = null;

		ReportTicket(Hashtable parameters, String reportName, ReportViewerControlBean viewerControl,
				SaveHandlerInterface saveHandler, JRHashDataSource mainDataSource) {
			this.parameters = parameters;
			this.reportName = reportName;
			this.viewerControl = viewerControl;
			this.saveHandler = saveHandler;
			this.mainDataSource = mainDataSource;
		}

		public synchronized JasperPrint getPrint(SessionController sessionController) throws Throwable {
			if (print == null) {
				print = new ProcessReport(sessionController).fill(reportName, parameters, mainDataSource);
			}
			return print;
		}

		public String getReportName() {
			return reportName;
		}

		public Hashtable getParameters() {
			return parameters;
		}

		public ReportViewerControlBean getViewerControl() {
			return viewerControl;
		}

		public SaveHandlerInterface getSaveHandler() {
			return saveHandler;
		}
	}
}
