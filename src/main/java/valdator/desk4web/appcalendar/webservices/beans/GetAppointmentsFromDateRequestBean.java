/*
 * Describes a range query for appointments: a calendar lookup, start and end dates, and a filter
 * plus a quick filter. Each date is kept only as a string. The Date views parse that string with
 * inherited helpers on each call, and the transientSet methods format a Date into it. The plain
 * Date setters store nothing, so writing startDate or endDate through them leaves the range
 * unchanged.
 */
package valdator.desk4web.appcalendar.webservices.beans;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;

public class GetAppointmentsFromDateRequestBean extends DynaGenericRequestBean 
{
	private ObjectLookupBean calendar = null;
	
	/**
	 * Start of the range in string form. Both startDate and transientGetStartDate are derived from
	 * it, so this is the only value to set.
	 */
	private String startDateString = null;

	private String endDateString = null;

	private AppCalendarFilterBean filterBean = null;

	private AppCalendarFilterBean quickFilterBean = null;

	
	public GetAppointmentsFromDateRequestBean() 
	{
	}

	public ObjectLookupBean getCalendar() 
	{
        return calendar;
    }

    public void setCalendar(ObjectLookupBean calendar) 
    {
        this.calendar = calendar;
    }
	
    /**
     * Reads the current string on each call, so a later setStartDateString changes what it
     * returns.
     */
    public java.util.Date transientGetStartDate()
	{
    	return this.changeDateFromDateString(this.startDateString);
	}
	public void transientSetStartDate(java.util.Date startDate)
	{
		this.startDateString = changeDateStringFromDate(startDate);
	}
	
    public java.util.Date getStartDate() 
	{
        return this.transientGetStartDate();
    }
    public void setStartDate(java.util.Date startDate)
    {
    	
    }

    public java.util.Date transientGetEndDate()
	{
    	return this.changeDateFromDateString(this.endDateString);
	}
	public void transientSetEndDate(java.util.Date endDate)
	{
		this.endDateString = changeDateStringFromDate(endDate);
	}
	
    public java.util.Date getEndDate() 
	{
        return this.transientGetEndDate();
    }
    /**
     * Like setStartDate, this keeps nothing; use transientSetEndDate or setEndDateString instead.
     */
    public void setEndDate(java.util.Date endDate)
    {
    	
    }
    
    public String getStartDateString()
	{
		return this.startDateString;
	}
    public void setStartDateString(String startDateString) 
    {
		this.startDateString = startDateString;
	}
	public String getEndDateString()
	{
		return this.endDateString;
	}
	public void setEndDateString(String endDateString) 
	{
		this.endDateString = endDateString;
	}
	public AppCalendarFilterBean getFilterBean()
    {
    	return this.filterBean;
    }
    public void setFilterBean(AppCalendarFilterBean filterBean)
    {
    	this.filterBean = filterBean;
    }
    
    public AppCalendarFilterBean getQuickFilterBean()
    {
    	return this.quickFilterBean;
    }
    public void setQuickFilterBean(AppCalendarFilterBean quickFilterBean)
    {
    	this.quickFilterBean = quickFilterBean;
    }
	
}
