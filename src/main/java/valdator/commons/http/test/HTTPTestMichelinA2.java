/*
 * Sends test messages to remote endpoints and prints each request and reply to standard error.
 * These are an XML order to one HTTPS address, an XML inquiry with a single order line to a plain
 * HTTP address, and two semicolon-separated text messages whose replies are also printed as hex.
 * Each method builds and configures its own HTTPUtils, calls setBody and then sendRequest. Any
 * failure from the send is printed rather than rethrown. main runs only the inquiry.
 */
package valdator.commons.http.test;

import valdator.commons.http.HTTPUtils;
import valdator.commons.string.StringUtils;

public class HTTPTestMichelinA2 
{
	
    public HTTPTestMichelinA2()
	{
		
	}
	
	/**
	 * Declared to throw Exception because the charset-named getBytes and String constructor can
	 * throw UnsupportedEncodingException.
	 */
	public void testCooper_order_A2() throws Exception
	{
		String path = "https://www.supplier-a.example/prmb2b/default.aspx";
		
		HTTPUtils httpUtils = new HTTPUtils();
		
		httpUtils.setAuthUser("b2bclient");
		httpUtils.setAuthPassword("PASSWORD_PLACEHOLDER");
		httpUtils.setTimeout(10000);
		
		String bodyXML = "<?xml version=\"1.0\" encoding=\"iso-8859-1\"?>\n" +
				"<!DOCTYPE order_A2 SYSTEM \"order_A2.dtd\">\n" + 
				"<order_A2>\n" +
				"  <DocumentID>a2-test</DocumentID>\n" + 
				"  <CustomerReference>\n" + 
				"    <DocumentID>F\u00fcr Kunde xy</DocumentID>\n" +
				"  </CustomerReference>\n" +
				"  <BuyerParty>\n" + 
				"    <PartyID>110203a</PartyID>\n" +
				"    <AgencyCode>91</AgencyCode>\n" + 
				"  </BuyerParty>\n" + 
				"  <OrderLine>\n"+
				"    <LineID>10</LineID>\n" + 
				"    <OrderedArticle>\n" + 
				"      <ArticleIdentification>\n" +
				"        <EANUCCArticleID>0029142343806</EANUCCArticleID>\n" +
				"      </ArticleIdentification>\n" +
				"      <RequestedDeliveryDate>2007-02-02</RequestedDeliveryDate>\n" +
				"      <RequestedQuantity>\n" +
				"        <QuantityValue>50</QuantityValue>\n" +
				"      </RequestedQuantity>\n" +
				"    </OrderedArticle>\n" +
				"  </OrderLine>\n" +
				"  <OrderLine>\n" +
				"    <LineID>20</LineID>\n" + 
				"      <OrderedArticle>\n" +
				"        <ArticleIdentification>\n" +
				"          <EANUCCArticleID>0029142343905</EANUCCArticleID>\n" +
				"        </ArticleIdentification>\n" +
				"        <RequestedQuantity>\n" +
				"          <QuantityValue>1</QuantityValue>\n" +
				"        </RequestedQuantity>\n" +
				"      </OrderedArticle>\n" +
				"  </OrderLine>\n" +
				"</order_A2>\n";
		
		// The u-umlaut U+00FC fits in the single ISO-8859-1 byte 0xFC. Encoding and then decoding
		// with that charset therefore returns the same characters, and requestBody equals bodyXML.
		byte[] body = bodyXML.getBytes("iso-8859-1");
		
		String requestBody = new String(body, "iso-8859-1");
	
		System.err.println("requestBody" + requestBody);
		
		httpUtils.setBody(requestBody);
		
		try
		{
			String response = httpUtils.sendRequest(path);	
			System.err.println("Response Order:\n" + response );
		}
		catch(Exception ex)
		{
			ex.printStackTrace(System.err);
		}
	}
	
	/**
	 * Sends one order line with the delivery date written as yyyyMMdd, while the order test writes
	 * its date with hyphens. The DocumentID here repeats the root element name.
	 */
	public void testMichelin_inquiry_A2() 
	{
		// Uses its own user and a timeout ten times the order test's. No charset round trip is
		// applied; the literal goes straight to setBody.
		String path = "http://www.supplier-c.example/MichelinSCEBE/AdhocA2XMLServlet";
		
		HTTPUtils httpUtils = new HTTPUtils();
		
		httpUtils.setAuthUser("tyreclient");
		httpUtils.setAuthPassword("PASSWORD_PLACEHOLDER");
		httpUtils.setTimeout(100000);
				
		// EAN: 3528701619002 
		String bodyXML = "<?xml version=\"1.0\" encoding=\"iso-8859-1\"?>\n" +
				"<!DOCTYPE inquiry_A2 SYSTEM \"inquiry_A2.dtd\">\n" +
				"<inquiry_A2>\n" +
				"  <DocumentID>inquiry_A2</DocumentID>\n" +
				"  <BuyerParty>\n" +
				"    <PartyID>D222534</PartyID>\n" +
				"    <AgencyCode>91</AgencyCode>\n" +
				"  </BuyerParty>\n" +
				
				"  <OrderLine>\n" +
				"    <LineID>10</LineID>\n" +
				"    <OrderedArticle>\n" +  
				"      <ArticleIdentification>\n" + 
				"        <EANUCCArticleID>3528701619002</EANUCCArticleID>\n" +
				"      </ArticleIdentification>\n" +
				"      <RequestedDeliveryDate>20070716</RequestedDeliveryDate>\n" +
				"      <RequestedQuantity>\n" +
				"        <QuantityValue>50</QuantityValue>\n" +
				"      </RequestedQuantity>\n" +
				"    </OrderedArticle>\n" +
				"  </OrderLine>\n" +
				
				
				"</inquiry_A2>\n";
		
		System.err.println("requestBody" + bodyXML);
		
		httpUtils.setBody(bodyXML);
		
		try
		{
			String response = httpUtils.sendRequest(path);			
			System.err.println("Response: " + response );
			
		
		}
		catch(Exception ex)
		{
			ex.printStackTrace(System.err);
		}
		
		
	}
	
	
	
	
	
	public void testInquiryLisa()
	{
		String path = "http://203.0.113.12/roiwebui/ServletBRV_1_0?Supp=cooper";
		
		HTTPUtils httpUtils = new HTTPUtils();
		
		httpUtils.setTimeout(1000000);
		
		String ean = "0029142343806";
		
		// The first line holds a leading 1, a version tag, a number, and A followed by the current
		// epoch milliseconds, which changes between runs a millisecond or more apart. The second
		// line holds the article number, quantity 4 and a yyyyMMdd date.
		String body = "1;BRV_1.0;20355;A" + System.currentTimeMillis() + "\n" +
				"1;" + ean + ";4;20070227\n";
		
		System.err.println("Request : \n" + body + "\n\n");
		
		httpUtils.setBody(body);
		
		
		try
		{
			String response = httpUtils.sendRequest(path);
			System.err.println("Response: \n" + response );
			StringUtils su = new StringUtils();
			// response.getBytes() uses the platform default charset, so the hex shows the reply as
			// re-encoded locally, not necessarily the bytes received.
			System.err.println("Hex: " + su.toHexString(response.getBytes()));
		}
		catch(Exception ex)
		{
			ex.printStackTrace(System.err);
		}
		
	}
	
	public void testOrderLisa()
	{
		String path = "http://203.0.113.12/roiwebui/ServletBRV_1_0?Supp=ctb10";
		
		HTTPUtils httpUtils = new HTTPUtils();
		
		httpUtils.setTimeout(1000000);
		
		String ean = "0029142644323";
		
		// Same two-line layout as the inquiry, with a leading 2, a different number and article,
		// and quantity 2.
		String body = "2;BRV_1.0;1111;A" + System.currentTimeMillis() + "\n" +
				"1;" + ean + ";2;20070228\n";
		
		System.err.println("Request : \n" + body + "\n\n");
		
		httpUtils.setBody(body);
		
		
		try
		{
			String response = httpUtils.sendRequest(path);
			System.err.println("Response: \n" + response );
			StringUtils su = new StringUtils();
			System.err.println("Hex: " + su.toHexString(response.getBytes()));
		}
		catch(Exception ex)
		{
			ex.printStackTrace(System.err);
		}
		
	}
	
	
	
	public static void main ( String[] args )
	{
		try
		{
			HTTPTestMichelinA2 agtest = new HTTPTestMichelinA2();
			// Only the inquiry runs, and it catches send failures itself, so Programm ende is
			// printed after any Exception.
			agtest.testMichelin_inquiry_A2();
		}
		catch ( Exception ex )
		{
			ex.printStackTrace ( System.err );
		}
		System.err.println ( "Programm ende" );
	}
}
