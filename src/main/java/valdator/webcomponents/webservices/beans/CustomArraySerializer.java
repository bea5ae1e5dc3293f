package valdator.webcomponents.webservices.beans;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Array;

import org.apache.soap.rpc.SOAPContext;
import org.apache.soap.util.xml.NSStack;
import org.apache.soap.util.xml.Serializer;
import org.apache.soap.util.xml.XMLJavaMappingRegistry;

/**
 * Writes an array as a SOAP-encoded array whose items are elements named arrItemName, and whose
 * array type names arrItemName in the given namespace.
 */
public class CustomArraySerializer implements Serializer {

	private String arrItemName = null;

	private String nameSpace = null;

	public CustomArraySerializer(String arrItemName, String nameSpace) {
		this.arrItemName = arrItemName;
		this.nameSpace = nameSpace;
	}

	public void marshall(String inScopeEncStyle, Class javaType, Object src, Object context, Writer sink, NSStack nsStack,
			XMLJavaMappingRegistry xjmr, SOAPContext ctx) throws IllegalArgumentException, IOException {
		nsStack.pushScope();
		int len = (src == null) ? 0 : Array.getLength(src);
		sink.write("<" + context);
		String prefix = nsStack.getPrefixFromURI(nameSpace, sink);
		sink.write(" xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"" + prefix + ":" + arrItemName
				+ "[" + len + "]\">");
		for (int i = 0; i < len; i++) {
			Object item = Array.get(src, i);
			Class itemType = (item == null) ? javaType.getComponentType() : item.getClass();
			xjmr.marshall(inScopeEncStyle, itemType, item, arrItemName, sink, nsStack, ctx);
		}
		sink.write("</" + context + ">");
		nsStack.popScope();
	}
}
