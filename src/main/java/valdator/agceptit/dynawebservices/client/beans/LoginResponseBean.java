package valdator.agceptit.dynawebservices.client.beans;

/**
 * Application bean representing a login response.
 *
 */
public class LoginResponseBean extends DynaGenericResponseBean
{
	
	/** connected */
	private boolean connected = false;
	    
    /**
     * @return returns a boolean value which is true if the login is OK, otherwise false.
     */
    public boolean getConnected()
    {
        // Stays false unless the response sets it, so an unfilled bean reads as not connected.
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
