/*
 * Holds the display values of one project-time record as plain bean properties next to the object
 * handed to the constructor. Each property has a getter and setter that store the value with no
 * checks. Until they are set, numbers are 0.0, dates and texts null, and the attachment flag
 * false.
 */
package valdator.desk4web.projecttime.list.entrybeans;

import valdator.roiwebui.list.entrybeans.DefaultEntryBean;

import java.util.Date;

/**
 * Der D4wProjectTimeEntryBean ergaenzt den DefaultEntryBean um die Eigenschaften eines Projektzeit-Objekts, um diese spaeter in den Filelist-Components von Darstellungsmodi nutzen zu koennen.
 */
public class D4wProjectTimeEntryBean extends DefaultEntryBean {

	private String status = null;
	/**
	 * As a primitive this cannot be null, so an hour count that was never set reads as 0.0, the
	 * same as a real zero.
	 */
	private double hoursOfWork = 0.0;
	private Date workDate = null;
	private String workClassification = null;
	private String workman = null;
	private String workmanCompany = null;
	private String customerName = null;
	private String activityType = null;
	private String payScale = null;
	private String workSkill = null;
	/**
	 * Travel time and travel range are primitives as well and default to 0.0 when never set.
	 */
	private double travelTime = 0.0;
	private double travelRange = 0.0;
	/**
	 * This is a separate property from workDate; setting one does not change the other.
	 */
	private Date date = null;
	private boolean hasAttachment = false;

	/**
	 * The wrapped object goes to DefaultEntryBean unchanged; all properties keep their defaults
	 * until their setters are called.
	 */
	public D4wProjectTimeEntryBean(final Object object) {
		super(object);
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(final String status) {
		this.status = status;
	}

	public double getHoursOfWork() {
		return hoursOfWork;
	}

	public void setHoursOfWork(final double hoursOfWork) {
		this.hoursOfWork = hoursOfWork;
	}

	public Date getWorkDate() {
		return workDate;
	}

	public void setWorkDate(final Date workDate) {
		this.workDate = workDate;
	}

	public String getWorkClassification() {
		return workClassification;
	}

	public void setWorkClassification(final String workClassification) {
		this.workClassification = workClassification;
	}

	public String getWorkman() {
		return workman;
	}

	public void setWorkman(final String workman) {
		this.workman = workman;
	}

	public String getWorkmanCompany() {
		return workmanCompany;
	}

	public void setWorkmanCompany(final String workmanCompany) {
		this.workmanCompany = workmanCompany;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(final String customerName) {
		this.customerName = customerName;
	}

	public String getActivityType() {
		return activityType;
	}

	public void setActivityType(final String activityType) {
		this.activityType = activityType;
	}

	public String getPayScale() {
		return payScale;
	}

	public void setPayScale(final String payScale) {
		this.payScale = payScale;
	}

	public String getWorkSkill() {
		return workSkill;
	}

	public void setWorkSkill(final String workSkill) {
		this.workSkill = workSkill;
	}

	public double getTravelTime() {
		return travelTime;
	}

	public void setTravelTime(final double travelTime) {
		this.travelTime = travelTime;
	}

	public double getTravelRange() {
		return travelRange;
	}

	public void setTravelRange(final double travelRange) {
		this.travelRange = travelRange;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(final Date date) {
		this.date = date;
	}

	/**
	 * The getter uses the get prefix rather than is; JavaBeans introspection accepts both for a
	 * boolean, so the property name stays hasAttachment.
	 */
	public boolean getHasAttachment() {
		return this.hasAttachment;
	}

	public void setHasAttachment(final boolean hasAttachment) {
		this.hasAttachment = hasAttachment;
	}
}
