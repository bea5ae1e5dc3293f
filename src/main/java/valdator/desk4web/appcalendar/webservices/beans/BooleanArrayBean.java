package valdator.desk4web.appcalendar.webservices.beans;

/**
 * Dieses Bean enthält ein Array von Booleans.
 */
public class BooleanArrayBean
{
	/**
	 * Starts as null. The setter keeps the caller's array, not a copy.
	 */
	private boolean[] booleanArray = null;

	public boolean[] getBooleanArray()
	{
		return booleanArray;
	}

	public void setBooleanArray(boolean[] booleanArray)
	{
		this.booleanArray = booleanArray;
	}
}
