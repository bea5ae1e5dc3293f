package valdator.commons.xml;

import java.io.Reader;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * DOM helpers for the configuration files.
 */
public class XMLUtils {

	public XMLUtils() {
	}

	/**
	 * the text of the node and all its children, never null
	 */
	public String getValueFromNode(Node node) {
		String value = node.getTextContent();
		return (value == null) ? "" : value;
	}

	public Document parseXML(String xml) throws Exception {
		return parseXML(new StringReader(xml));
	}

	public Document parseXML(Reader reader) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		return factory.newDocumentBuilder().parse(new InputSource(reader));
	}
}
