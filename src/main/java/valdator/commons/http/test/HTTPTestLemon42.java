/*
 * Sends two XML test documents, an inquiry and an order, to one HTTPS address with the same user,
 * password and timeout, printing each request and reply to standard error. Each method builds its
 * own HTTPUtils and configures it before calling setBody and sendRequest. main runs the inquiry
 * first and the order second. Because each method catches sendRequest failures itself, a failed
 * inquiry does not stop the order from being sent.
 */
package valdator.commons.http.test;

import valdator.commons.http.HTTPUtils;

public class HTTPTestLemon42 
{
	
    public HTTPTestLemon42()
	{
		
	}
	
	/**
	 * Throws only when a charset name given to getBytes or the String constructor is unsupported.
	 * Such an exception is not caught here and reaches the catch in main.
	 */
	public void testLemon42_order_A2() throws Exception
	{
		String path = "https://www.supplier-b.example";
		
		HTTPUtils httpUtils = new HTTPUtils();
		
		httpUtils.setAuthUser("wheelclient");
		httpUtils.setAuthPassword("PASSWORD_PLACEHOLDER");
		httpUtils.setTimeout(10000);
		
		String bodyXML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
				"<!DOCTYPE order_A2 SYSTEM \"order_A2.dtd\">\n" + 
				"<order_A2>\n" +
				"  <DocumentID>a2-test</DocumentID>\n" + 
				"  <CustomerReference>\n" + 
				"    <DocumentID>F\u00fcr Kunde xy</DocumentID>\n" +
				"  </CustomerReference>\n" +
				"  <BuyerParty>\n" + 
				"    <PartyID>9000300</PartyID>\n" +
				"    <AgencyCode>91</AgencyCode>\n" + 
				"  </BuyerParty>\n" + 
				"  <OrderLine>\n"+
				"    <LineID>10</LineID>\n" + 
				"    <OrderedArticle>\n" + 
				"      <ArticleIdentification>\n" +
				"        <ManufacturersArticleID>AA88</ManufacturersArticleID>\n" +
				"      </ArticleIdentification>\n" +
				"      <RequestedQuantity>\n" +
				"        <QuantityValue>50</QuantityValue>\n" +
				"      </RequestedQuantity>\n" +
				"    </OrderedArticle>\n" +
				"  </OrderLine>\n" +
				"  <OrderLine>\n" +
				"    <LineID>20</LineID>\n" + 
				"      <OrderedArticle>\n" +
				"        <ArticleIdentification>\n" +
				"          <ManufacturersArticleID>ZJV2</ManufacturersArticleID>\n" +
				"        </ArticleIdentification>\n" +
				"        <RequestedQuantity>\n" +
				"          <QuantityValue>1</QuantityValue>\n" +
				"        </RequestedQuantity>\n" +
				"      </OrderedArticle>\n" +
				"  </OrderLine>\n" +
				"</order_A2>\n";
		
		// Worked example: the u-umlaut U+00FC becomes the two UTF-8 bytes 0xC3 0xBC. The
		// ISO-8859-1 decode below turns these into two chars with the same values, so requestBody
		// is one char longer than bodyXML for each such letter.
		byte[] body = bodyXML.getBytes("UTF-8");
		
		// HTTPUtils sends the body as ISO-8859-1, so each char carries one UTF-8 byte unchanged.
		String requestBody = new String(body, "ISO-8859-1");
	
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
	
	public void testLemon42_inquiry_A2() 
	{
		String path = "https://www.supplier-b.example";
		
		HTTPUtils httpUtils = new HTTPUtils();
		
		httpUtils.setAuthUser("wheelclient");
		httpUtils.setAuthPassword("PASSWORD_PLACEHOLDER");
		httpUtils.setTimeout(10000);
		
		// The inquiry names the same buyer and articles as the order but has no customer
		// reference. Its text is plain ASCII, so it goes to setBody without any charset step.
		String bodyXML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
				"<!DOCTYPE inquiry_A2 SYSTEM \"inquiry_A2.dtd\">\n" +
				"<inquiry_A2>\n" +
				"  <DocumentID>a2-test</DocumentID>\n" +
				"  <BuyerParty>\n" +
				"    <PartyID>9000300</PartyID>\n" +
				"    <AgencyCode>91</AgencyCode>\n" +
				"  </BuyerParty>\n" +
								
				"  <OrderLine>\n" +
				"    <LineID>10</LineID>\n" +
				"    <OrderedArticle>\n" +
				"      <ArticleIdentification>\n" + 
				"        <ManufacturersArticleID>AA88</ManufacturersArticleID>\n" +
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
				"        <ManufacturersArticleID>ZJV2</ManufacturersArticleID>\n" +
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
	
	
	
	
	public static void main ( String[] args )
	{
		try
		{
			HTTPTestLemon42 agtest = new HTTPTestLemon42();
			// The inquiry output is printed before the order output, and any exception thrown by
			// the order method lands in the catch below.
			agtest.testLemon42_inquiry_A2();
			agtest.testLemon42_order_A2();
		}
		catch ( Exception ex )
		{
			ex.printStackTrace ( System.err );
		}
		System.err.println ( "Programm ende" );
	}
}
