package valdator.webcomponents.webservices.beans;

import org.apache.soap.encoding.SOAPMappingRegistry;

/**
 * One type mapping that a web service call registers in its SOAP mapping registry, under the
 * element name in the service's namespace.
 */
public abstract class SoapTypeRegistry {

	protected String name = null;

	public abstract void registerType(SOAPMappingRegistry smr, String serviceName) throws Exception;
}
