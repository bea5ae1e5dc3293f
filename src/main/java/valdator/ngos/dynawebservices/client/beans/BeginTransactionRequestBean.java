package valdator.ngos.dynawebservices.client.beans;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;

/**
 * Opens a transaction of the web service session; it is aborted when no request comes within the
 * timeout (milliseconds).
 */
public class BeginTransactionRequestBean extends DynaGenericRequestBean {

	private long transactionTimeout = 0;

	public long getTransactionTimeout() {
		return transactionTimeout;
	}

	public void setTransactionTimeout(long transactionTimeout) {
		this.transactionTimeout = transactionTimeout;
	}
}
