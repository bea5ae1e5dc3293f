/*
 * Reply to an appointment update; it declares no fields beyond those of DynaGenericResponseBean.
 */
package valdator.desk4web.appcalendar.webservices.beans;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;

public class UpdateD4wAppCalendarAppResponseBean extends DynaGenericResponseBean 
{
	public UpdateD4wAppCalendarAppResponseBean() 
	{
	}
	
}
