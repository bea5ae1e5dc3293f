package valdator.agceptit.dynawebservices.client.beans;

import valdator.webcomponents.webservices.beans.GenericResponseBean;

/**
 * The base of the response beans of the dynamic web services: the generic response fields plus
 * an error code (0 when the call succeeded).
 */
public class DynaGenericResponseBean extends GenericResponseBean {
	private int errorCode = 0;

	public int getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
}
