/*
 * Carries the parameters of a request for one day's display list: a calendar lookup, the day, and
 * two filter beans. The day is stored only as a string. The Date accessors convert it with helpers
 * inherited from DynaGenericRequestBean, so getDay and transientGetDay both derive from the
 * current dayString.
 */
package valdator.desk4web.appcalendar.webservices.beans;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;

import java.util.Date;

public class D4wAppCalendarDisplayListForDayRequestBean extends DynaGenericRequestBean 
{
	private ObjectLookupBean calendar = null;
	
	/**
	 * The only stored form of the day. Every Date getter parses this string, so a value set
	 * through setDayString shows up in getDay.
	 */
	private String dayString = null;

	private AppCalendarFilterBean filterBean = null;

	private AppCalendarFilterBean quickFilterBean = null;

	public ObjectLookupBean getCalendar() 
	{
        return calendar;
    }

    public void setCalendar(ObjectLookupBean calendar) 
    {
        this.calendar = calendar;
    }
	
    public Date transientGetDay()
	{
		return changeDateFromDateString(this.dayString);
	}
	public void transientSetDay(Date day)
	{
		this.dayString = changeDateStringFromDate(day);
	}
		
    public Date getDay() 
	{
        return transientGetDay();
    }
    /**
     * Stores nothing, so a Date passed here is dropped; set the day through transientSetDay or
     * setDayString instead.
     */
    public void setDay(Date day)
    {
    }
    
    public String getDayString()
	{
		return this.dayString;
	}
    public void setDayString(String dayString) 
    {
		this.dayString = dayString;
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
