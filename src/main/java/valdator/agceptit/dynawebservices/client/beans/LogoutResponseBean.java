package valdator.agceptit.dynawebservices.client.beans;

/**
 * Application bean representing a logout response.
 *
 */
public class LogoutResponseBean extends DynaGenericResponseBean
{
	
	/**
	 * Adds no fields; the response holds only the inherited data.
	 */
	public LogoutResponseBean()
	{
		super();
	}

}
