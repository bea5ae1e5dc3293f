package valdator.agceptit.dynawebservices.server.configmanager;

import valdator.agceptit.dynawebservices.client.common.DynaWebservicesClientProperties;
import valdator.agceptit.dynawebservices.client.common.DynaWebservicesException;
import valdator.agceptit.metadb.client.common.MetaDb;
import valdator.roi.ejb.common.CredentialObject;
import valdator.roi.ejb.common.RoiProperties;
import valdator.roi.ejb.common.SessionController;
import valdator.webcomponents.webservices.common.WebServiceUtils;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.apache.soap.Constants;
import org.apache.soap.SOAPException;
import org.apache.soap.server.BaseConfigManager;
import org.apache.soap.server.DeploymentDescriptor;
import org.apache.soap.server.TypeMapping;
import org.apache.soap.util.xml.QName;

/**
 * The Apache SOAP config manager of the router (named in WEB-INF/soap.xml): it builds the
 * deployment descriptor of a provider "urn:&lt;P&gt;" at each request from the MetaDb bundle
 * MAIN_MODULE_MANAGEMENT/dynawebservices/providers/&lt;P&gt; (class, methods, beans/&lt;B&gt;/class),
 * mapping each bean as (urn:&lt;P&gt;, B) with the bean serializer. StaticNgOsService, which serves
 * MetaDb itself, is deployed from its class alone: its service methods and the beans they reach.
 * Errors come as faults named like the DynaWebservicesException codes. MetaDb is read with the
 * client settings' configmanager login, else with the system user.
 */
public class MetaDbConfigManager extends BaseConfigManager {

	private static final String PROVIDERS = "MAIN_MODULE_MANAGEMENT/dynawebservices/providers";

	private static final String BOOTSTRAP_CLASS = "valdator.ngos.dynawebservices.server.services.StaticNgOsService";

	/** the router's provider: hands uploads and downloads the request's streams */
	private static final String PROVIDER = "valdator.ngos.dynawebservices.server.services.filing.FilingRPCJavaProvider";

	private static final String BEAN_SERIALIZER = "org.apache.soap.encoding.soapenc.BeanSerializer";

	private SessionController sessionController = null;

	public void setOptions(Hashtable options) {
	}

	/** nothing is kept: the descriptors are read from MetaDb */
	public void loadRegistry() {
	}

	public void saveRegistry() {
	}

	public String[] list() throws SOAPException {
		String[] providers = values(PROVIDERS, true);
		if (providers == null) {
			throw new SOAPException(DynaWebservicesException.NOPROVIDERS, "No providers defined: " + PROVIDERS);
		}
		for (int i = 0; i < providers.length; i++) {
			providers[i] = "urn:" + providers[i];
		}
		return providers;
	}

	public DeploymentDescriptor query(String id) throws SOAPException {
		String provider = id.startsWith("urn:") ? id.substring(4) : id;
		if (BOOTSTRAP_CLASS.endsWith("." + provider)) {
			return bootstrap(id);
		}
		String key = PROVIDERS + "/" + provider;
		if (values(key, true) == null) {
			throw new SOAPException(DynaWebservicesException.PROVIDERNOTFOUND, "Provider not found: " + key);
		}
		String[] methods = values(key + "/methods", true);
		if (methods == null) {
			throw new SOAPException(DynaWebservicesException.NOMETHODS, "Provider has no methods: " + key + "/methods");
		}
		String providerClass = value(key + "/class");
		instantiate(providerClass, key + "/class", DynaWebservicesException.PROVIDERCLASSNOTFOUND, DynaWebservicesException.PROVIDERCLASSNOTINSTANTIATED);
		String[] beans = values(key + "/beans", true);
		List<TypeMapping> mappings = new ArrayList<TypeMapping>();
		for (int i = 0; beans != null && i < beans.length; i++) {
			String beanKey = key + "/beans/" + beans[i] + "/class";
			String beanClass = value(beanKey);
			instantiate(beanClass, beanKey, DynaWebservicesException.BEANCLASSNOTFOUND, DynaWebservicesException.BEANCLASSNOTINSTANTIATED);
			mappings.add(mapping(id, beans[i], beanClass));
		}
		return descriptor(id, providerClass, methods, mappings);
	}

	/**
	 * StaticNgOsService: its public methods but the Impl ones, and every bean their requests and
	 * responses reach (as the client maps them)
	 */
	private DeploymentDescriptor bootstrap(String id) throws SOAPException {
		try {
			List<String> methods = new ArrayList<String>();
			Hashtable<String, TypeMapping> mappings = new Hashtable<String, TypeMapping>();
			for (Method method : Class.forName(BOOTSTRAP_CLASS).getDeclaredMethods()) {
				if (Modifier.isPublic(method.getModifiers()) && !method.getName().endsWith("Impl")) {
					methods.add(method.getName());
					for (Class<?> bean : new WebServiceUtils().registerClasses(method.getParameterTypes()[0].getDeclaredConstructor().newInstance(),
							method.getReturnType(), null, null)) {
						String name = bean.getName().substring(bean.getName().lastIndexOf('.') + 1);
						mappings.put(name, mapping(id, name, bean.getName()));
					}
				}
			}
			return descriptor(id, BOOTSTRAP_CLASS, methods.toArray(new String[methods.size()]), new ArrayList<TypeMapping>(mappings.values()));
		} catch (Exception e) {
			throw new SOAPException(DynaWebservicesException.CONFIGERROR, "Cannot deploy " + BOOTSTRAP_CLASS + ": " + e, e);
		}
	}

	private static TypeMapping mapping(String id, String beanName, String beanClass) {
		return new TypeMapping(Constants.NS_URI_SOAP_ENC, new QName(id, beanName), beanClass, BEAN_SERIALIZER, BEAN_SERIALIZER);
	}

	private static DeploymentDescriptor descriptor(String id, String providerClass, String[] methods, List<TypeMapping> mappings) {
		DeploymentDescriptor dd = new DeploymentDescriptor();
		dd.setID(id);
		dd.setProviderType(DeploymentDescriptor.PROVIDER_USER_DEFINED);
		dd.setServiceClass(PROVIDER);
		dd.setProviderClass(providerClass);
		dd.setScope(DeploymentDescriptor.SCOPE_APPLICATION);
		dd.setMethods(methods);
		dd.setMappings(mappings.toArray(new TypeMapping[mappings.size()]));
		return dd;
	}

	/**
	 * loads and instantiates the class named at the key, with the fault names for a missing class
	 * and for one that cannot be made
	 */
	private static void instantiate(String className, String key, String notFound, String notInstantiated) throws SOAPException {
		Class<?> c = null;
		try {
			c = Class.forName(className == null ? "" : className, true, Thread.currentThread().getContextClassLoader());
		} catch (Throwable t) {
			throw new SOAPException(notFound, "Class not found: " + className + " (key " + key + ")");
		}
		try {
			c.getDeclaredConstructor().newInstance();
		} catch (Throwable t) {
			throw new SOAPException(notInstantiated, "Class not instantiated: " + className + " (" + t + ")");
		}
	}

	private String value(String key) throws SOAPException {
		String[] values = values(key, false);
		return (values == null || values.length == 0) ? null : values[0];
	}

	/**
	 * the names in the bundle (list) or the values of the entry at the key; null when missing
	 */
	private synchronized String[] values(String key, boolean list) throws SOAPException {
		MetaDb metaDb = null;
		try {
			if (sessionController == null) {
				DynaWebservicesClientProperties props = new DynaWebservicesClientProperties();
				RoiProperties roiProps = new RoiProperties();
				CredentialObject co = new CredentialObject();
				co.setUserName(props.getMetaDbConfigManagerUser() != null ? props.getMetaDbConfigManagerUser() : roiProps.getRoiSystemUser());
				co.setPassWord(props.getMetaDbConfigManagerUser() != null ? props.getMetaDbConfigManagerPassword() : roiProps.getRoiSystemPassword());
				co.setModulInfo(getClass().getName());
				sessionController = SessionController.connect(co);
			}
			sessionController.reconnectIfNeeded();
			metaDb = sessionController.getMetaDbInstance();
		} catch (Throwable t) {
			sessionController = null;
			throw new SOAPException(DynaWebservicesException.NOMETADB, "No MetaDb: " + t);
		}
		try {
			return list ? metaDb.listSimplePropertyBundle(key) : metaDb.getSimplePropertyValue(key);
		} catch (Throwable t) {
			throw new SOAPException(DynaWebservicesException.CONFIGERROR, "Cannot read " + key + ": " + t);
		}
	}
}
