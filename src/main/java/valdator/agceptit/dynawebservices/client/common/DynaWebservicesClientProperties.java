package valdator.agceptit.dynawebservices.client.common;

import valdator.commons.utils.ReloadablePropertyResourceBundle;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * All instances share one static bundle. Creating an instance is what triggers the reload check.
 */
public class DynaWebservicesClientProperties
{

	/** the property resource bundle, set in init() */
	private static ReloadablePropertyResourceBundle property = null;

	/** the time after which the properties are loaded again */
	private static long lastLoadTime = 0l;

	/** how long loaded properties are kept before reloading, in milliseconds */
	private static long timerOffset = 20000l;

	public DynaWebservicesClientProperties()
	{
		super();
		init();
	}

	/**
	 * Initializes the properties
	 */
	private static synchronized void init()
	{
		long currentTime = System.currentTimeMillis();
		// lastLoadTime holds the next reload deadline, so the first call always loads. If loaded
		// at 1,000,000 ms, the next load waits for a construction after 1,020,000.
		if (lastLoadTime < (currentTime))
		{
			// The deadline is set before loading, so a failed load keeps the previous bundle, null
			// at first, for another 20 seconds.
			lastLoadTime = currentTime + timerOffset;
			property =
				(ReloadablePropertyResourceBundle) ReloadablePropertyResourceBundle.getResourceBundle(
					"valdator.agceptit.dynawebservices.properties.DynaWebServicesClient");
		}
	}

	/**
	 * Gets the configmanager.MetaDbUser value
	 * @return returns a String
	 */
	public String getMetaDbConfigManagerUser()
	{
		// Any lookup failure, including a missing key or no bundle, yields null.
		try
		{
			return property.getString("valdator.agceptit.dynawebservices.configmanager.MetaDbUser");
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * Gets the configmanager.MetaDbPassword value
	 * @return returns a String
	 */
	public String getMetaDbConfigManagerPassword()
	{
		try
		{
			return property.getString("valdator.agceptit.dynawebservices.configmanager.MetaDbPassword");
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * Gets the Url value
	 * @return returns a String
	 */
	public String getWebServiceUrl()
	{
		return property.getString("valdator.agceptit.dynawebservices.Url");
	}

	/**
	 * Gets a string property from the resource bundle
	 * @param key
	 * @return String
	 */
	public String getString(String key){
		return property.getString(key);
	}

	/**
	 * Gets a string list property from the resource bundle
	 * @param key
	 * @return String[]
	 */
	public String[] getStringArray(String key){
		// Consecutive commas give no empty entries and spaces are kept: "a, b,,c" yields "a", "
		// b", "c".
		StringTokenizer st = new StringTokenizer(property.getString(key),",");
		java.util.List list = new ArrayList();
		while(st.hasMoreElements()){
			list.add(st.nextElement());
		}
		int len = list.size();
		String[] sArr = new String[len];
		for(int i=0; i<len; i++){
			sArr[i] = (String)list.get(i);
		}
		return sArr;
	}

}
