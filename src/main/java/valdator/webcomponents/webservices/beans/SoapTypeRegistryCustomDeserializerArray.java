/*
 * Registers a CustomArraySerializer, built from an item name and a namespace, for a service-scoped
 * QName; no Java type or deserializer is mapped, so it is used only for writing.
 */
package valdator.webcomponents.webservices.beans;

import org.apache.soap.encoding.SOAPMappingRegistry;
import org.apache.soap.util.xml.QName;

/**
 * Dieser SoapTypeRegistry registriert für einen beliebigen Klasse, einen CustomArraySerializer.
 */

public class SoapTypeRegistryCustomDeserializerArray  extends SoapTypeRegistry {
	/**
	 * This private name hides the inherited one; the constructor and registerType use only this
	 * field.
	 */
	private String name = null;
	private String nameSpace = null;
	private String arrItemName = null;
 
	public SoapTypeRegistryCustomDeserializerArray(String name, String arrItemName, String nameSpace) {
		this.name = name;
		this.nameSpace = nameSpace;
		this.arrItemName = arrItemName;
	}

	public void registerType(SOAPMappingRegistry smr, String serviceName) throws Exception {
		CustomArraySerializer arraySer = new CustomArraySerializer(arrItemName, nameSpace);
		smr.mapTypes("http://schemas.xmlsoap.org/soap/encoding/", new QName(serviceName, name), null, arraySer, null);
	}
}
