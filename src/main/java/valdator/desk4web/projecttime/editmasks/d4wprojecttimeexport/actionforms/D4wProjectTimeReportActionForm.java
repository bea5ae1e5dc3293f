package valdator.desk4web.projecttime.editmasks.d4wprojecttimeexport.actionforms;

import java.util.Vector;

import org.apache.struts.action.ActionForm;

/**
 * Struts ActionForm for D4W ProjectTime Export-Page
 */
public class D4wProjectTimeReportActionForm extends ActionForm
{
	/**
	 * Start-Date
	 */
	private String fromDate = "";
	/**
	 * End-Date
	 */
	private String toDate = "";
	/**
	 * Project
	 */
	private String projectName = null;
	/**
	 * Status
	 */
	private String status = null;
	/**
	 * Worktype
	 */
	private String workClassification = null;
	/**
	 * Person
	 */
	private String workman = null;
	/**
	 * Company
	 */
	private String workmanCompany = null;
	/**
	 * Customer
	 */
	private String customerName = null;
	/**
	 * PayScale
	 */
	private String payScale = null;
	/**
	 * WorkSkill
	 */
	private String workSkill = null;
	/**
	 * To-Status
	 */
	private String toStatus = null;
	/**
	 * export-data (as vector)
	 */
	private Vector exportData = null;
	/**
	 * report ticket
	 */
	private String reportTicket = null;
	
	
	
	/**
	 * returns the Start-Date
	 * @return Start-Date
	 */
	public String getFromDate()
	{
		// None of the actions here cast to this class; they cast to
		// D4wProjectTimeExportActionForm, so handing them this form ends in a ClassCastException.
		// The dates start empty rather than null so that length() checks like theirs work.
		return this.fromDate;
	}
	/**
	 * sets the Start-Date
	 * @param fromDate Start-Date
	 */
	public void setFromDate(String fromDate)
	{
		this.fromDate = fromDate;
	}
	/**
	 * returns the End-Date
	 * @return End-Date
	 */
	public String getToDate()
	{
		// Empty, not null, is the no-value state for both dates; the other fields use null.
		return this.toDate;
	}
	/**
	 * sets the End-Date
	 * @param toDate End-Date
	 */
	public void setToDate(String toDate)
	{
		this.toDate = toDate;
	}
	/**
	 * returns the Project
	 * @return Project
	 */
	public String getProjectName()
	{
		return this.projectName;
	}
	/**
	 * sets the Project
	 * @param projectName Project
	 */
	public void setProjectName(String projectName)
	{
		this.projectName = projectName;
	}
	/**
	 * returns the Status
	 * @return Status
	 */
	public String getStatus()
	{
		return this.status;
	}
	/**
	 * sets the Status
	 * @param status Status
	 */
	public void setStatus(String status)
	{
		this.status = status;
	}
	/**
	 * returns the Worktype
	 * @return Worktype
	 */
	public String getWorkClassification()
	{
		return this.workClassification;
	}
	/**
	 * sets the Worktype
	 * @param workClassification Worktype
	 */
	public void setWorkClassification(String workClassification)
	{
		this.workClassification = workClassification;
	}
	/**
	 * returns the Person
	 * @return Person
	 */
	public String getWorkman()
	{
		return this.workman;
	}
	/**
	 * sets the Person
	 * @param workman Person
	 */
	public void setWorkman(String workman)
	{
		this.workman = workman;
	}
	/**
	 * returns the Company
	 * @return Company
	 */
	public String getWorkmanCompany()
	{
		return this.workmanCompany;
	}
	/**
	 * sets the Company
	 * @param workmanCompany Company
	 */
	public void setWorkmanCompany(String workmanCompany)
	{
		this.workmanCompany = workmanCompany;
	}
	/**
	 * returns the Customer
	 * @return Customer
	 */
	public String getCustomerName()
	{
		return this.customerName;
	}
	/**
	 * sets the Customer
	 * @param customerName Customer
	 */
	public void setCustomerName(String customerName)
	{
		this.customerName = customerName;
	}
	/**
	 * returns the PayScale
	 * @return PayScale
	 */
	public String getPayScale()
	{
		return this.payScale;
	}
	/**
	 * sets the PayScale
	 * @param payScale PayScale
	 */
	public void setPayScale(String payScale)
	{
		this.payScale = payScale;
	}
	/**
	 * returns the WorkSkill
	 * @return WorkSkill
	 */
	public String getWorkSkill()
	{
		return this.workSkill;
	}
	/**
	 * sets the WorkSkill
	 * @param workSkill WorkSkill
	 */
	public void setWorkSkill(String workSkill)
	{
		this.workSkill = workSkill;
	}
	/**
	 * returns the To-Status
	 * @return To-Status
	 */
	public String getToStatus()
	{
		// Starts null; nothing in this form checks or parses it.
		return this.toStatus;
	}
	/**
	 * sets the To-Status
	 * @param toStatus To-Status
	 */
	public void setToStatus(String toStatus)
	{
		this.toStatus = toStatus;
	}
	/**
	 * returns the export-Data (as vector)
	 * @return export-Data (as vector)
	 */
	public Vector getExportData()
	{
		// Returns the stored Vector itself, not a copy, so changes made through it show in this
		// form.
		return this.exportData;
	}
	/**
	 * sets the export-Data (as vector)
	 * @param exportData export-Data (as vector)
	 */
	public void setExportData(Vector exportData)
	{
		this.exportData = exportData;
	}
	/**
	 * Returns the reportTicket
	 * @return reportTicket
	 */
	public String getReportTicket() 
	{
		// Unlike the export form, this one carries a report ticket; it stays null until
		// setReportTicket is called and is stored as given.
		return this.reportTicket;
	}
	/**
	 * Sets the reportTicket
	 * @param reportTicket reportTicket
	 */
	public void setReportTicket(String reportTicket) 
	{
		// Any value, including null, is accepted without a check.
		this.reportTicket = reportTicket;
	}
}
