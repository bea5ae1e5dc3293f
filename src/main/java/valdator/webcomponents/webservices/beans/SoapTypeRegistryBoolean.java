/*
 * Registers a boolean deserializer under SOAP encoding for the QName whose namespace is the
 * service name and whose local part is the given name.
 */
package valdator.webcomponents.webservices.beans;

import org.apache.soap.encoding.SOAPMappingRegistry;
import org.apache.soap.encoding.soapenc.BooleanDeserializer;
import org.apache.soap.util.xml.QName;

public class SoapTypeRegistryBoolean extends SoapTypeRegistry {
	public SoapTypeRegistryBoolean(String name) {
		this.name = name;
	}
	public void registerType(SOAPMappingRegistry smr, String serviceName) throws Exception {
		BooleanDeserializer sd = new BooleanDeserializer();
		// A null Java type and a null serializer map this QName for reading only.
		smr.mapTypes("http://schemas.xmlsoap.org/soap/encoding/", new QName(serviceName, name), null, null, sd);
	}
}
