/*
 * Runs a regex rewrite of SOAP array types on a fixed sample request and prints the input and the
 * result, so they can be compared by eye. The main method builds one envelope string, applies a
 * single replaceAll, and writes both strings to standard output; it reads no arguments and asserts
 * nothing.
 */
package valdator.agceptit.dynawebservices.server.test.services;

/*
 * Testumgebung fuer die SOAP-Daten-Filterung
 */
public class TestPreFilter {

	/**
	 * The sample has exactly one xsi:type ending in Array, on the items element, next to fourteen
	 * item elements whose type ends in Bean, so the output shows the match and the non-matches
	 * side by side.
	 */
	public static void main(String[] args) {
		// Beispiel-SOAP-String mit einem 'xsi:type="ns1:*Array"' beim 'items'-TAG
		
		String in = "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\"\n"; 
		in += "\t\txmlns:ns1=\"urn:ShopV2Services\"\n";
		in += "\t\txmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"\n"; 
		in += "\t\txmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"\n"; 
		in += "\t\txmlns:SOAP-ENC=\"http://schemas.xmlsoap.org/soap/encoding/\"\n"; 
		in += "\t\tSOAP-ENV:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">\n"; 
		in += "\t<SOAP-ENV:Body>\n"; 
		in += "\t\t<ns1:shoppingCartAction>\n"; 
		in += "\t\t\t<requestBean xsi:type=\"ns1:ShopV2ShoppingCartActionRequestBean\">\n"; 
		in += "\t\t\t\t<serviceMethod xsi:type=\"xsd:string\">shoppingCartAction</serviceMethod>\n"; 
		in += "\t\t\t\t<needsConnection xsi:type=\"xsd:boolean\">true</needsConnection>\n"; 
		in += "\t\t\t\t<transactionId xsi:type=\"xsd:string\"></transactionId>\n"; 
		in += "\t\t\t\t<wsSessionId xsi:type=\"xsd:string\">WSSID_1210846827185</wsSessionId>\n"; 
		in += "\t\t\t\t<dealerNumber xsi:type=\"xsd:string\">7777</dealerNumber>\n"; 
		in += "\t\t\t\t<branchNumber xsi:type=\"xsd:string\"></branchNumber>\n"; 
		in += "\t\t\t\t<action xsi:type=\"xsd:string\">add</action>\n"; 
		in += "\t\t\t\t<items SOAP-ENC:arrayType=\"ns1:ShopShoppingCartItemBean[14]\" xsi:type=\"ns1:ShopShoppingCartItemBeanArray\">\n"; 
		in += "\t\t\t\t\t<item xsi:type=\"ns1:ShopShoppingCartItemBean\"/>\n"; 
		in += "\t\t\t\t\t<item xsi:type=\"ns1:ShopShoppingCartItemBean\"/>\n"; 
		in += "\t\t\t\t\t<item xsi:type=\"ns1:ShopShoppingCartItemBean\"/>\n"; 
		in += "\t\t\t\t\t<item xsi:type=\"ns1:ShopShoppingCartItemBean\"/>\n"; 
		in += "\t\t\t\t\t<item xsi:type=\"ns1:ShopShoppingCartItemBean\"/>\n"; 
		in += "\t\t\t\t\t<item xsi:type=\"ns1:ShopShoppingCartItemBean\"/>\n"; 
		in += "\t\t\t\t\t<item xsi:type=\"ns1:ShopShoppingCartItemBean\"/>\n"; 
		in += "\t\t\t\t\t<item xsi:type=\"ns1:ShopShoppingCartItemBean\"/>\n"; 
		in += "\t\t\t\t\t<item xsi:type=\"ns1:ShopShoppingCartItemBean\"/>\n"; 
		in += "\t\t\t\t\t<item xsi:type=\"ns1:ShopShoppingCartItemBean\"/>\n"; 
		in += "\t\t\t\t\t<item xsi:type=\"ns1:ShopShoppingCartItemBean\"/>\n"; 
		in += "\t\t\t\t\t<item xsi:type=\"ns1:ShopShoppingCartItemBean\"/>\n"; 
		in += "\t\t\t\t\t<item xsi:type=\"ns1:ShopShoppingCartItemBean\"/>\n"; 
		in += "\t\t\t\t\t<item xsi:type=\"ns1:ShopShoppingCartItemBean\"/>\n"; 
		in += "\t\t\t\t</items>\n"; 
		in += "\t\t\t</requestBean>\n"; 
		in += "\t\t</ns1:shoppingCartAction>\n"; 
		in += "\t</SOAP-ENV:Body>\n"; 
		in += "</SOAP-ENV:Envelope>"; 
		
		// Ergebnis-String    		
		String out = "";
		// Example: xsi:type="ns1:ShopShoppingCartItemBeanArray" becomes xsi:type="SOAP-ENC:Array",
		// while xsi:type="ns1:ShopShoppingCartItemBean" stays, because the pattern needs "Array"
		// directly before the closing quote. SOAP-ENC:arrayType is left alone because it does not
		// begin with xsi:type.
		out = in.replaceAll("xsi:type=\"ns1:[a-zA-z0-9]*Array\"", "xsi:type=\"SOAP-ENC:Array\"");

		// The blank lines after the input keep the two printed blocks apart in the console.
		System.out.println("IN:\n\n" + in + "\n\n\n");
		System.out.println("OUT:\n\n" + out);
	}

}
