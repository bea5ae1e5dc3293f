package valdator.desk4web.projecttime.editmasks.d4wprojecttimeexport.actionforms;

import java.util.Vector;

import org.apache.struts.action.ActionForm;

/**
 * Struts ActionForm for D4W ProjectTime Export-Page
 */
public class D4wProjectTimeExportActionForm extends ActionForm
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
	 * returns the Start-Date
	 * @return Start-Date
	 */
	public String getFromDate()
	{
		// Starts as an empty string, not null, because the actions call length() on it without a
		// null check; empty makes them start from the epoch.
		return this.fromDate;
	}
	/**
	 * sets the Start-Date
	 * @param fromDate Start-Date
	 */
	public void setFromDate(String fromDate)
	{
		// A null here makes the actions fail with a NullPointerException; a non-empty value must
		// be in yyyyMMdd form.
		this.fromDate = fromDate;
	}
	/**
	 * returns the End-Date
	 * @return End-Date
	 */
	public String getToDate()
	{
		// Empty means the actions use the current time as the end of the range.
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
		// Empty means no status filter; any other text is parsed as an Integer, so non-numeric
		// input ends in a NumberFormatException.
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
		// Like the other filter fields this starts null, yet the actions call length() on it, so
		// it must be set, empty for no filter, before they run.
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
		// The change-statuses action parses this with new Integer whether or not it is empty.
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
		// Returns the Vector the print action stored, not a copy; null until then.
		return this.exportData;
	}
	/**
	 * sets the export-data (as vector)
	 * @param exportData export-data (as vector)
	 */
	public void setExportData(Vector exportData)
	{
		this.exportData = exportData;
	}
}
