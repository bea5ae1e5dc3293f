/*
 * Request for tasks whose only own field is a calendar lookup. The lookup is null until
 * setCalendar stores it and is returned as the same object.
 */
package valdator.desk4web.appcalendar.webservices.beans;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;

public class GetTasksForUserRequestBean extends DynaGenericRequestBean 
{
	private ObjectLookupBean calendar = null;
		
	public GetTasksForUserRequestBean() 
	{
	}
	
	public ObjectLookupBean getCalendar() 
	{
		return this.calendar;
	}

	public void setCalendar(ObjectLookupBean calendar) 
	{
		this.calendar = calendar;
	}
}
