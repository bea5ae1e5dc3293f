package valdator.desk4web.appcalendar.beans;

/**
 * Placeholder cell in the calendar grid that fills a gap without appointment data. It carries only
 * span and width, and colType defaults to "emptyList".
 */
public class AppCalendarAppointmentEmptyBean
{

  private int colSpan = 0;

  private String colType = "emptyList";

  private int columnWidth = 0;

  public AppCalendarAppointmentEmptyBean()
  {
  }

  /**
   * @return Returns the colSpan.
   */
  public int getColSpan()
  {
    return colSpan;
  }

  /**
   * @param colSpan The colSpan to set.
   */
  public void setColSpan(int colSpan)
  {
    this.colSpan = colSpan;
  }

  /**
   * @return Returns the colType.
   */
  public String getColType()
  {
    return colType;
  }

  /**
   * @param colType
   */
  public void setColType(String colType)
  {
    this.colType = colType;
  }

  /**
   * @return Returns the columnWidth.
   */
  public int getColumnWidth()
  {
    return columnWidth;
  }

  /**
   * @param columnWidth
   */
  public void setColumnWidth(int columnWidth)
  {
    this.columnWidth = columnWidth;
  }
}
