/*
 * Maps a service-scoped QName to a given Java class and a CustomArrayDeserializer, so incoming
 * elements with that name are read as arrays of that class.
 */
package valdator.webcomponents.webservices.beans;

import org.apache.soap.encoding.SOAPMappingRegistry;
import org.apache.soap.util.xml.QName;

/**
 * Dieser SoapTypeRegistry registriert für einen beliebigen Klasse, einen CustomArrayDeserializer.
 */

public class SoapTypeRegistryCustomArray  extends SoapTypeRegistry {
	private Class type = null;
 
	public SoapTypeRegistryCustomArray(String name, Class type) {
		this.name = name;
		this.type = type;
	}

	public void registerType(SOAPMappingRegistry smr, String serviceName) throws Exception {
		CustomArrayDeserializer arraySer = new CustomArrayDeserializer();
		// No serializer is given, so this mapping serves only reading; the item elements inside
		// need their own registrations under the same service namespace.
		smr.mapTypes("http://schemas.xmlsoap.org/soap/encoding/", new QName(serviceName, name), type, null, arraySer);
	}
}
