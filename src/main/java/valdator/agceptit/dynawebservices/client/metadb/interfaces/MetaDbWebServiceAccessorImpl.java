/*
 * Implements the MetaDb accessor interface by forwarding each operation to a remote web service
 * and converting the web service beans it gets back into MetaDb client beans. Every method reads
 * the service URL ("webServiceUrl") and the session id ("wsSessionId") from the MetaDbEnvironment
 * and builds a fresh DynaWebservicesCall for each request. connect logs in and writes the returned
 * session id back into the environment, which is how later calls on the same environment pick it
 * up. Failures are printed to standard error and rethrown as MetaDbException with the UNKNOWN
 * code. Only connect lets an existing MetaDbException, such as a failed authentication, pass
 * through unchanged.
 */
package valdator.agceptit.dynawebservices.client.metadb.interfaces;

import valdator.agceptit.dynawebservices.client.beans.DeploymentDescriptorRequestBean;
import valdator.agceptit.dynawebservices.client.beans.DeploymentDescriptorResponseBean;
import valdator.agceptit.dynawebservices.client.beans.LoginRequestBean;
import valdator.agceptit.dynawebservices.client.beans.LoginResponseBean;
import valdator.agceptit.dynawebservices.client.beans.TypeMappingResponseBean;
import valdator.agceptit.dynawebservices.client.common.DynaWebservicesCall;
import valdator.agceptit.dynawebservices.client.common.DynaWebservicesClientProperties;
import valdator.agceptit.dynawebservices.client.metadb.beans.GetPropertyResponseBean;
import valdator.agceptit.dynawebservices.client.metadb.beans.IsConnectedRequestBean;
import valdator.agceptit.dynawebservices.client.metadb.beans.IsConnectedResponseBean;
import valdator.agceptit.dynawebservices.client.metadb.beans.ListPropertyResponseBean;
import valdator.agceptit.dynawebservices.client.metadb.beans.MetaDbPropertyBundleBean;
import valdator.agceptit.dynawebservices.client.metadb.beans.MetaDbPropertyElementBean;
import valdator.agceptit.dynawebservices.client.metadb.beans.MetaDbPropertyEntryBean;
import valdator.agceptit.dynawebservices.client.metadb.beans.PropertyChangesRequestBean;
import valdator.agceptit.dynawebservices.client.metadb.beans.PropertyChangesResponseBean;
import valdator.agceptit.dynawebservices.client.metadb.beans.PropertyRequestBean;
import valdator.agceptit.metadb.client.beans.DeploymentDescriptorBean;
import valdator.agceptit.metadb.client.beans.GetPropertyBean;
import valdator.agceptit.metadb.client.beans.ListPropertyBean;
import valdator.agceptit.metadb.client.beans.PropertyBundleBean;
import valdator.agceptit.metadb.client.beans.PropertyElementBean;
import valdator.agceptit.metadb.client.beans.PropertyEntryBean;
import valdator.agceptit.metadb.client.beans.PropertyIdentifierBean;
import valdator.agceptit.metadb.client.beans.TypeMappingBean;
import valdator.agceptit.metadb.client.common.MetaDbEnvironment;
import valdator.agceptit.metadb.client.common.MetaDbException;
import valdator.agceptit.metadb.client.interfaces.MetaDbAccessorInterface;

import java.util.Hashtable;

public class MetaDbWebServiceAccessorImpl implements MetaDbAccessorInterface

{
	/**
	 * Fetches one property and returns its id and entry. The entry's key is taken from the
	 * caller's identifier, not from the response.
	 */
	public GetPropertyBean getProperty(PropertyIdentifierBean identifier, MetaDbEnvironment mdbEnv) throws MetaDbException {
		try {
			GetPropertyBean gpb = new GetPropertyBean();

			String wsSessionId = (String) mdbEnv.getParameter("wsSessionId");

			DynaWebservicesCall call = new DynaWebservicesCall((String) mdbEnv.getParameter("webServiceUrl"));

			PropertyRequestBean requestBean = new PropertyRequestBean();

			requestBean.setIdentifier(identifier);

			GetPropertyResponseBean responseBean = call.getProperty(wsSessionId, requestBean);
			PropertyEntryBean pebRet = null;
			gpb.setId(responseBean.getId());
			// A missing entry in the response leaves the returned entry null rather than empty.
			if (responseBean.getPropertyEntry() != null) {
				pebRet = new PropertyEntryBean();
				pebRet.setName(responseBean.getPropertyEntry().getName());
				pebRet.setValue(responseBean.getPropertyEntry().getValue());
				pebRet.setKey(identifier.getPropertyKey());
				pebRet.setId(responseBean.getPropertyEntry().getId());
			}
			gpb.setEntry(pebRet);

			return (gpb);
		} catch (Throwable t) {
			t.printStackTrace(System.err);

			throw new MetaDbException(t.getMessage(), MetaDbException.UNKNOWN, MetaDbException.UNKNOWN_CODE);
		}
	}

	/**
	 * The parameters are ignored; all settings come from the MetaDbEnvironment on each call.
	 */
	public void setParameters(Hashtable parameters) {
	}

	/**
	 * Logs in and returns the new session id, also storing it in the environment as "wsSessionId".
	 * Credentials come from the environment, and the configured ones are used only when both user
	 * name and password are null. If only one of them is given, the other is sent as null.
	 */
	public String connect(MetaDbEnvironment mdbEnv) throws MetaDbException {
		try {
			String userName = (String) mdbEnv.getParameter("userName");
			String passWord = (String) mdbEnv.getParameter("passWord");
			String wsSessionId = (String) mdbEnv.getParameter("wsSessionId");

			// fall back to the configured credentials when none are given
			if ((userName == null) && (passWord == null)) {
				// If reading the client properties fails, the error is printed and reported as
				// 4000.
				try {
					DynaWebservicesClientProperties prop = new DynaWebservicesClientProperties();

					userName = prop.getMetaDbConfigManagerUser();
					passWord = prop.getMetaDbConfigManagerPassword();
				} catch (Exception e) {
					// This rethrow reaches the outer catch, which prints the error and wraps it as
					// UNKNOWN.
					throw e;
				}
			}
			DynaWebservicesCall call = new DynaWebservicesCall((String) mdbEnv.getParameter("webServiceUrl"));

			LoginRequestBean requestBean = new LoginRequestBean();

			requestBean.setUserName(userName);
			requestBean.setPassWord(passWord);

			// Any session id already in the environment is passed along with the login.
			LoginResponseBean responseBean = call.login(wsSessionId, requestBean);

			if (!responseBean.getConnected()) {
				throw new MetaDbException("Error at login: Authentification failed.", MetaDbException.AUTH_FAILED, MetaDbException.AUTH_FAILED_CODE);
			}

			// Later calls read this key, so connect has to run before the other operations on this
			// environment.
			mdbEnv.setParameter("wsSessionId", responseBean.getWsSessionId());

			return (responseBean.getWsSessionId());
		} catch (Throwable t) {
			if (t instanceof MetaDbException) {
				throw (MetaDbException) t;
			}

			t.printStackTrace(System.err);

			throw new MetaDbException(t.getMessage(), MetaDbException.UNKNOWN, MetaDbException.UNKNOWN_CODE);
		}
}

// logging is disabled
private void log(String msg) {
}
/**
 * Lists the direct children of the bundle named by the identifier and converts each one to an
 * entry or bundle bean. The output array is null when the response has no elements; otherwise it
 * has the same length and order as the response.
 */
public ListPropertyBean listPropertyBundle(PropertyIdentifierBean identifier, MetaDbEnvironment mdbEnv)
throws MetaDbException {
try {
	log("listPropertyBundle");
	ListPropertyBean lpb = new ListPropertyBean();

	String wsSessionId = (String) mdbEnv.getParameter("wsSessionId");
	log("wsSessionId: " + wsSessionId);
	log("wsurl: " + (String) mdbEnv.getParameter("webServiceUrl"));
	
	DynaWebservicesCall call = new DynaWebservicesCall((String) mdbEnv.getParameter("webServiceUrl"));
	log("ident: " + identifier.getPropertyKey());
	PropertyRequestBean requestBean = new PropertyRequestBean();

	requestBean.setIdentifier(identifier);
	ListPropertyResponseBean responseBean = call.listProperties(wsSessionId, requestBean);

	log("got response");
	lpb.setId(responseBean.getId());

	PropertyElementBean[] pebRet = null;
	if (responseBean.getPropertyElements() != null) {
		log("got elements");
		MetaDbPropertyElementBean[] mdbPropElements = responseBean.getPropertyElements();
		if (mdbPropElements != null) {
			int len = mdbPropElements.length;
			log("amount: " + len);
			pebRet = new PropertyElementBean[len];

			for (int i = 0; i < len; i++) {
				// Entries carry a name and a value, while bundles carry only a name. Any element
				// that is not an entry is cast to a bundle, so an element of some other subclass
				// throws ClassCastException and ends up as UNKNOWN.
				if (mdbPropElements[i] instanceof MetaDbPropertyEntryBean) {
					MetaDbPropertyEntryBean mdpeb = (MetaDbPropertyEntryBean) mdbPropElements[i];
					pebRet[i] = new PropertyEntryBean();
					((PropertyEntryBean) pebRet[i]).setName(mdpeb.getName());
					((PropertyEntryBean) pebRet[i]).setValue(mdpeb.getValue());
					// A child's key is the parent key plus "/" plus the child's name. For example,
					// parent key "app/db" with a child named "user" gives "app/db/user".
					pebRet[i].setKey(identifier.getPropertyKey() + "/" + mdpeb.getName());
					pebRet[i].setId(mdpeb.getId());
				} else {
					MetaDbPropertyBundleBean mdpeb = (MetaDbPropertyBundleBean) mdbPropElements[i];
					pebRet[i] = new PropertyBundleBean();
					((PropertyBundleBean) pebRet[i]).setName(mdpeb.getName());
					((PropertyBundleBean) pebRet[i]).setKey(identifier.getPropertyKey() + "/" + mdpeb.getName());
					pebRet[i].setId(mdpeb.getId());
				}
			}
		}
	}else {
		log("no elements"); 
	}

	// A null array here means the response had no elements, not that the list failed.
	lpb.setElements(pebRet);

	return (lpb);
} catch (Throwable t) {
	t.printStackTrace(System.err);

	throw new MetaDbException(t.getMessage(), MetaDbException.UNKNOWN, MetaDbException.UNKNOWN_CODE);
}
}

/**
 * Asks the service which properties changed and returns their ids exactly as received, which may
 * be null.
 */
public String[] getPropertyChanges(MetaDbEnvironment mdbEnv) throws MetaDbException {
try {
	String wsSessionId = (String) mdbEnv.getParameter("wsSessionId");

	DynaWebservicesCall call = new DynaWebservicesCall((String) mdbEnv.getParameter("webServiceUrl"));

	PropertyChangesRequestBean requestBean = new PropertyChangesRequestBean();

	PropertyChangesResponseBean responseBean = call.getPropertyChanges(wsSessionId, requestBean);

	return (responseBean.getChangedIds());
} catch (Throwable t) {
	t.printStackTrace(System.err);

	throw new MetaDbException(t.getMessage(), MetaDbException.UNKNOWN, MetaDbException.UNKNOWN_CODE);
}
}

/**
 * Asks the service whether the stored session is still connected. An error while checking is
 * thrown as UNKNOWN rather than returned as false.
 */
public boolean isConnected(MetaDbEnvironment mdbEnv) throws MetaDbException {
try {
	String wsSessionId = (String) mdbEnv.getParameter("wsSessionId");

	DynaWebservicesCall call = new DynaWebservicesCall((String) mdbEnv.getParameter("webServiceUrl"));

	IsConnectedRequestBean requestBean = new IsConnectedRequestBean();
	IsConnectedResponseBean responseBean = call.isConnected(wsSessionId, requestBean);

	boolean isConn = responseBean.getIsConnected();

	return (isConn);
} catch (Throwable t) {
	t.printStackTrace(System.err);

	throw new MetaDbException(t.getMessage(), MetaDbException.UNKNOWN, MetaDbException.UNKNOWN_CODE);
}
}

/**
 * Fetches the deployment descriptor for a service. It copies the methods and provider class
 * directly and converts each type mapping into a new TypeMappingBean.
 */
public DeploymentDescriptorBean getDeploymentDescriptor(String serviceName, MetaDbEnvironment mdbEnv) throws MetaDbException {
try {
	String wsSessionId = (String) mdbEnv.getParameter("wsSessionId");
	DynaWebservicesCall call = new DynaWebservicesCall((String) mdbEnv.getParameter("webServiceUrl"));

	DeploymentDescriptorRequestBean requestBean = new DeploymentDescriptorRequestBean();
	requestBean.setServiceName(serviceName);

	DeploymentDescriptorResponseBean responseBean = call.getDeploymentDescriptor(wsSessionId, requestBean);
	DeploymentDescriptorBean dd = new DeploymentDescriptorBean();

	dd.setMethods(responseBean.getMethods());
	dd.setProviderClass(responseBean.getProviderClass());

	TypeMappingResponseBean[] tmb = responseBean.getTypeMappings();
	TypeMappingBean[] tmbNew = null;

	// When the response has no type mappings, setTypeMappings is never called, so the descriptor
	// keeps whatever default it already had.
	if (tmb != null) {
		int len = tmb.length;

		tmbNew = new TypeMappingBean[len];

		// Only the bean class and bean name are copied, one mapping per index.
		for (int i = 0; i < len; i++) {
			tmbNew[i] = new TypeMappingBean();
			tmbNew[i].setBeanClass(tmb[i].getBeanClass());
			tmbNew[i].setBeanName(tmb[i].getBeanName());
		}

		dd.setTypeMappings(tmbNew);
	}

	return (dd);
} catch (Throwable t) {
	t.printStackTrace(System.err);

	throw new MetaDbException(t.getMessage(), MetaDbException.UNKNOWN, MetaDbException.UNKNOWN_CODE);
}
}
}
