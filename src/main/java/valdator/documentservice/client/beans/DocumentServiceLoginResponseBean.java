package valdator.documentservice.client.beans;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;

/**
 * The answer of the document service's login: whether the session is logged in.
 */
public class DocumentServiceLoginResponseBean extends DynaGenericResponseBean
{
	private boolean connected = false;

	public boolean getConnected()
	{
		return connected;
	}

	public void setConnected(boolean connected)
	{
		this.connected = connected;
	}
}
