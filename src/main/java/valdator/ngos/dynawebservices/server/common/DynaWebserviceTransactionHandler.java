/*
 * Keeps one transaction open on its own thread and runs service calls inside it, one at a time.
 * beginTransaction starts the thread, which begins a RoiTransactionHandler and then loops in
 * waitForEvent. performService stores a request and wakes the thread with notifyMe; the thread
 * runs the request through TransactionUtil, marks the TransactionSyncClass finished and wakes the
 * caller. The loop ends when an end or abort request finishes the transaction, when a wait times
 * out and the transaction is aborted, or when an exception escapes.
 */
package valdator.ngos.dynawebservices.server.common;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;
import valdator.ngos.dynawebservices.client.beans.BeginTransactionRequestBean;
import valdator.ngos.dynawebservices.server.services.DynaWebservicesNgOsHandlerImpl;
import valdator.roi.ejb.common.RoiTransactionHandler;
import valdator.webcomponents.webservices.beans.WebServiceSessionBean;

@SuppressWarnings ("all")
public class DynaWebserviceTransactionHandler extends Thread {

	private long transactionTimeout = 0;
	private boolean finishTransaction = false;
	private RoiTransactionHandler transactionHandler = null;
	// True while no request is pending: run sets it before each wait and performService clears it
	// just before notifying, so run calls the service only after a real hand-over.
	private boolean hasTimedout = true;
	private boolean transactionIsRunning = false;
	private DynaGenericRequestBean inputRequestBean = null;
	private DynaGenericResponseBean inputResponseBean = null;
	private DynaGenericResponseBean outputResponseBean = null;
	private DynaWebserviceCallerThread caller = null;
	public static long threadCounter = 0;
	private String transactionId = null;

	private boolean eventWasSet = false;
	private DynaWebservicesNgOsHandlerImpl callClass = null;
	public static long instanceCount = 0;
	private boolean noThread = false;
	private WebServiceSessionBean wsSessionBean = null;
	private TransactionSyncClass tsc = null;
	private boolean handlerIsReady = false;
	private boolean waitForEventReady = false;

	public DynaWebserviceTransactionHandler (long transactionTimeout, WebServiceSessionBean wsSessionBean) {
		this.transactionTimeout = transactionTimeout;
		instanceCount++;
		noThread = false;
		this.wsSessionBean = wsSessionBean;
	}

	// Polls every 10 ms until run() has begun the transaction and reached its wait loop, so
	// performService never finds it not yet running, or until the thread has ended because the
	// transaction could not begin.
	public static DynaWebserviceTransactionHandler beginTransaction (BeginTransactionRequestBean transBean, String transactionId) {
		DynaWebserviceTransactionHandler transactionHandler = new DynaWebserviceTransactionHandler (transBean.getTransactionTimeout (), transBean.getWsSessionBean ());
		transactionHandler.setTransactionId (transactionId);
		transactionHandler.start ();
		while (!transactionHandler.isReady () && transactionHandler.isAlive ()) {
			try {
				transactionHandler.join (10);
			} catch (InterruptedException e) {
			}
		}
		return transactionHandler;
	}

	// Paired with the increment in the constructor, so instanceCount counts instances not yet
	// collected.
	public void finalize () throws Throwable {
		instanceCount--;
	}

	public void makeEmpty () {
		transactionHandler = null;
		inputRequestBean = null;
		inputResponseBean = null;
		outputResponseBean = null;
		caller = null;
		transactionId = null;
		callClass = null;
	}

	// With a null transHandler the service runs directly; otherwise it runs on the handler's
	// thread. In both cases this call blocks until the response is ready.
	public static DynaGenericResponseBean runService (DynaWebservicesNgOsHandlerImpl callClass, DynaGenericRequestBean requestBean, DynaGenericResponseBean responseBean, DynaWebserviceTransactionHandler transHandler)
			throws Exception {
		DynaWebserviceCallerThread callerThread = new DynaWebserviceCallerThread (callClass, transHandler, requestBean, responseBean);
		// The started thread's run is empty; runner executes on the current thread.
		callerThread.start ();
		callerThread.runner ();
		return callerThread.getResponseBean ();
	}

	public void run () {
		handlerIsReady = false;
		waitForEventReady = false;
		if (!noThread) {
			threadCounter++;
			try {
				// If getting or beginning the transaction throws, handlerIsReady stays false and
				// the thread ends, which releases beginTransaction's poll; the returned handler
				// then reports isTransactionValid false, and performService throws.
				transactionHandler = getTransactionHandler ();
				transactionHandler.begin ();
				transactionIsRunning = true;
				while (!finishTransaction) {
					hasTimedout = true;
					handlerIsReady = true;
					boolean isTimedout = waitForEvent ();
					// A timeout aborts the open transaction and ends the thread; once
					// transactionIsRunning is false, later performService calls throw.
					if (isTimedout) {
						transactionHandler.abort ();
						finishTransaction = true;
						break;
					}
					if (!hasTimedout && !finishTransaction) {
						try {
							// A failing service leaves outputResponseBean null, which the caller
							// then reads as the response; tsc is still marked finished, so the
							// caller stops waiting.
							outputResponseBean = callService (callClass, inputRequestBean, inputResponseBean);
						} catch (Exception e) {
							e.printStackTrace (System.err);
							// don't rethrow it to propagate in the calling service
						}
						tsc.setHasFinished (true);
						// caller is cleared after notifying, so the finally block does not notify
						// it a second time.
						if (caller != null) caller.notifyMe ();
						caller = null;
					}
				}
			} catch (Exception e) {
				e.printStackTrace (System.err);
			} finally {
				// Wakes a caller still registered when the loop is left by an exception, so
				// runner's untimed wait returns.
				if (caller != null) {
					try {
						caller.notifyMe ();
					} catch (Exception e) {
					}
				}
			}
			transactionIsRunning = false;
			threadCounter--;
		}
	}

	// Returns true once more than transactionTimeout - 100 ms have passed; with 30000 ms, a
	// wake-up after 29950 ms counts as a timeout. With 0, wait has no limit and nothing times out.
	public synchronized boolean waitForEvent () throws Exception {
		long time = System.currentTimeMillis ();
		// Resetting here drops any earlier notify; performService keeps its signal by waiting
		// until waitForEventReady is true.
		eventWasSet = false;
		while (!eventWasSet) {
			// Set while holding the monitor. notifyMe needs the same monitor, so it can run only
			// after wait has released it, and its notify then reaches this wait.
			waitForEventReady = true;
			wait (transactionTimeout);
			waitForEventReady = false;
			if (transactionTimeout > 0 && System.currentTimeMillis () - time > transactionTimeout - 100) // Because of the fact that wait returns always sometimes before transactiontimeout
																				// we need to test the difference in time!!!
				return true;
		}
		return false;
	}

	public synchronized void notifyMe () throws Exception {
		eventWasSet = true;
		notify ();
	}

	// Hands one request to the handler thread and returns without the result; the caller's runner
	// waits on tsc and notifyMe.
	public void performService (DynaWebservicesNgOsHandlerImpl callClass, DynaGenericRequestBean requestBean, DynaGenericResponseBean responseBean, DynaWebserviceCallerThread callerThread, TransactionSyncClass tsc)
			throws Exception {
		this.tsc = tsc;
		tsc.setHasFinished (false);
		this.caller = callerThread;

		// Cleared first, so a failed service call yields null instead of the previous call's
		// response.
		outputResponseBean = null;
		// False once the handler thread has left its loop, whether by timeout, end, abort or
		// exception, and also when the transaction never began.
		if (!transactionIsRunning) throw new Exception ("Transaction is not running");
		inputResponseBean = responseBean;
		inputRequestBean = requestBean;
		this.callClass = callClass;

		// Polls every 10 ms until the handler thread sits in wait(), so the notify below reaches
		// it; a transaction that has timed out meanwhile ends the call.
		while (!isWaitForEventReady ()) {
			if (!transactionIsRunning) throw new Exception ("Transaction is not running");
			try {
				join (10);
			} catch (InterruptedException e) {
			}
		}
		this.caller = callerThread;
		// Marks the request as pending, so run calls the service after waking.
		hasTimedout = false;
		notifyMe ();
	}

	public DynaGenericResponseBean getOutputResponseBean () {
		return outputResponseBean;
	}

	public void setTransactionId (String transId) {
		transactionId = transId;
	}

	// Passes the current transaction state into TransactionUtil and reads it back. For example, an
	// end request returns with finishTransaction true and a null handler; this removes the session
	// attribute under transactionId, and run's loop ends after the caller is notified.
	public DynaGenericResponseBean callService (DynaWebservicesNgOsHandlerImpl callClass, DynaGenericRequestBean reqBean, DynaGenericResponseBean inRespBean) throws Exception {
		TransactionUtil transactionUtil = new TransactionUtil ();
		transactionUtil.setFinishTransaction (finishTransaction);
		transactionUtil.setTransactionHandler (transactionHandler);
		DynaGenericResponseBean respBean = transactionUtil.callService (callClass, reqBean, inRespBean);
		finishTransaction = transactionUtil.isFinishTransaction ();
		transactionHandler = transactionUtil.getTransactionHandler ();
		if (finishTransaction) {
			wsSessionBean.removeAttribute (transactionId);
		}
		return respBean;
	}

	// Each call returns a new handler; run calls it once per thread, so each instance owns one
	// transaction.
	public RoiTransactionHandler getTransactionHandler () throws Exception {
		return new RoiTransactionHandler ();
	}

	public boolean isTransactionValid () {
		return transactionIsRunning;
	}

	// False from the start of run until the first wait begins, and stays false if beginning the
	// transaction failed.
	public boolean isReady () {
		return handlerIsReady;
	}

	public boolean isWaitForEventReady () {
		return waitForEventReady;
	}
}
