package valdator.desk4web.appcalendar.webservices.beans;

/**
 * Diese Klasse enthaelt die Daten des Monats 
 */
public class AppCalendarDisplayMonthBean
{
	/**
	 * This class does not extend DynaGenericRequestBean, so it has no date-string helpers.
	 */
	protected AppCalendarMonthColsBean[] columns = null;	

	public AppCalendarMonthColsBean[] getColumns()
	{
		return this.columns;
	}
	
	public void setColumns(AppCalendarMonthColsBean[] columns)
	{
		this.columns = columns;
	}
}
