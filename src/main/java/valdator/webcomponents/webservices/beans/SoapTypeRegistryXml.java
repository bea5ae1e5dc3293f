/*
 * Registers the project's XMLDeserializer under SOAP encoding for the QName formed from the
 * service name and the given local name; no Java type or serializer is mapped.
 */
package valdator.webcomponents.webservices.beans;

import valdator.webcomponents.webservices.soap.XMLDeserializer;

import org.apache.soap.encoding.SOAPMappingRegistry;
import org.apache.soap.util.xml.QName;

/**
 * Registriert XMLDeserializer
 */
public class SoapTypeRegistryXml extends SoapTypeRegistry {
	public SoapTypeRegistryXml(String name) {
		this.name = name;
	}
	public void registerType(SOAPMappingRegistry smr, String serviceName) throws Exception {
		XMLDeserializer xmlDes = new XMLDeserializer();
		smr.mapTypes("http://schemas.xmlsoap.org/soap/encoding/", new QName(serviceName, name), null, null, xmlDes);
	}
}
