package valdator.desk4web.projecttime.export;

import valdator.desk4web.projecttime.ejb.client.beans.D4wProjectTimeClientBean;
import valdator.desk4web.projecttime.ejb.client.beans.D4wProjectTimeFolderClientBean;
import valdator.desk4web.projecttime.export.beans.ExportD4wProjectTimeBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.WebResourcesProperties;
import valdator.webcomponents.common.WebContext;

import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * Export of the project times of the folder named by the request parameter "folderId" and of the
 * project time folders below it. The entries whose work date lies between the from and to dates
 * (both days included) and that match every filter given (null matches all) become
 * ExportD4wProjectTimeBean rows with the status as text (getVExport), followed by one summary row
 * with the totals. With an output stream, every entry row is written to it as a CSV line without
 * header (';' between fields, dates dd.MM.yyyy, numbers with a decimal comma, UTF-8), and the
 * stream is closed:
 * Company;CustomerName;Association;ProjectName;State;I1;I2;I3;WorkDate;Worker;Description;WorkTime;TravelTime;TravelWay
 * = workman company, customer, work classification, project, status, activity type, pay scale,
 * work skill, work date, workman, description, hours of work, travel time, travel range.
 */
public class ExportD4wProjectTime {

	private SessionController sessionController = null;
	private HttpServletRequest request = null;
	private Vector vExport = new Vector();

	public ExportD4wProjectTime(SessionController sessionController, HttpServletRequest request) {
		this.sessionController = sessionController;
		this.request = request;
	}

	public void export(Date fromDate, Date toDate, Integer status, String workClassification, String workman, String workmanCompany,
			String customerName, String payScale, String workSkill, String projectName, OutputStream out) throws Exception {
		FolderObjectClientBean folder = (FolderObjectClientBean) sessionController.getGlobalObjectById(new Long(request.getParameter("folderId")));
		String[] filters = { workClassification, workman, workmanCompany, customerName, payScale, workSkill, projectName };
		vExport = new Vector();
		collect(folder, fromDate, toDate, status, filters);
		WebResourcesProperties wrp = WebResourcesProperties.getInstance();
		ExportD4wProjectTimeBean summary = new ExportD4wProjectTimeBean(sessionController);
		summary.setIsSummary(true);
		StringBuffer csv = new StringBuffer();
		SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
		for (int i = 0; i < vExport.size(); i++) {
			ExportD4wProjectTimeBean row = (ExportD4wProjectTimeBean) vExport.get(i);
			row.setStatus(wrp.getText(WebContext.getInstance(request).getLocale(), row.getStatus()));
			summary.setHoursOfWorkSumm(summary.getHoursOfWorkSumm() + row.getHoursOfWork());
			summary.setTravelTimeSumm(summary.getTravelTimeSumm() + row.getTravelTime());
			summary.setTravelRangeSumm(summary.getTravelRangeSumm() + row.getTravelRange());
			Object[] fields = { row.getWorkmanCompany(), row.getCustomerName(), row.getWorkClassification(), row.getProjectName(), row.getStatus(),
					row.getActivityType(), row.getPayScale(), row.getWorkSkill(), sdf.format(row.getWorkDate()), row.getWorkman(), row.getDescription(),
					number(row.getHoursOfWork()), number(row.getTravelTime()), number(row.getTravelRange()) };
			for (int f = 0; f < fields.length; f++) {
				// a field must not break the line or the columns
				csv.append(f == 0 ? "" : ";").append(fields[f] == null ? "" : fields[f].toString().replace(';', ',').replaceAll("[\r\n]+", " "));
			}
			csv.append("\n");
		}
		vExport.add(summary);
		if (out != null) {
			out.write(csv.toString().getBytes("UTF-8"));
			out.close();
		}
	}

	/**
	 * the rows of the last export: one per entry, ordered by work date, then the summary row
	 */
	public Vector getVExport() {
		return vExport;
	}

	/** adds the matching entries of the folder and of its project time folders, sorted by work date */
	private void collect(FolderObjectClientBean folder, Date fromDate, Date toDate, Integer status, String[] filters) throws Exception {
		GlobalObjectClientBean[] items = folder.getItems();
		for (int i = 0; i < items.length; i++) {
			if (items[i] instanceof D4wProjectTimeFolderClientBean) {
				collect((FolderObjectClientBean) items[i], fromDate, toDate, status, filters);
			} else if (items[i] instanceof D4wProjectTimeClientBean) {
				D4wProjectTimeClientBean pt = (D4wProjectTimeClientBean) items[i];
				Date workDate = pt.getWorkDate();
				String[] values = { pt.getWorkClassification(), pt.getWorkman(), pt.getWorkmanCompany(), pt.getCustomerName(), pt.getPayScale(),
						pt.getWorkSkill(), pt.getProjectName() };
				boolean match = workDate != null && !workDate.before(fromDate) && !workDate.after(toDate)
						&& (status == null || status.intValue() == pt.getFlags());
				for (int f = 0; match && f < filters.length; f++) {
					match = filters[f] == null || filters[f].equals(values[f]);
				}
				if (match) {
					ExportD4wProjectTimeBean row = new ExportD4wProjectTimeBean(sessionController);
					row.fillBean(pt);
					int pos = vExport.size();
					while (pos > 0 && ((ExportD4wProjectTimeBean) vExport.get(pos - 1)).getWorkDate().after(workDate)) {
						pos--;
					}
					vExport.add(pos, row);
				}
			}
		}
	}

	/** 7.5 as "7,5" */
	private static String number(double value) {
		return String.valueOf(value).replace('.', ',');
	}
}
