/*
 * Sends web service calls and turns their results and failures into response beans or
 * DynaWebservicesException. callDynamicService reads the response bean class and the endpoint URL
 * for a provider method from MetaDb, then passes them to callStaticService. The five-argument
 * callStaticService picks the URL from this instance or from the client properties, and the
 * six-argument one makes the call through WebServiceUtils. The named wrappers such as login and
 * getText call the fixed provider "StaticNgOsService" and cache their response classes in static
 * fields shared by all instances. After each call that returns, logError and logMessage hold that
 * call's logs, and each call applies the current useSoapAction and timeout.
 */
package valdator.agceptit.dynawebservices.client.common;

import valdator.agceptit.dynawebservices.client.beans.DeploymentDescriptorRequestBean;
import valdator.agceptit.dynawebservices.client.beans.DeploymentDescriptorResponseBean;
import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;
import valdator.agceptit.dynawebservices.client.beans.ExtendedLoginRequestBean;
import valdator.agceptit.dynawebservices.client.beans.ExtendedLoginResponseBean;
import valdator.agceptit.dynawebservices.client.beans.GetTextRequestBean;
import valdator.agceptit.dynawebservices.client.beans.GetTextResponseBean;
import valdator.agceptit.dynawebservices.client.beans.LoginRequestBean;
import valdator.agceptit.dynawebservices.client.beans.LoginResponseBean;
import valdator.agceptit.dynawebservices.client.beans.LogoutRequestBean;
import valdator.agceptit.dynawebservices.client.beans.LogoutResponseBean;
import valdator.agceptit.dynawebservices.client.metadb.beans.GetPropertyResponseBean;
import valdator.agceptit.dynawebservices.client.metadb.beans.IsConnectedRequestBean;
import valdator.agceptit.dynawebservices.client.metadb.beans.IsConnectedResponseBean;
import valdator.agceptit.dynawebservices.client.metadb.beans.ListPropertyResponseBean;
import valdator.agceptit.dynawebservices.client.metadb.beans.PropertyChangesRequestBean;
import valdator.agceptit.dynawebservices.client.metadb.beans.PropertyChangesResponseBean;
import valdator.agceptit.dynawebservices.client.metadb.beans.PropertyRequestBean;
import valdator.agceptit.metadb.client.common.MetaDb;
import valdator.webcomponents.webservices.common.WebServiceUtils;

import java.util.Vector;

/**
 * @see valdator.webcomponents.webservices.common.WebServiceUtils
 */
public class DynaWebservicesCall
{

	/** the url for calling the webservice service */
	private String webServiceUrl = null;

	/** the error messages returned from the call (if any) */
	private StringBuffer logError = null;

	/** the log messages returned from the call (if any) */
	private StringBuffer logMessage = null;

	/** the boolean value if the use of a SOAP_ACTION should be used while calling the service */
	private boolean useSoapAction = false;

	/** the timeout to set while calling the service */
	private int timeout = 0;

	/**
	 * Leaves webServiceUrl null, so the five-argument callStaticService and every named wrapper
	 * read the URL from DynaWebservicesClientProperties on each call.
	 */
	public DynaWebservicesCall()
	{
		super();
	}

	/**
	 * @param serviceUrl
	 */
	public DynaWebservicesCall(String serviceUrl)
	{
		super();
		// Passing null here gives the same behaviour as the no-argument constructor.
		webServiceUrl = serviceUrl;
	}

	/**
	 * Calls a webservice using the dynawebservices system.
	 * @param wsSessionId
	 * @param metaDb
	 * @param providerName
	 * @param serviceMethod
	 * @param reqBean
	 * @return DynaGenericResponseBean
	 * @throws DynaWebservicesException
	 */
	public DynaGenericResponseBean callDynamicService(String wsSessionId, MetaDb metaDb, String providerName, String serviceMethod, DynaGenericRequestBean reqBean)
		throws DynaWebservicesException
	{
		// Any Throwable from the steps below ends up as a DynaWebservicesException: the ones
		// thrown here pass through unchanged and all others are wrapped by the catch at the end.
		try
		{
			// getting the outBeanClass
			String outBeanClass = null;
			// For providerName "P" and serviceMethod "m" the key is
			// "MAIN_MODULE_MANAGEMENT/dynawebservices/providers/P/methods/m/outBean/class".
			String key = "MAIN_MODULE_MANAGEMENT/dynawebservices/providers/" + providerName + "/methods/" + serviceMethod + "/outBean/class";
			try
			{
				// Only the first value is used. An exception here, such as a null result or an
				// empty array, is swallowed and leaves outBeanClass null, which becomes error 5001
				// below.
				outBeanClass = metaDb.getSimplePropertyValue(key)[0];
			}
			catch (Exception e)
			{
				// a missing value is reported below
			}
			if (outBeanClass == null)
			{
				throw new DynaWebservicesException("Error getting outBeanClass: \n" + key, 5001);
			}
			// trying to load the bean class
			Class beanClass = null;
			try
			{
				// Only Exceptions are swallowed here. An Error thrown while loading or
				// initialising the class skips the null check and reaches the outer catch, where
				// it is wrapped with code 0.
				beanClass = Class.forName(outBeanClass);
			}
			catch (Exception e)
			{
			}
			if (beanClass == null)
			{
				throw new DynaWebservicesException("Error instantiating outBeanClass: (class not found: " + outBeanClass + ")", 5001);
			}
			String serviceUrl = null;
			try
			{
				// As with the bean class, only the first value is used, and any failure is
				// reported by the null check below rather than by its own exception.
				serviceUrl = metaDb.getSimplePropertyValue("MAIN_MODULE_MANAGEMENT/dynawebservices/providers/" + providerName + "/url")[0];
			}
			catch (Exception e)
			{
			}
			if (serviceUrl == null)
			{
				throw new DynaWebservicesException("Error getting service URL: MAIN_MODULE_MANAGEMENT/dynawebservices/providers/" + providerName + "/url", 5001);
			}
			// Calls the six-argument overload directly, so the URL from MetaDb wins over
			// webServiceUrl and over the client properties.
			return this.callStaticService(wsSessionId, providerName, serviceMethod, serviceUrl, beanClass, reqBean);

		}
		catch (Throwable t)
		{
			// Keeps the code of the exception: 5001 from the checks above, or whatever
			// callStaticService chose, such as a fault code from the service.
			if (t instanceof DynaWebservicesException)
			{
				throw (DynaWebservicesException) t;
			}
			t.printStackTrace(System.err);
			// Other failures become code 0 and carry only the message, not the original Throwable
			// as a cause.
			throw new DynaWebservicesException(t.getMessage(), 0);
		}
	}

	/**
	 * @param wsSessionId
	 * @param providerName
	 * @param method
	 * @param responseClass
	 * @param reqBean
	 */
	public DynaGenericResponseBean callStaticService(String wsSessionId, String providerName, String method, Class responseClass, DynaGenericRequestBean reqBean)
		throws DynaWebservicesException
	{
		// This overload has no try block, so an exception while reading the client properties
		// reaches the caller unwrapped.
		String url = null;
		if (webServiceUrl == null)
		{
			// getting the url from the client properties
			DynaWebservicesClientProperties wsProps = new DynaWebservicesClientProperties();
			// Creating the properties object runs its init, which reloads the bundle only after
			// its 20000 ms interval has passed.
			url = wsProps.getWebServiceUrl();
		}
		else
		{
			url = webServiceUrl;
		}
    	// The checks and the error wrapping happen in the overload called here.
    	return this.callStaticService(wsSessionId, providerName, method, url, responseClass, reqBean);
	}

	/**
	 * @param wsSessionId
	 * @param providerName
	 * @param method
	 * @param serviceUrl
	 * @param responseClass
	 * @param reqBean
	 * @return DynaGenericResponseBean
	 */
	public DynaGenericResponseBean callStaticService(String wsSessionId, String providerName, String method, String serviceUrl, Class responseClass, DynaGenericRequestBean reqBean)
		throws DynaWebservicesException
	{
		// The checks run in this order and the first missing argument decides the message. Every
		// check uses code 5001, and the catch below passes these exceptions through unchanged.
		try
		{
			if (method == null)
				throw new DynaWebservicesException("Error in calling webservice (not serviceMethod defined)", 5001);
			if (providerName == null)
				throw new DynaWebservicesException("Error in calling webservice (not providerName defined)", 5001);
			if (serviceUrl == null)
				throw new DynaWebservicesException("Error in calling webservice (not serviceUrl defined)", 5001);
			if (responseClass == null)
				throw new DynaWebservicesException("Error in calling webservice (not responseClass defined)", 5001);
			if (reqBean == null)
				throw new DynaWebservicesException("Error in calling webservice (not requestBean defined)", 5001);

			// set the method in the request bean
			reqBean.setServiceMethod(method);
			// A new WebServiceUtils is made for each call and gets the current useSoapAction and
			// timeout, so a later setTimeout affects only later calls.
			WebServiceUtils wsu = new WebServiceUtils();
			wsu.setUseSoapAction(this.useSoapAction);
			wsu.setTimeout(this.timeout);
			// The cast succeeds only if responseClass is DynaGenericResponseBean or a subclass of
			// it.
			DynaGenericResponseBean responseBean =
				(DynaGenericResponseBean) wsu.callWebService(wsSessionId, serviceUrl, reqBean, providerName, method, responseClass);
			// The logs are replaced only when callWebService returns. If it throws, the getters
			// still give the previous call's logs.
			logError = wsu.getLogError();
			logMessage = wsu.getLogMessage();
			// A non-null fault code turns the call into an exception even if a response bean came
			// back, and that bean is then dropped.
			if (wsu.getFaultCode() != null)
			{
				throw new DynaWebservicesException(wsu.getFaultString(), wsu.getFaultCode());
			}
			return responseBean;
		}
		catch (Throwable t)
		{
			if (t instanceof DynaWebservicesException)
			{
				throw (DynaWebservicesException) t;
			}
			else
			{
				t.printStackTrace(System.err);
				// Unlike callDynamicService, unexpected failures here use code 5000 and keep the
				// original Throwable as the cause.
				throw new DynaWebservicesException(t.getMessage(), 5000, t);
			}
		}
	}

	/**
	 * @param providerName
	 * @param method
	 * @param serviceUrl
	 * @param parameterBeans
	 * @param registerTypes
	 * @param soapAction
	 * @return Object
	 * @throws DynaWebservicesException
	 */
	public Object callServiceWithParameter(String providerName, String method, String serviceUrl, Vector parameterBeans, Vector registerTypes, String soapAction)
		throws DynaWebservicesException
	{
		// Same checks and wrapping as callStaticService, except that there is no request or
		// response bean and the result is returned as a plain Object.
		try
		{
			if (method == null)
				throw new DynaWebservicesException("Error in calling webservice (not serviceMethod defined)", 5001);
			if (providerName == null)
				throw new DynaWebservicesException("Error in calling webservice (not providerName defined)", 5001);
			if (serviceUrl == null)
				throw new DynaWebservicesException("Error in calling webservice (not serviceUrl defined)", 5001);

			WebServiceUtils wsu = new WebServiceUtils();
			wsu.setTimeout(this.timeout);
			wsu.setUseSoapAction(this.useSoapAction);
			// soapAction is passed with each call as well as the useSoapAction flag set above.
			Object response = wsu.callWebServiceWithParameters(serviceUrl, providerName, method, parameterBeans, registerTypes, soapAction);
			logError = wsu.getLogError();
			logMessage = wsu.getLogMessage();
			if (wsu.getFaultCode() != null)
			{
				throw new DynaWebservicesException(wsu.getFaultString(), wsu.getFaultCode());
			}
			return response;
		}
		catch (Throwable t)
		{
			if (t instanceof DynaWebservicesException)
			{
				throw (DynaWebservicesException) t;
			}
			else
			{
				t.printStackTrace(System.err);
				// Code 5000 again, but this branch does not attach the original Throwable as a
				// cause.
				throw new DynaWebservicesException(t.getMessage(), 5000);
			}
		}

	}

	///////////////////////////////////////////////////////////////////////

	/**
	 * @param wsSessionId
	 * @param requestBean
	 * @return LoginResponseBean
	 * @throws DynaWebservicesException
	 */
	public LoginResponseBean login(String wsSessionId, LoginRequestBean requestBean) throws DynaWebservicesException
	{
		// The cached class is loaded by name on first use and read from the static field after
		// that. A load failure is thrown by classForName as an Error before callStaticService
		// runs, so DynaWebservicesException never wraps it.
		return (LoginResponseBean) this.callStaticService(
			wsSessionId,
			"StaticNgOsService",
			"login",
			loginResponseBeanClass == null ? (loginResponseBeanClass = classForName("valdator.agceptit.dynawebservices.client.beans.LoginResponseBean")) : loginResponseBeanClass,
			requestBean);
	}

    /**
     * @param wsSessionId
     * @param requestBean
     * @return ExtendedLoginResponseBean
     * @throws DynaWebservicesException
     */
    public ExtendedLoginResponseBean extendedLogin(String wsSessionId, ExtendedLoginRequestBean requestBean)
        throws DynaWebservicesException
    {
        // Same pattern as login, with its own cache field and the method name "extendedLogin".
        return (ExtendedLoginResponseBean) this.callStaticService(
            wsSessionId,
            "StaticNgOsService",
            "extendedLogin",
            extendedLoginResponseBeanClass == null ? (extendedLoginResponseBeanClass = classForName("valdator.agceptit.dynawebservices.client.beans.ExtendedLoginResponseBean")) : extendedLoginResponseBeanClass,
            requestBean);
    }

	/**
	 * @param wsSessionId
	 * @param requestBean
	 * @return LogoutResponseBean
	 * @throws DynaWebservicesException
	 */
	public LogoutResponseBean logout(String wsSessionId, LogoutRequestBean requestBean) throws DynaWebservicesException
	{
		// Each wrapper relies on its cached class matching the type it casts the result to, so a
		// change to one must be made to the other as well.
		return (LogoutResponseBean) this.callStaticService(
			wsSessionId,
			"StaticNgOsService",
			"logout",
			logoutResponseBeanClass == null ? (logoutResponseBeanClass = classForName("valdator.agceptit.dynawebservices.client.beans.LogoutResponseBean")) : logoutResponseBeanClass,
			requestBean);
	}

	/**
	 * @param wsSessionId
	 * @param requestBean
	 * @return GetPropertyResponseBean
	 * @throws DynaWebservicesException
	 */
	public GetPropertyResponseBean getProperty(String wsSessionId, PropertyRequestBean requestBean) throws DynaWebservicesException
	{
		// The request bean's service method is overwritten with "getProperty" inside
		// callStaticService.
		return (GetPropertyResponseBean) this.callStaticService(
			wsSessionId,
			"StaticNgOsService",
			"getProperty",
			getPropertyResponseBeanClass == null
				? (getPropertyResponseBeanClass = classForName("valdator.agceptit.dynawebservices.client.metadb.beans.GetPropertyResponseBean"))
				: getPropertyResponseBeanClass,
			requestBean);
	}

	/**
	 * @param wsSessionId
	 * @param requestBean
	 * @return ListPropertyResponseBean
	 * @throws DynaWebservicesException
	 */
	public ListPropertyResponseBean listProperties(String wsSessionId, PropertyRequestBean requestBean) throws DynaWebservicesException
	{
		return (ListPropertyResponseBean) this.callStaticService(
			wsSessionId,
			"StaticNgOsService",
			"listProperties",
			listPropertyResponseBeanClass == null
				? (listPropertyResponseBeanClass = classForName("valdator.agceptit.dynawebservices.client.metadb.beans.ListPropertyResponseBean"))
				: listPropertyResponseBeanClass,
			requestBean);
	}

	/**
	 * @param wsSessionId
	 * @param requestBean
	 * @return PropertyChangesResponseBean
	 * @throws DynaWebservicesException
	 */
	public PropertyChangesResponseBean getPropertyChanges(String wsSessionId, PropertyChangesRequestBean requestBean) throws DynaWebservicesException
	{
		// Like the other wrappers, this one uses the five-argument overload, so the URL comes from
		// this instance or from the client properties.
		return (PropertyChangesResponseBean) this.callStaticService(
			wsSessionId,
			"StaticNgOsService",
			"getPropertyChanges",
			propertyChangesResponseBeanClass == null
				? (propertyChangesResponseBeanClass =
					classForName("valdator.agceptit.dynawebservices.client.metadb.beans.PropertyChangesResponseBean"))
				: propertyChangesResponseBeanClass,
			requestBean);
	}

	/**
	 * @param wsSessionId
	 * @param requestBean
	 * @return IsConnectedResponseBean
	 * @throws DynaWebservicesException
	 */
	public IsConnectedResponseBean isConnected(String wsSessionId, IsConnectedRequestBean requestBean) throws DynaWebservicesException
	{
		return (IsConnectedResponseBean) this.callStaticService(
			wsSessionId,
			"StaticNgOsService",
			"isConnected",
			isConnectedResponseBeanClass == null
				? (isConnectedResponseBeanClass = classForName("valdator.agceptit.dynawebservices.client.metadb.beans.IsConnectedResponseBean"))
				: isConnectedResponseBeanClass,
			requestBean);
	}

	/**
	 * @param wsSessionId
	 * @param requestBean
	 * @return GetTextResponseBean
	 * @throws DynaWebservicesException
	 */
	public GetTextResponseBean getText(String wsSessionId, GetTextRequestBean requestBean) throws DynaWebservicesException
	{
		return (GetTextResponseBean) this.callStaticService(
			wsSessionId,
			"StaticNgOsService",
			"getText",
			getTextResponseBeanClass == null
				? (getTextResponseBeanClass = classForName("valdator.agceptit.dynawebservices.client.beans.GetTextResponseBean"))
				: getTextResponseBeanClass,
			requestBean);
	}

	/**
	 * @param wsSessionId
	 * @param requestBean
	 * @return DeploymentDescriptorResponseBean
	 * @throws DynaWebservicesException
	 */
	public DeploymentDescriptorResponseBean getDeploymentDescriptor(String wsSessionId, DeploymentDescriptorRequestBean requestBean)
		throws DynaWebservicesException
	{
		return (DeploymentDescriptorResponseBean) this.callStaticService(
			wsSessionId,
			"StaticNgOsService",
			"getDeploymentDescriptor",
			deploymentDescriptorResponseBeanClass == null
				? (deploymentDescriptorResponseBeanClass =
					classForName("valdator.agceptit.dynawebservices.client.beans.DeploymentDescriptorResponseBean"))
				: deploymentDescriptorResponseBeanClass,
			requestBean);
	}

	/**
	 * Gets the logError
	 * @return returns a StringBuffer
	 */
	public StringBuffer getLogError()
	{
		// Null before any call has returned, and replaced by the buffer of each later call that
		// returns.
		return logError;
	}

	/**
	 * Sets the logError
	 * @param logError The logError to set
	 */
	public void setLogError(StringBuffer logError)
	{
		this.logError = logError;
	}

	/**
	 * Gets the logMessage
	 * @return returns a StringBuffer
	 */
	public StringBuffer getLogMessage()
	{
		return logMessage;
	}

	/**
	 * Sets the logMessage
	 * @param logMessage The logMessage to set
	 */
	public void setLogMessage(StringBuffer logMessage)
	{
		this.logMessage = logMessage;
	}

	/**
	 * Gets the useSoapAction
	 * @return returns a boolean
	 */
	public boolean getUseSoapAction()
	{
		// Read at the start of each call, not when the instance is created.
		return useSoapAction;
	}

	/**
	 * Sets the useSoapAction
	 * @param useSoapAction The useSoapAction to set
	 */
	public void setUseSoapAction(boolean useSoapAction)
	{
		this.useSoapAction = useSoapAction;
	}

	/**
	 * Gets the timeout
	 * @return returns an int
	 */
	public int getTimeout()
	{
		return timeout;
	}

	/**
	 * Sets the timeout
	 * @param timeout The timeout to set
	 */
	public void setTimeout(int timeout)
	{
		// Passed unchanged to WebServiceUtils on each call; its default is 0.
		this.timeout = timeout;
	}

	// response classes, loaded lazily by name
	static Class loginResponseBeanClass;
	/**
	 * Each field stays null until its wrapper first runs and is shared by every instance of this
	 * class.
	 */
	static Class extendedLoginResponseBeanClass;
	static Class logoutResponseBeanClass;
	static Class getPropertyResponseBeanClass;
	static Class listPropertyResponseBeanClass;
	static Class propertyChangesResponseBeanClass;
	static Class isConnectedResponseBeanClass;
	static Class getTextResponseBeanClass;
	static Class deploymentDescriptorResponseBeanClass;

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the wrappers can call
	 * this inside their conditional expressions.
	 */
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
