package valdator.webcomponents.webservices.beans;

import org.apache.soap.encoding.SOAPMappingRegistry;
import org.apache.soap.encoding.soapenc.BeanSerializer;
import org.apache.soap.util.xml.QName;

/**
 * Maps a bean class, both ways, to its simple class name in the service's namespace, as .NET
 * services name their types.
 */
public class SoapTypeDotNetRegistryBean extends SoapTypeRegistry {

	private Class type = null;

	public SoapTypeDotNetRegistryBean(String name, Class type) {
		this.name = name;
		this.type = type;
	}

	public void registerType(SOAPMappingRegistry smr, String serviceName) throws Exception {
		BeanSerializer beanSer = new BeanSerializer();
		smr.mapTypes("http://schemas.xmlsoap.org/soap/encoding/", new QName(serviceName, name), type, beanSer, beanSer);
	}
}
