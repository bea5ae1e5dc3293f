/*
 * Holds the fields shared by web-service responses: the session id handed back to the caller, plus
 * an optional log message, log error and error key, all null until set.
 */
package valdator.webcomponents.webservices.beans;

public class GenericResponseBean {
	private String wsSessionId = null; 
	private String logMessage = null; 
	private String logError = null;
	private String errorKey = null;

	public String getWsSessionId() {
		return wsSessionId;
	}
	public void setWsSessionId(String wsSessionId) {
		this.wsSessionId = wsSessionId;
	}
	public String getLogMessage() {
		return logMessage;
	}
	public void setLogMessage(String logMessage) {
		this.logMessage = logMessage;
	}
	public String getLogError() {
		return logError;
	}
	public void setLogError(String logError) {
		this.logError = logError;
	}
	public String getErrorKey() {
		return errorKey;
	}
	public void setErrorKey(String errorKey) {
		this.errorKey = errorKey;
	}
	/**
	 * Returns false at this level, like GenericRequestBean.addWithoutNameSpace.
	 */
	public boolean addWithoutNameSpace() {
		return false;
	}
}
