package valdator.reporting.client.beans;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;

/**
 * The answer of generateReport: the report ticket, under which the report viewer
 * (reporting_module/reportViewer.do, showReport.do) shows the report.
 */
public class GenerateReportResponseBean extends DynaGenericResponseBean
{
	private String reportTicket = null;

	public String getReportTicket()
	{
		return reportTicket;
	}

	public void setReportTicket(String reportTicket)
	{
		this.reportTicket = reportTicket;
	}
}
