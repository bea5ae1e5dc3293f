/*
 * Holds the values for one selected calendar slot: start and end dates, the appointment, its
 * owner, a time step and a row count. The class has only setters and getters with no checks, so
 * whatever a caller sets is returned unchanged.
 */
package valdator.desk4web.appcalendar.ejb.common;

import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarAppClientBean;
import valdator.roi.ejb.client.beans.DirectoryUserObjectClientBean;

import java.util.Date;

public class D4wAppCalendarSelectUtil {

	private Date startDate = null;
	private Date endDate = null;
	private D4wAppCalendarAppClientBean appointment = null;
	private DirectoryUserObjectClientBean owner = null;
	/**
	 * timeStep and row start at 0 and the other fields at null until set.
	 */
	private long timeStep = 0;
	private int row = 0;
    private boolean privApp = true;
    
	public void setStartDate(Date d) {
        this.startDate = d;
	}
	public Date getStartDate() {
		return this.startDate;
	}
	public void setEndDate(Date d) {
        this.endDate = d;
	}
	public Date getEndDate() {
		return this.endDate;
	}
	public void setD4wAppCalendarAppClientBean(D4wAppCalendarAppClientBean value) {
        this.appointment = value;
	}
	public D4wAppCalendarAppClientBean getD4wAppCalendarAppClientBean() {
		return this.appointment;
	}
	public DirectoryUserObjectClientBean getOwner() {
		return this.owner;
	}
	public void setOwner(DirectoryUserObjectClientBean owner) {
		this.owner = owner;
	}
	/**
	 * Accessor names differ from the fields: Timestep reaches timeStep and RowCount reaches row.
	 */
	public void setTimestep(long timestep) {
		this.timeStep = timestep;
	}
	public long getTimestep() {
		return this.timeStep;
	}
	public void setRowCount(int rowCount) {
		this.row = rowCount;
	}
	public int getRowCount() {
		return this.row;
	}

}
