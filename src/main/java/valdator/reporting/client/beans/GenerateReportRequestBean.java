package valdator.reporting.client.beans;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;

/**
 * A report to produce through the web service Report: the report's name, its CSV data sources
 * (text with a header line) with their parameter names, the fields of its one-row main data
 * source as two arrays of the same length, the buttons of the report viewer, and whether the
 * report is saved at once through its save handler.
 */
public class GenerateReportRequestBean extends DynaGenericRequestBean
{
	private String reportName = null;
	private String[] cvsDataSourceNames = null;
	private String[] cvsDataSources = null;
	private String[] parameterNames = null;
	private String[] parameterValues = null;
	private String[] outputFormats = null;
	private boolean saveReport = false;
	private boolean editorHasHtmlEdit = false;
	private boolean editorHasPdfView = false;
	private boolean editorHasRtfView = false;
	private boolean editorHasSave = false;

	public String getReportName()
	{
		return reportName;
	}

	public void setReportName(String reportName)
	{
		this.reportName = reportName;
	}

	public String[] getCvsDataSourceNames()
	{
		return cvsDataSourceNames;
	}

	public void setCvsDataSourceNames(String[] cvsDataSourceNames)
	{
		this.cvsDataSourceNames = cvsDataSourceNames;
	}

	public String[] getCvsDataSources()
	{
		return cvsDataSources;
	}

	public void setCvsDataSources(String[] cvsDataSources)
	{
		this.cvsDataSources = cvsDataSources;
	}

	public String[] getParameterNames()
	{
		return parameterNames;
	}

	public void setParameterNames(String[] parameterNames)
	{
		this.parameterNames = parameterNames;
	}

	public String[] getParameterValues()
	{
		return parameterValues;
	}

	public void setParameterValues(String[] parameterValues)
	{
		this.parameterValues = parameterValues;
	}

	public String[] getOutputFormats()
	{
		return outputFormats;
	}

	public void setOutputFormats(String[] outputFormats)
	{
		this.outputFormats = outputFormats;
	}

	public boolean getSaveReport()
	{
		return saveReport;
	}

	public void setSaveReport(boolean saveReport)
	{
		this.saveReport = saveReport;
	}

	public boolean getEditorHasHtmlEdit()
	{
		return editorHasHtmlEdit;
	}

	public void setEditorHasHtmlEdit(boolean editorHasHtmlEdit)
	{
		this.editorHasHtmlEdit = editorHasHtmlEdit;
	}

	public boolean getEditorHasPdfView()
	{
		return editorHasPdfView;
	}

	public void setEditorHasPdfView(boolean editorHasPdfView)
	{
		this.editorHasPdfView = editorHasPdfView;
	}

	public boolean getEditorHasRtfView()
	{
		return editorHasRtfView;
	}

	public void setEditorHasRtfView(boolean editorHasRtfView)
	{
		this.editorHasRtfView = editorHasRtfView;
	}

	public boolean getEditorHasSave()
	{
		return editorHasSave;
	}

	public void setEditorHasSave(boolean editorHasSave)
	{
		this.editorHasSave = editorHasSave;
	}
}
