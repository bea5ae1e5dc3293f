/*
 * Turns a SOAP element into a Java array. It counts the element's element children and creates an
 * array of the Java type mapped to the element's QName. It then deserializes each child with the
 * deserializer registered for the child's tag name in the same namespace, and stores the results
 * in document order.
 */
package valdator.webcomponents.webservices.beans;

import valdator.commons.xml.XMLUtils;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Array;

import org.apache.soap.rpc.SOAPContext;
import org.apache.soap.util.Bean;
import org.apache.soap.util.xml.Deserializer;
import org.apache.soap.util.xml.NSStack;
import org.apache.soap.util.xml.QName;
import org.apache.soap.util.xml.Serializer;
import org.apache.soap.util.xml.XMLJavaMappingRegistry;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CustomArrayDeserializer implements Serializer, Deserializer {
	public void marshall(String inScopeEncStyle, Class javaType, Object src, Object context, Writer sink, NSStack nsStack,
			XMLJavaMappingRegistry xjmr, SOAPContext ctx) throws IllegalArgumentException, IOException {
	}
	/**
	 * Builds one array with an element per child element of src. The component class is the Java type
	 * mapped to elementType, such as the type given to SoapTypeRegistryCustomArray.
	 */
	public Bean unmarshall(String inScopeEncStyle, QName elementType, Node src, XMLJavaMappingRegistry xjmr, SOAPContext ctx)
			throws IllegalArgumentException {
		// The first pass counts only element children, so whitespace text and comments between
		// items get no array slot; a src with no element children gives a zero-length array.
		NodeList nl = src.getChildNodes();
		int len = 0;
		for (int i = 0; i < nl.getLength(); ++i) {
			if (nl.item(i).getNodeType() == Node.ELEMENT_NODE) {
				++len;
			}
		}
		Class c = xjmr.queryJavaType(elementType, inScopeEncStyle);
		Object oArr = Array.newInstance(c, len);

		XMLUtils xtr = new XMLUtils();
		// j advances only on element children, so with children <a/>, whitespace, <b/> the loop
		// runs i from 0 to 2 and fills slots 0 and 1.
		for (int i = 0, j = 0; i < nl.getLength(); ++i) {
			Node subNode = nl.item(i);
			if (subNode.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}
			String type = subNode.getNodeName();
			// Each child's deserializer is looked up by its tag name in elementType's namespace,
			// so every item tag must be registered there; Array.set throws
			// IllegalArgumentException if the value does not fit the component class.
			QName qName = new QName(elementType.getNamespaceURI(), type);
			Deserializer ds = xjmr.queryDeserializer(qName, inScopeEncStyle);
			Bean bean = ds.unmarshall(inScopeEncStyle, qName, subNode, xjmr, ctx);
			Array.set(oArr, j++, bean.value);
		}
		
		// The Bean carries the array class (Foo[] for component Foo), not the component class.
		return new Bean(oArr.getClass(), oArr);
	}
}
