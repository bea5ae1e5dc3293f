package valdator.reporting.processing;

import valdator.roi.ejb.client.beans.FileObjectClientBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.SessionController;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.SimpleJasperReportsContext;
import net.sf.jasperreports.engine.export.HtmlExporter;
import net.sf.jasperreports.engine.export.JRPdfExporter;
import net.sf.jasperreports.engine.export.JRRtfExporter;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleHtmlExporterOutput;
import net.sf.jasperreports.export.SimpleHtmlReportConfiguration;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;
import net.sf.jasperreports.export.SimpleWriterExporterOutput;
import net.sf.jasperreports.repo.FileRepositoryPersistenceServiceFactory;
import net.sf.jasperreports.repo.FileRepositoryService;
import net.sf.jasperreports.repo.PersistenceServiceFactory;
import net.sf.jasperreports.repo.RepositoryService;

/**
 * Produces a named report. The report file is the repository path in MetaDb
 * MAIN_MODULE_MANAGEMENT/reporting/control/reports/&lt;name&gt;/ReportFile; every file of its
 * folder (and of the folders below) is copied to a temporary directory, where report sources (XML
 * content, whatever the name ends with) are compiled to &lt;base name&gt;.jasper. Sub reports and
 * images named in the report are then found by their names relative to that directory.
 */
public class ProcessReport {

	public static final String REPORT_KEY = "MAIN_MODULE_MANAGEMENT/reporting/control/reports/";

	private SessionController sessionController = null;

	public ProcessReport(SessionController sessionController) {
		this.sessionController = sessionController;
	}

	/**
	 * Writes the report in format (html, pdf or rtf) to out. With emptyMainDataSource the report
	 * is filled with one empty row (its data then comes from the data sources among the
	 * parameters), otherwise with the parameter "MainDataSource".
	 */
	public void process(String reportName, Hashtable parameters, String format, OutputStream out, boolean emptyMainDataSource) throws Throwable {
		JRDataSource main = emptyMainDataSource ? new JREmptyDataSource() : (JRDataSource) parameters.get("MainDataSource");
		export(fill(reportName, parameters, main), format, out);
		out.close();
	}

	/**
	 * fills the named report with the parameters and the main data source
	 */
	public JasperPrint fill(String reportName, Hashtable parameters, JRDataSource mainDataSource) throws Throwable {
		String reportFile = sessionController.getMetaDbInstance().getSimplePropertyValue(REPORT_KEY + reportName + "/ReportFile")[0];
		int slash = reportFile.lastIndexOf('/');
		File dir = Files.createTempDirectory("report").toFile();
		try {
			copyFolder((FolderObjectClientBean) sessionController.findGlobalObjectByPath(reportFile.substring(0, slash)), dir);
			String baseName = reportFile.substring(slash + 1);
			baseName = baseName.substring(0, baseName.lastIndexOf('.'));
			SimpleJasperReportsContext context = new SimpleJasperReportsContext();
			context.setExtensions(PersistenceServiceFactory.class, Collections.singletonList(FileRepositoryPersistenceServiceFactory.getInstance()));
			context.setExtensions(RepositoryService.class,
					Collections.singletonList(new FileRepositoryService(context, dir.getAbsolutePath(), false)));
			JasperReport report = (JasperReport) JRLoader.loadObject(new File(dir, baseName + ".jasper"));
			return JasperFillManager.getInstance(context).fill(report, new HashMap(parameters), mainDataSource);
		} finally {
			delete(dir);
		}
	}

	/**
	 * writes a filled report as html (images embedded), pdf or rtf
	 */
	public static void export(JasperPrint print, String format, OutputStream out) throws Exception {
		SimpleExporterInput input = new SimpleExporterInput(print);
		if ("pdf".equalsIgnoreCase(format)) {
			JRPdfExporter exporter = new JRPdfExporter();
			exporter.setExporterInput(input);
			exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(out));
			exporter.exportReport();
		} else if ("rtf".equalsIgnoreCase(format)) {
			JRRtfExporter exporter = new JRRtfExporter();
			exporter.setExporterInput(input);
			exporter.setExporterOutput(new SimpleWriterExporterOutput(out, "UTF-8"));
			exporter.exportReport();
		} else {
			HtmlExporter exporter = new HtmlExporter();
			SimpleHtmlReportConfiguration configuration = new SimpleHtmlReportConfiguration();
			configuration.setEmbedImage(Boolean.TRUE);
			exporter.setConfiguration(configuration);
			exporter.setExporterInput(input);
			exporter.setExporterOutput(new SimpleHtmlExporterOutput(out, "UTF-8"));
			exporter.exportReport();
		}
	}

	private void copyFolder(FolderObjectClientBean folder, File dir) throws Exception {
		GlobalObjectClientBean[] items = folder.getItems();
		for (int i = 0; items != null && i < items.length; i++) {
			String name = items[i].getName();
			if (items[i] instanceof FolderObjectClientBean) {
				File sub = new File(dir, name);
				sub.mkdir();
				copyFolder((FolderObjectClientBean) items[i], sub);
			} else if (items[i] instanceof FileObjectClientBean) {
				InputStream in = ((FileObjectClientBean) items[i]).getContentStream();
				byte[] content = in.readAllBytes();
				in.close();
				String text = new String(content, 0, Math.min(content.length, 100), "ISO-8859-1").trim();
				if ((name.endsWith(".jrxml") || name.endsWith(".jasper")) && text.startsWith("<")) {
					// a report source: compiled under the name the reports refer to
					FileOutputStream fos = new FileOutputStream(new File(dir, name.substring(0, name.lastIndexOf('.')) + ".jasper"));
					try {
						JasperCompileManager.compileReportToStream(new ByteArrayInputStream(content), fos);
					} finally {
						fos.close();
					}
				} else if (!new File(dir, name).exists()) {
					Files.write(new File(dir, name).toPath(), content);
				}
			}
		}
	}

	private static void delete(File file) {
		File[] files = file.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			delete(files[i]);
		}
		file.delete();
	}
}
