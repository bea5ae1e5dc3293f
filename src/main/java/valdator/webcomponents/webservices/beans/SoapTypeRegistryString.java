/*
 * Registers a string deserializer under SOAP encoding for the QName built from the service name as
 * namespace and the given local name, for reading only.
 */
package valdator.webcomponents.webservices.beans;

import org.apache.soap.encoding.SOAPMappingRegistry;
import org.apache.soap.encoding.soapenc.StringDeserializer;
import org.apache.soap.util.xml.QName;

public class SoapTypeRegistryString extends SoapTypeRegistry {
	public SoapTypeRegistryString(String name) {
		this.name = name;
	}
	public void registerType(SOAPMappingRegistry smr, String serviceName) throws Exception {
		StringDeserializer sd = new StringDeserializer();
		smr.mapTypes("http://schemas.xmlsoap.org/soap/encoding/", new QName(serviceName, name), null, null, sd);
	}
}
