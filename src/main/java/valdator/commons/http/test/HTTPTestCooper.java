/*
 * Sends hand-built test messages to remote endpoints and prints each request and reply to standard
 * error. Each test method creates its own HTTPUtils and sets credentials and a timeout where it
 * needs them. It then passes the finished body to setBody and only after that calls sendRequest,
 * so no state is shared between methods. Two methods send XML documents to one HTTPS address with
 * a user and password set. The other two send semicolon-separated text to a plain HTTP address
 * without credentials and also print the reply as hex. main runs only the XML inquiry.
 */
package valdator.commons.http.test;

import valdator.commons.http.HTTPUtils;
import valdator.commons.string.StringUtils;

public class HTTPTestCooper 
{
	
    public HTTPTestCooper()
	{
		
	}
	
	/**
	 * Declared to throw Exception because getBytes and the String constructor take a charset name
	 * and can throw UnsupportedEncodingException. Failures from sendRequest are caught below and
	 * only printed.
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
		
		// Encoding to UTF-8 and decoding with the same charset gives back the same characters,
		// including the u-umlaut in the customer reference, so requestBody equals bodyXML.
		byte[] body = bodyXML.getBytes("UTF-8");
		
		String requestBody = new String(body, "UTF-8");
	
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
	 * Unlike the order test, this passes bodyXML to setBody directly and declares no checked
	 * exception, since the only call that can fail sits inside the try. Its timeout value is ten
	 * times the order test's.
	 */
	public void testCooper_inquiry_A2() 
	{
		String path = "https://www.supplier-a.example/prmb2b/default.aspx";
		
		HTTPUtils httpUtils = new HTTPUtils();
		
		httpUtils.setAuthUser("b2bclient");
		httpUtils.setAuthPassword("PASSWORD_PLACEHOLDER");
		httpUtils.setTimeout(100000);
		
		String bodyXML = "<?xml version=\"1.0\" encoding=\"iso-8859-1\"?>\n" +
				"<!DOCTYPE inquiry_A2 SYSTEM \"inquiry_A2.dtd\">\n" +
				"<inquiry_A2>\n" +
				"  <DocumentID>a2-test</DocumentID>\n" +
				"  <BuyerParty>\n" +
				"    <PartyID>110203a</PartyID>\n" +
				"    <AgencyCode>91</AgencyCode>\n" +
				"  </BuyerParty>\n" +
				
				"  <OrderLine>\n" +
				"    <LineID>10</LineID>\n" +
				"    <OrderedArticle>\n" +
				"      <ArticleIdentification>\n" + 
				"        <EANUCCArticleID>0029142343806</EANUCCArticleID>\n" +
				"      </ArticleIdentification>\n" +
				"      <RequestedQuantity>\n" +
				"        <QuantityValue>50</QuantityValue>\n" +
				"      </RequestedQuantity>\n" +
				"    </OrderedArticle>\n" +
				"  </OrderLine>\n" +
				
				"  <OrderLine>\n" + 
				"    <LineID>20</LineID>\n" +
				"    <OrderedArticle>\n" +
				"      <ArticleIdentification>\n" +
				"        <EANUCCArticleID>0029142343905</EANUCCArticleID>\n" +
				"      </ArticleIdentification>\n" +
				"      <RequestedQuantity>\n" +
				"        <QuantityValue>1</QuantityValue>\n" +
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
		// epoch milliseconds, so runs a millisecond or more apart send different values. The
		// second line holds the article number, a quantity of 4 and a date written as yyyyMMdd.
		String body = "1;BRV_1.0;20355;A" + System.currentTimeMillis() + "\n" +
				"1;" + ean + ";4;20070227\n";
		
		System.err.println("Request : \n" + body + "\n\n");
		
		httpUtils.setBody(body);
		
		
		try
		{
			String response = httpUtils.sendRequest(path);
			System.err.println("Response: \n" + response );
			StringUtils su = new StringUtils();
			// getBytes() with no argument encodes the reply in the platform default charset. The
			// hex therefore shows the reply as re-encoded locally, which for non-ASCII characters
			// can differ from the bytes the server sent.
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
		
		// Same two-line layout as the inquiry body, but with a leading 2, another number, a
		// different article and a quantity of 2.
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
			HTTPTestCooper agtest = new HTTPTestCooper();
			// Only the inquiry runs, and it already catches its own send failures, so Programm
			// ende is printed after any Exception.
			agtest.testCooper_inquiry_A2();
		}
		catch ( Exception ex )
		{
			ex.printStackTrace ( System.err );
		}
		System.err.println ( "Programm ende" );
	}
}
