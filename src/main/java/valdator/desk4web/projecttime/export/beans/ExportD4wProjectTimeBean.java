/*
 * Holds one row of project-time data for a CSV export. fillBean copies the fields of a
 * D4wProjectTimeClientBean into this bean and turns its numeric flags into status text. It looks
 * that text up in an option list through the SessionController passed to the constructor. The
 * three totals and the isSummary flag are set only through their setters. Until set, fields hold
 * empty strings, 0.0 or null.
 */
package valdator.desk4web.projecttime.export.beans;

import valdator.desk4web.projecttime.ejb.client.beans.D4wProjectTimeClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.OptionListHelper;

import java.util.Date;

/**  
 * Class for the CSV export. This class holds all data we want to export
 */

public class ExportD4wProjectTimeBean {
	 
	/**
	 * Used only by fillBean, which builds an OptionListHelper from it to look up the status text.
	 */
	private SessionController sessionController = null;
	
	/**
	 * Separates a summary row from a detail row. fillBean always sets it to false, so only
	 * setIsSummary can make it true.
	 */
	private boolean isSummary 		    = false;
	private Long id = null;
	private String projectName			= "";
	private String status				= "";
	private double hoursOfWork		 	= 0.0;
	private Date workDate 				= null;
	private String workClassification 	= "";
	private String workman 				= "";
	private String workmanCompany 		= "";
	private String customerName			= "";
	private String activityType			= "";
	private String payScale				= "";
	private String workSkill			= "";
	private double travelTime  			= 0.0;
	private double travelRange 			= 0.0;
	private String description 			= "";
	
	/**
	 * These totals are separate from the per-row values above. Nothing in this class computes
	 * them, and fillBean neither sets nor resets them, so callers must fill them through the
	 * setters.
	 */
	private double hoursOfWorkSumm		 	= 0.0;
	private double travelRangeSumm 			= 0.0;
	private double travelTimeSumm  			= 0.0;
	
	
	/**
	 * Stores the controller for the later status lookup and fills no data fields.
	 */
	public ExportD4wProjectTimeBean(SessionController sessionController) {
		this.sessionController = sessionController;
	}

	
	/**
	 * Fill the export bean with data from the projecttime bean. Get all missing mappings.
	 * @param go The projecttime bean
	 * @throws Exception
	 */
	public void fillBean (GlobalObjectClientBean go) throws Exception {
		// For any other type, the method does nothing and the bean keeps its previous values,
		// without an exception.
		if (go instanceof D4wProjectTimeClientBean) {
			D4wProjectTimeClientBean pt = (D4wProjectTimeClientBean)go;
			// Resetting the flag means a reused bean that was last marked as a summary is treated
			// as a detail row after refilling.
			setIsSummary(false);
			
			// Each value replaces the default as returned, so a null from a string getter leaves
			// null in the field instead of the empty-string default.
			setId (pt.getId());
			setProjectName(pt.getProjectName());			 
			setHoursOfWork(pt.getHoursOfWork());
			setWorkDate(pt.getWorkDate());
			setWorkClassification(pt.getWorkClassification());
			setWorkman(pt.getWorkman());
			setWorkmanCompany(pt.getWorkmanCompany());
			setCustomerName(pt.getCustomerName());
			setActivityType(pt.getActivityType());
			setPayScale(pt.getPayScale());
			setWorkSkill(pt.getWorkSkill());
			setTravelTime(pt.getTravelTime());
			setTravelRange(pt.getTravelRange());
			setDescription(pt.getDescription());
			
			//now we have to map the status
			OptionListHelper optionListHelper = new OptionListHelper(sessionController);
			// The option list at this path pairs stored status values with their display text. A
			// new helper is built on every call.
			optionListHelper.setOptionListName("MAIN_MODULE_MANAGEMENT/desk4web/projecttime/control/StatusOptionList");
			// The flags value is turned into its decimal string (flags 3 becomes "3"), and the
			// text listed for that value becomes the status.
			setStatus(optionListHelper.getTextByValue(new Integer(pt.getFlags()).toString()));
		}	
	}
	
	public boolean getIsSummary () {
		return this.isSummary;
	}
	public void setIsSummary (boolean b) {
		this.isSummary = b;
	}
	
	
	public Long getId () {
		return this.id;
	}
	public void setId (Long id) {
		this.id = id;
	}

	public String getProjectName() {
		return projectName;
	}
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
	
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	public double getHoursOfWork() {
		return hoursOfWork;
	}
	public void setHoursOfWork(double hoursOfWork) {
		this.hoursOfWork = hoursOfWork;
	}
	
	public Date getWorkDate() {
		return workDate;
	}
	public void setWorkDate(Date workDate) {
		this.workDate = workDate;
	}
	
	public String getWorkClassification() {
		return workClassification;
	}
	public void setWorkClassification(String workClassification) {
		this.workClassification = workClassification;
	}
	
	public String getWorkman() {
		return workman;
	}
	public void setWorkman(String workman) {
		this.workman = workman;
	}
	
	public String getWorkmanCompany() {
		return workmanCompany;
	}
	public void setWorkmanCompany(String workmanCompany) {
		this.workmanCompany = workmanCompany;
	}
	
	public String getCustomerName() {
		return customerName;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	
	public String getActivityType() {
		return activityType;
	}
	public void setActivityType(String activityType) {
		this.activityType = activityType;
	}
	
	public String getPayScale() {
		return payScale;
	}
	public void setPayScale(String payScale) {
		this.payScale = payScale;
	}
	
	public String getWorkSkill() {
		return workSkill;
	}
	public void setWorkSkill(String workSkill) {
		this.workSkill = workSkill;
	}
	
	public double getTravelTime() {
		return travelTime;
	}
	public void setTravelTime(double travelTime) {
		this.travelTime = travelTime;
	}
	
	public double getTravelRange() {
		return travelRange;
	}
	public void setTravelRange(double travelRange) {
		this.travelRange = travelRange;
	}
	
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	
	
	
	public double getHoursOfWorkSumm() {
		return hoursOfWorkSumm;
	}
	public void setHoursOfWorkSumm(double hoursOfWorkSumm) {
		this.hoursOfWorkSumm = hoursOfWorkSumm;
	}
	
	public double getTravelRangeSumm() {
		return travelRangeSumm;
	}
	public void setTravelRangeSumm(double travelRangeSumm) {
		this.travelRangeSumm = travelRangeSumm;
	}
	
	public double getTravelTimeSumm() {
		return travelTimeSumm;
	}
	public void setTravelTimeSumm(double travelTimeSumm) {
		this.travelTimeSumm = travelTimeSumm;
	}

	
	
}
