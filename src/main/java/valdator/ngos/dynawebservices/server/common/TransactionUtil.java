/*
 * Carries out one request against transaction state that the caller sets beforehand. An end
 * request calls end on the RoiTransactionHandler, an abort request calls abort, and any other
 * request is dispatched by reflection to a service method on callClass. Callers set the handler
 * and the finish flag first and read both back afterwards, because end and abort clear the handler
 * and set the flag.
 */
package valdator.ngos.dynawebservices.server.common;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;
import valdator.ngos.dynawebservices.client.beans.AbortTransactionRequestBean;
import valdator.ngos.dynawebservices.client.beans.EndTransactionRequestBean;
import valdator.ngos.dynawebservices.client.beans.TransactionResponseBean;
import valdator.ngos.dynawebservices.server.services.DynaWebservicesNgOsHandlerImpl;
import valdator.roi.ejb.common.RoiTransactionHandler;
import valdator.roi.ejb.common.SessionController;
import valdator.webcomponents.webservices.beans.WebServiceSessionBean;

import java.lang.reflect.Method;

@SuppressWarnings ("all")
public class TransactionUtil {
	// The end and abort branches use this without a null check, so a handler must be set before
	// those requests.
	private RoiTransactionHandler transactionHandler = null;
	private boolean finishTransaction = false;

	public DynaGenericResponseBean callService (DynaWebservicesNgOsHandlerImpl callClass, DynaGenericRequestBean reqBean, DynaGenericResponseBean inRespBean) throws Exception {
		
		WebServiceSessionBean wsSessionBean = reqBean.getWsSessionBean ();
		DynaGenericResponseBean respBean = null;
		// End is tested before abort. A request matching neither makes no transaction calls here,
		// so the handler and flag pass through unchanged.
		if (reqBean instanceof EndTransactionRequestBean) {
			transactionHandler.end ();
			transactionHandler = null;
			finishTransaction = true;
			respBean = new TransactionResponseBean ();
		} else if (reqBean instanceof AbortTransactionRequestBean) {
			transactionHandler.abort ();
			transactionHandler = null;
			finishTransaction = true;
			respBean = new TransactionResponseBean ();
		} else {
			// Exceptions thrown by the service method arrive wrapped in InvocationTargetException,
			// and the result is cast, so the method must return a DynaGenericResponseBean or null.
			Class c = callClass.getClass ();
			// The name is the service method plus "Impl", so "findItem" looks up a public
			// findItemImpl. Its first parameter type must be the request's exact runtime class,
			// and getMethod throws NoSuchMethodException when no such method exists.
			Method method = c.getMethod (reqBean.getServiceMethod () + "Impl", new Class[] { reqBean.getClass (), WebServiceSessionBean.class, SessionController.class });

//			 Get a session controller out of the session.
			SessionController sessionController = (SessionController) wsSessionBean.getAttribute ("SessionController");

//			 reflect call the service...
			respBean = (DynaGenericResponseBean) method.invoke (callClass, new Object[] { reqBean, wsSessionBean, sessionController });
		}
		return respBean;
	}

	public RoiTransactionHandler getTransactionHandler () {
		return transactionHandler;
	}

	public void setTransactionHandler (RoiTransactionHandler transactionHandler) {
		this.transactionHandler = transactionHandler;
	}

	public boolean isFinishTransaction () {
		return finishTransaction;
	}

	public void setFinishTransaction (boolean finishTransaction) {
		this.finishTransaction = finishTransaction;
	}
}
