package valdator.agceptit.dynawebservices.server.services;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;
import valdator.agceptit.dynawebservices.client.common.DynaWebservicesException;
import valdator.commons.string.StringUtils;
import valdator.webcomponents.webservices.beans.WebServiceSessionBean;
import valdator.webcomponents.webservices.common.GenericWebService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The plain base of the dynamic web service providers. Each public service method hands its
 * request and an empty response bean to invoke, which finds or opens the web service session of
 * the request and calls the provider's public method serviceMethod + "Impl" with the request (of
 * exactly its class) and the session bean. The Impl's answer is returned with the session id set.
 */
public class DynaWebservicesDefaultHandlerImpl extends GenericWebService {

	public DynaGenericResponseBean invoke(DynaGenericRequestBean requestBean, DynaGenericResponseBean responseBean)
			throws DynaWebservicesException {
		WebServiceSessionBean wsSessionBean = null;
		try {
			wsSessionBean = initWebService(requestBean);
			Method method = getClass().getMethod(requestBean.getServiceMethod() + "Impl",
					new Class[] { requestBean.getClass(), WebServiceSessionBean.class });
			responseBean = (DynaGenericResponseBean) method.invoke(this, new Object[] { requestBean, wsSessionBean });
		} catch (InvocationTargetException e) {
			// a failure of the Impl is answered in the response given to invoke
			handleException(e.getTargetException(), responseBean);
		} catch (Throwable t) {
			t.printStackTrace(System.err);
			throw new DynaWebservicesException(t.getMessage(), 0);
		}
		responseBean.setWsSessionId(wsSessionBean.getWsSessionId());
		return responseBean;
	}

	/**
	 * Puts the failure into the response: the message as error key, the stack trace as log error.
	 */
	protected void handleException(Throwable e, DynaGenericResponseBean res) {
		e.printStackTrace(System.err);
		res.setErrorKey(e.getMessage());
		res.setLogError(new StringUtils().exceptionToString(e));
	}
}
