package valdator.agceptit.dynawebservices.client.beans;

/**
 * Application bean representing logout request.
 *
 */
public class LogoutRequestBean extends DynaGenericRequestBean
{
	
	/**
	 * Adds no fields; the request holds only the inherited data.
	 */
	public LogoutRequestBean()
	{
		super();
	}

}
