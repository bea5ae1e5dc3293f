/*
 * Runs one service request for a calling thread. With no transaction handler it calls
 * TransactionUtil directly. Otherwise it hands the request to a DynaWebserviceTransactionHandler
 * thread and blocks until that thread signals through notifyMe or through the shared
 * TransactionSyncClass. run is empty, so runner does its work on whichever thread calls it.
 */
package valdator.ngos.dynawebservices.server.common;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;
import valdator.ngos.dynawebservices.server.services.DynaWebservicesNgOsHandlerImpl;

@SuppressWarnings ("all")
public class DynaWebserviceCallerThread extends Thread {
	private DynaWebserviceTransactionHandler transactionHandler = null;
	private DynaGenericRequestBean requestBean = null;
	private DynaGenericResponseBean responseBean = null;

	// notifyHasBeenCalled stays true after a notify, so a signal that arrives before waitForEvent
	// starts is not lost; eventWasSet only ends each single wait.
	private boolean eventWasSet = false;
	private DynaWebservicesNgOsHandlerImpl callClass = null;
	private boolean notifyHasBeenCalled = false;

	public DynaWebserviceCallerThread (DynaWebservicesNgOsHandlerImpl callClass, DynaWebserviceTransactionHandler transactionHandler, DynaGenericRequestBean requestBean, DynaGenericResponseBean responseBean) {
		this.transactionHandler = transactionHandler;
		this.requestBean = requestBean;
		this.responseBean = responseBean;
		this.callClass = callClass;
	}

	public synchronized void notifyMe () throws Exception {
		notifyHasBeenCalled = true;
		eventWasSet = true;
		notify ();
	}

	// Returns at once if notifyMe has already run; otherwise waits with no time limit, looping
	// past any wake-up that comes without the flag set.
	public synchronized void waitForEvent () throws Exception {
		if (!notifyHasBeenCalled) {
			eventWasSet = false;
			while (!eventWasSet) {
				wait ();
			}
		}
	}

	public void run () {
	}

	/**
	 * Runs the service either directly or through the transaction handler thread and waits for the result.
	 * @throws Exception
	 */
	public void runner () throws Exception {
		try {
			if (transactionHandler == null) {
				// Keine Transaction: läuft normal weiter
				TransactionUtil transUtil = new TransactionUtil ();
				responseBean = transUtil.callService (callClass, requestBean, responseBean); // Ruft die Business Methode
			} else {
				// Cleared before the hand-off, so only a notifyMe from this call can end the wait
				// below.
				notifyHasBeenCalled = false;
				TransactionSyncClass tsc = new TransactionSyncClass ();
				transactionHandler.performService (callClass, requestBean, responseBean, this, tsc);
				// The handler thread marks tsc finished before calling notifyMe, and its finally
				// block calls notifyMe alone if its thread ends while this caller is still
				// registered.
				while (!tsc.getHasFinished () && !notifyHasBeenCalled) {
					waitForEvent ();
				}
				// Null when the service threw, since performService cleared the output and the
				// handler thread leaves it unset on failure.
				responseBean = transactionHandler.getOutputResponseBean ();
			}
		} catch (Exception e) {
			e.printStackTrace (System.err);
			throw e;
		}
	}

	public DynaGenericResponseBean getResponseBean () {
		return responseBean;
	}

}
