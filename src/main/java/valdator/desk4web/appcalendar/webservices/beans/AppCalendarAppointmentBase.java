package valdator.desk4web.appcalendar.webservices.beans;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;

/**
 * Diese Klasse enthaelt die Allgemeinen funktion fuer die Termine und den LeerTermin
 */
public class AppCalendarAppointmentBase extends DynaGenericRequestBean
{	
}
