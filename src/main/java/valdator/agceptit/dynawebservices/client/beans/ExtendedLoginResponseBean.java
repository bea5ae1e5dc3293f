package valdator.agceptit.dynawebservices.client.beans;

/**
 * Application bean representing an extended login response.
 *
 */
public class ExtendedLoginResponseBean extends DynaGenericResponseBean
{
	
	/** connected */
	private boolean connected = false;
	    
    /**
     * @return returns a boolean value which is true if the login is OK, otherwise false.
     */
    public boolean getConnected()
    {
        // Stays false unless the response sets it, so an unfilled bean reads as not logged in.
        return connected;
    }

    /**
     * @param connected
     */
    public void setConnected(boolean connected)
    {
        this.connected = connected;
    }

}
