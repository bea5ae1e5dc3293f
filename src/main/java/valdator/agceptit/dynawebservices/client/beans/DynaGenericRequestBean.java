package valdator.agceptit.dynawebservices.client.beans;

import valdator.webcomponents.webservices.beans.GenericRequestBean;

/**
 * Application bean representing a generic request.
 *
 */
public class DynaGenericRequestBean extends GenericRequestBean
{
	/** the method name of the web service to call */
	private String serviceMethod = null;

	/** whether the call needs a connection */
	protected boolean needsConnection = true;
	
	/** the transactionId for the current webservice call */
	private String transactionId = null;
	
	
	/**
	 * Gets the serviceMethod
	 * @return returns a String
	 */
	public String getServiceMethod()
	{
		return serviceMethod;
	}

	/**
	 * Sets the serviceMethod
	 * @param serviceMethod The serviceMethod to set
	 */
	public void setServiceMethod(String serviceMethod)
	{
		// callStaticService overwrites this with its own method argument before sending, so a
		// value set here in advance is replaced.
		this.serviceMethod = serviceMethod;
	}

	/**
	 * @return Returns the needsConnection.
	 */
	public boolean getNeedsConnection() {
		// Defaults to true. Subclasses may change the protected field directly instead of using
		// the setter.
		return needsConnection;
	}
	/**
	 * @param needsConnection The needsConnection to set.
	 */
	public void setNeedsConnection(boolean needsConnection) {
		this.needsConnection = needsConnection;
	}
	
	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

}
