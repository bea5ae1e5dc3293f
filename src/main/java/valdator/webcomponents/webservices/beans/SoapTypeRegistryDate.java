/*
 * Registers a DateSerializer in the deserializer slot for a QName in the service's namespace, so
 * that element is read as a date under SOAP encoding.
 */
package valdator.webcomponents.webservices.beans;

import org.apache.soap.encoding.SOAPMappingRegistry;
import org.apache.soap.encoding.soapenc.DateSerializer;
import org.apache.soap.util.xml.QName;

public class SoapTypeRegistryDate extends SoapTypeRegistry {
	public SoapTypeRegistryDate(String name) {
		this.name = name;
	}
	public void registerType(SOAPMappingRegistry smr, String serviceName) throws Exception {
		DateSerializer sd = new DateSerializer();
		smr.mapTypes("http://schemas.xmlsoap.org/soap/encoding/", new QName(serviceName, name), null, null, sd);
	}
}
