/*
 * Carries a calendar filter: an active flag, a saved-filter flag, and three on/off switches, each
 * next to a value array for the same subject. Users are held as strings; appointment types and
 * internal types are held as int codes. No code here ties a switch to its array. Each array starts
 * null and is stored and returned by reference, so a switch can be true while its array is still
 * null.
 */
package valdator.desk4web.appcalendar.webservices.beans;

/**
 * Diese Klasse enthaelt Daten des Filters
 */
public class AppCalendarFilterBean
{
	private boolean isActive = false;
	private boolean isSavedFilter = false;
	/**
	 * Each switch defaults to false: filterUsers sits next to users, filterAppTypes next to
	 * appTypes, and filterInternalTypes next to internalTypes.
	 */
	private boolean filterUsers = false;
	private boolean filterAppTypes = false;
	private boolean filterInternalTypes = false;
	private String[] users = null;
	/**
	 * Int codes of the same kind as appTyp and appInternalType on the appointment bean.
	 */
	private int[] appTypes = null;
	private int[] internalTypes = null;
	
	public boolean getIsActive()
	{
		return isActive;
	}
	
	public void setIsActive(boolean isActive)
	{
		this.isActive = isActive;
	}
	
	public boolean getIsSavedFilter()
	{
		return isSavedFilter;
	}
	
	public void setIsSavedFilter(boolean isSavedFilter)
	{
		this.isSavedFilter = isSavedFilter;
	}
	
	public boolean getFilterUsers()
	{
		return filterUsers;
	}
	
	public void setFilterUsers(boolean filterUsers)
	{
		this.filterUsers = filterUsers;
	}
	
	public boolean getFilterAppTypes()
	{
		return filterAppTypes;
	}
	
	public void setFilterAppTypes(boolean filterAppTypes)
	{
		this.filterAppTypes = filterAppTypes;
	}
	
	public boolean getFilterInternalTypes()
	{
		return filterInternalTypes;
	}
	
	public void setFilterInternalTypes(boolean filterInternalTypes)
	{
		this.filterInternalTypes = filterInternalTypes;
	}
	
	public String[] getUsers()
	{
		return users;
	}
	
	public void setUsers(String[] users)
	{
		this.users = users;
	}
	
	public int[] getAppTypes()
	{
		return appTypes;
	}
	
	public void setAppTypes(int[] appTypes)
	{
		this.appTypes = appTypes;
	}
	
	public int[] getInternalTypes()
	{
		return internalTypes;
	}
	
	public void setInternalTypes(int[] internalTypes)
	{
		this.internalTypes = internalTypes;
	}
}
