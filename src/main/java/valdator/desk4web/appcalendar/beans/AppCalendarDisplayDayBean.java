package valdator.desk4web.appcalendar.beans;

import java.util.ArrayList;
import java.util.Date;

/**
 * Appointments of one displayed day together with the reference time. Both stay null until they
 * are set.
 */
public class AppCalendarDisplayDayBean
{

  /**
   * Raw list; this class does not fix its element type.
   */
  private ArrayList appointments = null;

  private Date actualTime = null;

  /**
   * Standard-Constructor
   */
  public AppCalendarDisplayDayBean()
  {
  }

  /**
   * @return Returns the appointments.
   */
  public ArrayList getAppointments()
  {
    return appointments;
  }

  /**
   * @param appointments The appointments to set.
   */
  public void setAppointments(ArrayList appointments)
  {
    this.appointments = appointments;
  }

  /**
   * @return Returns the actualTime.
   */
  public Date getActualTime()
  {
    return actualTime;
  }

  /**
   * @param actualTime The actualTime to set.
   */
  public void setActualTime(Date actualTime)
  {
    this.actualTime = actualTime;
  }

}
