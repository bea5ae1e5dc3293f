package valdator.webcomponents.webservices.soap;

import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.soap.rpc.SOAPContext;
import org.apache.soap.util.Bean;
import org.apache.soap.util.xml.Deserializer;
import org.apache.soap.util.xml.QName;
import org.apache.soap.util.xml.XMLJavaMappingRegistry;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads an element that carries an XML document as a String: its child nodes, written out as
 * XML.
 */
public class XMLDeserializer implements Deserializer {

	public XMLDeserializer() {
	}

	public Bean unmarshall(String inScopeEncStyle, QName elementType, Node src, XMLJavaMappingRegistry xjmr,
			SOAPContext ctx) throws IllegalArgumentException {
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			StringWriter writer = new StringWriter();
			NodeList nodes = src.getChildNodes();
			for (int i = 0; i < nodes.getLength(); i++) {
				transformer.transform(new DOMSource(nodes.item(i)), new StreamResult(writer));
			}
			return new Bean(String.class, writer.toString());
		} catch (Exception e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}
}
