/*
 * Holds a calendar filter's state as plain getter/setter pairs with no checks: an active flag that
 * starts false, a numeric filter type that starts at 0, and an untyped list of users that starts
 * null.
 */
package valdator.desk4web.appcalendar.beans;

import java.util.ArrayList;

public class AppCalendarFilterBean
{

  private boolean isActive = false;

  private int filterType = 0;

  private ArrayList users = null;

  public AppCalendarFilterBean()
  {
  }

  public boolean getIsActive()
  {
    return isActive;
  }

  public void setIsActive(boolean isActive)
  {
    this.isActive = isActive;
  }

  public int getFilterType()
  {
    return filterType;
  }

  public void setFilterType(int filterType)
  {
    this.filterType = filterType;
  }

  public ArrayList getUsers()
  {
    return users;
  }

  public void setUsers(ArrayList users)
  {
    this.users = users;
  }
}
