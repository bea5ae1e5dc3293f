/*
 * Placeholder entry for an empty slot, holding only layout values. Its colType defaults to
 * "emptyList", so it can be told apart from an appointment bean's "appointment".
 */
package valdator.desk4web.appcalendar.webservices.beans;

public class AppCalendarAppointmentEmptyBean extends AppCalendarAppointmentBase
{
	private int colSpan = 0;
	private String colType = "emptyList";
	private int columnWidth = 0;
	
	public int getColSpan()
	{
		return colSpan;
	}

	public void setColSpan(int colSpan)
	{
		this.colSpan = colSpan;
	}
	
	public String getColType()
	{
		return colType;
	}
	
	public void setColType(String colType)
	{
		this.colType = colType;
	}
	
	public int getColumnWidth()
	{
		return columnWidth;
	}
	
	public void setColumnWidth(int columnWidth)
	{
		this.columnWidth = columnWidth;
	}
}
