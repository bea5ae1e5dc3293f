/*
 * Registers an int deserializer for the QName made of the service name as namespace and the given
 * local name; with no Java type or serializer, it only reads values.
 */
package valdator.webcomponents.webservices.beans;

import org.apache.soap.encoding.SOAPMappingRegistry;
import org.apache.soap.encoding.soapenc.IntDeserializer;
import org.apache.soap.util.xml.QName;

public class SoapTypeRegistryInt extends SoapTypeRegistry {
	public SoapTypeRegistryInt(String name) {
		this.name = name;
	}
	public void registerType(SOAPMappingRegistry smr, String serviceName) throws Exception {
		IntDeserializer sd = new IntDeserializer();
		smr.mapTypes("http://schemas.xmlsoap.org/soap/encoding/", new QName(serviceName, name), null, null, sd);
	}
}
