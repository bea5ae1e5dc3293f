/*
 * Hand-run checks that each build one request body, send it once to a remote endpoint through
 * HTTPUtils and print the request, the response or a stack trace to standard error. Most bodies
 * are two newline-ended lines of semicolon-separated fields: a header whose last field comes from
 * the clock, then one item line. The others are XML documents, an XML-RPC methodCall, or no body
 * at all. Each method creates its own HTTPUtils and sets a timeout, optional credentials and the
 * body on it before calling sendRequest, or sendPostRequest with a header table whose returned
 * stream StringUtils turns into text. Nothing is shared between methods, and every send catches
 * Exception, so main's two calls run in order even when the first one fails.
 */
package valdator.commons.http.test;

import valdator.commons.http.HTTPUtils;
import valdator.commons.string.StringUtils;

import java.io.InputStream;
import java.util.Hashtable;

/**
 * Manual tests that send BRV and XML inquiries and orders to supplier endpoints and print the responses.
 */
public class HTTPSTest {

    /**
     * Sends to an HTTPS login page with neither a body nor credentials set, so the request goes
     * out with the defaults of a fresh HTTPUtils. The printed response shows only whether a
     * connection to that address can be made and answered.
     */
    public void testDesk4Web() {
        String urlStr = "https://203.0.113.10:443/roiwebui/roiwebui_module/Login.jsp";
        HTTPUtils httpUtils = new HTTPUtils();
        try {
            // sendRequest returns the response as a String, which is joined straight into the
            // printed line. Any Exception it throws is caught below and only its stack trace is
            // printed, so none escapes to the caller.
            System.err.println("Response: " + httpUtils.sendRequest(urlStr));
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Same check as the method above, but aimed at a host name instead of a numeric address. Name
     * resolution on the machine running it therefore becomes part of what is tested.
     */
    public void testXY() {
        String urlStr = "https://roihost:443/roiwebui/roiwebui_module/Login.jsp";
        HTTPUtils httpUtils = new HTTPUtils();
        try {
            System.err.println("Response: " + httpUtils.sendRequest(urlStr));
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Sends one semicolon-separated inquiry with a user and password and prints the body before
     * sending. The body has two lines of four fields each: a header line and an item line.
     */
    public void testMichelin0509() {
        String urlStr = "http://partner-a-test.example/SCEBE/ERPServlet";
        HTTPUtils httpUtils = new HTTPUtils();

        httpUtils.setAuthUser("user01");
        httpUtils.setAuthPassword("PASSWORD_PLACEHOLDER");
        httpUtils.setTimeout(10000);
        String requestBody = "";
        // The assignment replaces the empty string set just above. The header's last field is A
        // followed by System.currentTimeMillis(), so each run sends a new reference. If the clock
        // read 1234, the field would be A1234.
        requestBody = "1;BRV_1.0;D628963;A" + System.currentTimeMillis() + "\n";
        // Item line: 1, a 13-digit article number, a small integer and an eight-digit date string,
        // joined by semicolons and ended with a newline like the header.
        requestBody += "1;" + "3528701365930" + ";1;" + "20040506" + "\n";
        System.err.println("requestBody" + requestBody);

        // The body reaches HTTPUtils only through this setter, so it has to be called before
        // sendRequest for the text to be part of the send.
        httpUtils.setBody(requestBody);
        try {
            System.err.println("Response: " + httpUtils.sendRequest(urlStr));
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Sends an inquiry to a servlet with no credentials and prints the response twice, once as
     * text and once as a hex dump. Its timeout of 1000000 is a hundred times the 10000 used by
     * most sends that carry credentials.
     */
    public void testMichT0509() {
        String urlStr = "http://203.0.113.10/roiwebui/ServletBRV_1_0?Supp=micht";
        HTTPUtils httpUtils = new HTTPUtils();
        httpUtils.setTimeout(1000000);
        String ean = "3528701365930";
        // The header starts with 1, as in every method here named for an inquiry or request. The
        // methods named for an order send the same header layout with 2 in front.
        String requestBody = "1;BRV_1.0;1114;A" + System.currentTimeMillis() + "\n";
        requestBody += "1;" + ean + ";4;" + "20060131" + "\n";
        // The request is printed before the send, so it is on screen even when the send fails and
        // only a stack trace follows.
        System.err.println("Request : \n" + requestBody + "\n\n");
        httpUtils.setBody(requestBody);
        try {
            String response = httpUtils.sendRequest(urlStr);

            System.err.println("Response: \n" + response);
            // toHexString receives response.getBytes(), which encodes the String with the platform
            // default charset. The dump therefore shows the text as re-encoded on this machine,
            // which can differ from the bytes the server sent if the charsets differ.
            StringUtils su = new StringUtils();
            // If sendRequest returned null, the line above would print the word null, and getBytes
            // here would throw a NullPointerException that the catch then prints.
            System.err.println("Hex: " + su.toHexString(response.getBytes()));
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Same body layout as the method above, sent to a host name rather than a numeric address,
     * with a different value in the header's third field.
     */
    public void testMichTRoiHost() {
        String urlStr = "http://roihost/roiwebui/ServletBRV_1_0?Supp=micht";
        HTTPUtils httpUtils = new HTTPUtils();
        httpUtils.setTimeout(1000000);
        String ean = "3528701365930";
        String requestBody = "1;BRV_1.0;1111;A" + System.currentTimeMillis() + "\n";
        requestBody += "1;" + ean + ";4;" + "20060131" + "\n";
        System.err.println("Request : \n" + requestBody + "\n\n");
        httpUtils.setBody(requestBody);
        try {
            // The response is kept in a local variable because it is used twice, once for the text
            // print and once for the hex dump.
            String response = httpUtils.sendRequest(urlStr);

            System.err.println("Response: \n" + response);
            StringUtils su = new StringUtils();
            System.err.println("Hex: " + su.toHexString(response.getBytes()));
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Sends the same kind of inquiry to another host but prints only the response text. It builds
     * no hex dump and does not print the request first.
     */
    public void testMichT1209() {
        String urlStr = "http://10.0.0.80/roiwebui/ServletBRV_1_0?Supp=micht";
        HTTPUtils httpUtils = new HTTPUtils();
        httpUtils.setTimeout(1000000);
        String ean = "3528701365930";
        String requestBody = "1;BRV_1.0;1111;A" + System.currentTimeMillis() + "\n";
        // Only the date string differs from the item line of the method above. The article number
        // and the 4 in the third field are the same.
        requestBody += "1;" + ean + ";4;" + "20050618" + "\n";
        httpUtils.setBody(requestBody);
        try {
            String response = httpUtils.sendRequest(urlStr);

            System.err.println("Response: \n" + response);
            new StringUtils();
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Uses the same endpoint and header as the first credentialed inquiry, but with another user,
     * another article number, and 4 instead of 1 in the item's third field.
     */
    public void testMichelin() {
        String urlStr = "http://partner-a-test.example/SCEBE/ERPServlet";
        HTTPUtils httpUtils = new HTTPUtils();

        httpUtils.setAuthUser("user02");
        httpUtils.setAuthPassword("PASSWORD_PLACEHOLDER");
        httpUtils.setTimeout(10000);
        String requestBody = "";
        requestBody = "1;BRV_1.0;D628963;A" + System.currentTimeMillis() + "\n";
        requestBody += "1;" + "3528701372426" + ";4;" + "20040506" + "\n";
        System.err.println("requestBody" + requestBody);

        httpUtils.setBody(requestBody);
        try {
            System.err.println("Response: " + httpUtils.sendRequest(urlStr));
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Credentialed inquiry to a port-81 endpoint. The header's third field holds the same value
     * that is passed to setAuthUser, so changing one of them usually means changing both.
     */
    public void testVredesteinInquiry() {
        String urlStr = "http://partner-b.example:81/order";
        HTTPUtils httpUtils = new HTTPUtils();

        httpUtils.setAuthUser("100001");
        httpUtils.setAuthPassword("PASSWORD_PLACEHOLDER");
        httpUtils.setTimeout(10000);
        String requestBody = "1;BRV_1.0;100001;A" + System.currentTimeMillis() + "\n";
        requestBody += "1;" + "3528701372426" + ";4;" + "20050518" + "\n";

        httpUtils.setBody(requestBody);
        try {
            // The response is printed as text and then dumped as hex from getBytes(). It is not
            // normalised first, unlike the method that follows.
            String response = httpUtils.sendRequest(urlStr);
            System.err.println("Response: \n" + response);
            StringUtils su = new StringUtils();
            System.err.println("Hex: " + su.toHexString(response.getBytes()));
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Same endpoint and layout as the method above, with a different user (repeated in the header)
     * and a different article number. It rewrites line endings in the response before printing.
     */
    public void testVredesteinInquiryDirctIWAG() {
        String urlStr = "http://partner-b.example:81/order";
        HTTPUtils httpUtils = new HTTPUtils();

        httpUtils.setAuthUser("100002");
        httpUtils.setAuthPassword("PASSWORD_PLACEHOLDER");

        httpUtils.setTimeout(10000);
        String requestBody = "1;BRV_1.0;100002;A" + System.currentTimeMillis() + "\n";
        requestBody += "1;" + "8714692071942" + ";4;" + "20050618" + "\n";

        httpUtils.setBody(requestBody);
        try {
            // StringUtils is created before the send here because it is needed both for the
            // line-ending rewrite and for the hex dump.
            StringUtils su = new StringUtils();
            String response = httpUtils.sendRequest(urlStr);
            // Each CR LF pair in the response is replaced with a single LF before printing. The
            // hex dump below therefore shows the rewritten text, not the raw line endings the
            // server returned.
            response = su.strReplace(response, "\r\n", "\n");
            System.err.println("Response: \n" + response);
            System.err.println("Hex: " + su.toHexString(response.getBytes()));
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Inquiry without credentials to a servlet chosen by its Supp query value. The large timeout
     * value gives a slow answer more room than the 10000 used by the credentialed sends.
     */
    public void testIWAGVredesteinInquiry() {
        String urlStr = "http://203.0.113.20/roiwebui/ServletBRV_1_0?Supp=vrede";
        HTTPUtils httpUtils = new HTTPUtils();
        httpUtils.setTimeout(1000000);
        String ean = "8714692071942";
        String requestBody = "1;BRV_1.0;20436;A" + System.currentTimeMillis() + "\n";
        // Same article, 4 and date as the credentialed inquiry two methods above. The header's
        // third field here is a numeric value rather than a user name.
        requestBody += "1;" + ean + ";4;" + "20050618" + "\n";
        httpUtils.setBody(requestBody);
        try {
            String response = httpUtils.sendRequest(urlStr);

            System.err.println("Response: \n" + response);
            StringUtils su = new StringUtils();
            System.err.println("Hex: " + su.toHexString(response.getBytes()));
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Same servlet path with another Supp value and a timeout of 10000 instead of 1000000.
     * Assuming both values share one unit, a slow answer fails here a hundred times sooner.
     */
    public void testPirelliInquiry() {
        String urlStr = "http://203.0.113.20/roiwebui/ServletBRV_1_0?Supp=pirel";
        HTTPUtils httpUtils = new HTTPUtils();
        httpUtils.setTimeout(10000);
        String ean = "8714692071942";
        String requestBody = "1;BRV_1.0;20281;A" + System.currentTimeMillis() + "\n";
        requestBody += "1;" + ean + ";4;" + "20050618" + "\n";
        httpUtils.setBody(requestBody);
        try {
            String response = httpUtils.sendRequest(urlStr);

            System.err.println("Response: \n" + response);
            StringUtils su = new StringUtils();
            System.err.println("Hex: " + su.toHexString(response.getBytes()));
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Sends a different article and date, with 2 rather than 4 as the item's third field.
     * Otherwise it follows the same pattern as its neighbours: no credentials, a large timeout,
     * and both text and hex printed.
     */
    public void testBridgeInquiry() {
        String urlStr = "http://203.0.113.20/roiwebui/ServletBRV_1_0?Supp=bridge";
        HTTPUtils httpUtils = new HTTPUtils();
        httpUtils.setTimeout(1000000);
        String ean = "3286347843013";
        String requestBody = "1;BRV_1.0;20020;A" + System.currentTimeMillis() + "\n";
        requestBody += "1;" + ean + ";2;" + "20051018" + "\n";
        httpUtils.setBody(requestBody);
        try {
            String response = httpUtils.sendRequest(urlStr);

            System.err.println("Response: \n" + response);
            StringUtils su = new StringUtils();
            System.err.println("Hex: " + su.toHexString(response.getBytes()));
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Byte for byte the same body as the Supp=vrede inquiry above, apart from the clock-derived
     * reference. Only the host differs, so the two answers can be compared directly.
     */
    public void testIWAGVredesteinInquiryValdatorTestSystem() {
        String urlStr = "http://203.0.113.10/roiwebui/ServletBRV_1_0?Supp=vrede";
        HTTPUtils httpUtils = new HTTPUtils();
        httpUtils.setTimeout(1000000);
        String ean = "8714692071942";
        String requestBody = "1;BRV_1.0;20436;A" + System.currentTimeMillis() + "\n";
        requestBody += "1;" + ean + ";4;" + "20050618" + "\n";
        httpUtils.setBody(requestBody);
        try {
            String response = httpUtils.sendRequest(urlStr);

            System.err.println("Response: \n" + response);
            StringUtils su = new StringUtils();
            System.err.println("Hex: " + su.toHexString(response.getBytes()));
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Prints a label first and a blank line last. This keeps its output apart from
     * testPRMOrderValdatorTestSystem when main runs both.
     */
    public void testPRMInquiryValdatorTestSystem() {
        System.err.println("Inquiry:");
        // Uses the same host, Supp value, article and header number as the order method that main
        // calls right after this one, so the two exchanges differ only in the body fields noted
        // there.
        String urlStr = "http://203.0.113.20/roiwebui/ServletBRV_1_0?Supp=prmsimsch";
        HTTPUtils httpUtils = new HTTPUtils();
        httpUtils.setTimeout(1000000);
        String ean = "6419440416441";
        String requestBody = "1;BRV_1.0;203291;A" + System.currentTimeMillis() + "\n";
        // The 4 in the third field and this date match the order's item line, except that the
        // order sends 1 in that field.
        requestBody += "1;" + ean + ";4;" + "20071026" + "\n";
        httpUtils.setBody(requestBody);
        try {
            String response = httpUtils.sendRequest(urlStr);

            System.err.println("Response: \n" + response);
            StringUtils su = new StringUtils();
            System.err.println("Hex: " + su.toHexString(response.getBytes()));
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
        // Printed after the try and catch, so the blank line follows the output whether the send
        // succeeded or a stack trace was printed.
        System.err.println("");
    }

    /**
     * Order counterpart of the inquiry above and the second of the two sends in main. It sends to
     * the same endpoint with the same article and header number.
     */
    public void testPRMOrderValdatorTestSystem() {
        System.err.println("Order:");
        String urlStr = "http://203.0.113.20/roiwebui/ServletBRV_1_0?Supp=prmsimsch";
        HTTPUtils httpUtils = new HTTPUtils();
        httpUtils.setTimeout(1000000);
        String ean = "6419440416441";
        // The header starts with 2 instead of 1 and the item's third field is 1 instead of 4. The
        // host, Supp value, header number, article and date are unchanged.
        String requestBody = "2;BRV_1.0;203291;A" + System.currentTimeMillis() + "\n";
        requestBody += "1;" + ean + ";1;" + "20071026" + "\n";
        httpUtils.setBody(requestBody);
        try {
            // Unlike the inquiry, only the response text is printed, with no hex dump and no
            // request echo.
            System.err.println("Response: " + httpUtils.sendRequest(urlStr));
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
        // Like the inquiry, the trailing blank line sits outside the catch, so it also follows a
        // printed stack trace.
        System.err.println("");
    }

    /**
     * Credentialed inquiry that prints the body under a label before sending. The header and item
     * layout match the other semicolon bodies, with 1 as the item's third field.
     */
    public void testMichelinIwag() {
        String urlStr = "http://partner-a.example/SCEBE/ERPServlet";
        HTTPUtils httpUtils = new HTTPUtils();
        httpUtils.setAuthUser("user03");
        httpUtils.setAuthPassword("PASSWORD_PLACEHOLDER");
        httpUtils.setTimeout(10000);
        String requestBody = "1;BRV_1.0;6050270;A" + System.currentTimeMillis() + "\n";
        requestBody += "1;" + "3528701372426" + ";1;" + "20050402" + "\n";
        System.err.println("requestBody :\n" + requestBody);

        httpUtils.setBody(requestBody);
        try {
            System.err.println("Response: " + httpUtils.sendRequest(urlStr));
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Inquiry to a host-name servlet with no credentials. The order method further down sends the
     * same body with only the leading header field changed to 2.
     */
    public void testPRMInquiry() {
        String urlStr = "http://roihost/roiwebui/ServletBRV_1_0?Supp=prm";
        HTTPUtils httpUtils = new HTTPUtils();
        httpUtils.setTimeout(1000000);
        String ean = "3188642347220";
        String requestBody = "1;BRV_1.0;1111;A" + System.currentTimeMillis() + "\n";
        requestBody += "1;" + ean + ";4;" + "20040506" + "\n";
        httpUtils.setBody(requestBody);
        try {
            System.err.println("Response: " + httpUtils.sendRequest(urlStr));
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Same body as the inquiry above, sent over HTTPS to a Supp value named simulant. The order
     * method below sends the same body with 2 as the leading field.
     */
    public void testSimulationInquiry() {
        String urlStr = "https://203.0.113.10/roiwebui/ServletBRV_1_0?Supp=simulant";
        HTTPUtils httpUtils = new HTTPUtils();
        httpUtils.setTimeout(1000000);
        String ean = "3188642347220";
        String requestBody = "1;BRV_1.0;1111;A" + System.currentTimeMillis() + "\n";
        requestBody += "1;" + ean + ";4;" + "20040506" + "\n";
        httpUtils.setBody(requestBody);
        try {
            System.err.println("Response: " + httpUtils.sendRequest(urlStr));
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Builds an XML-RPC methodCall by string concatenation. Its single struct parameter has a
     * signon member holding username and passwort strings, and a request member holding a double
     * version and an int id. HTTPUtils gets no credentials here; they travel only inside the XML.
     */
    public void testCokis() {
        String urlStr = "http://partner-c-test.example/xmlrpc/XML";

        HTTPUtils httpUtils = new HTTPUtils();
        httpUtils.setTimeout(1000000);

        String requestBody = "";

        // The XML declaration must be the very first text of the document. Adding anything in
        // front of it, even a newline, makes the body ill-formed XML.
        requestBody += "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
        requestBody += "<methodCall>\n";
        requestBody += "  <methodName>XML.getAnfrageDaten</methodName>\n";
        requestBody += "  <params>\n";
        requestBody += "    <param>\n";
        requestBody += "      <value>\n";
        requestBody += "        <struct>\n";
        // Each XML-RPC struct member needs a name followed by a typed value. Reordering the name
        // and value elements, or dropping a type tag, changes how a standard XML-RPC parser reads
        // the call.
        requestBody += "          <member>\n";
        requestBody += "            <name>signon</name>\n";
        requestBody += "            <value>\n";
        requestBody += "              <struct>\n";
        requestBody += "                <member>\n";
        requestBody += "                  <name>username</name>\n";
        requestBody += "                  <value><string>user10</string></value>\n";
        requestBody += "                </member>\n";
        requestBody += "                <member>\n";
        requestBody += "                  <name>passwort</name>\n";
        requestBody += "                  <value><string>PASSWORD_PLACEHOLDER</string></value>\n";
        requestBody += "                </member>\n";
        requestBody += "              </struct>\n";
        requestBody += "            </value>\n";
        requestBody += "          </member>\n";
        requestBody += "          <member>\n";
        requestBody += "            <name>request</name>\n";
        requestBody += "            <value>\n";
        requestBody += "              <struct>\n";
        requestBody += "                <member>\n";
        requestBody += "                  <name>version</name>\n";
        requestBody += "                  <value><double>0.9</double></value>\n";
        requestBody += "                </member>\n";
        requestBody += "                <member>\n";
        requestBody += "                  <name>id</name>\n";
        requestBody += "                  <value><int>4711</int></value>\n";
        requestBody += "                </member>\n";
        requestBody += "              </struct>\n";
        requestBody += "            </value>\n";
        requestBody += "          </member>\n";
        requestBody += "        </struct>\n";
        requestBody += "      </value>\n";
        requestBody += "    </param>\n";
        requestBody += "  </params>\n";
        requestBody += "</methodCall>\n";

        // The whole XML string is set at once. Its newline after each element is ordinary
        // whitespace between tags and does not change the XML-RPC values.
        httpUtils.setBody(requestBody);

        try {
            System.err.println("Response: " + httpUtils.sendRequest(urlStr));
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Order counterpart of the simulant inquiry: same HTTPS endpoint, header number, article, 4
     * and date, with only the leading header field set to 2.
     */
    public void testSimulationOrder() {
        String urlStr = "https://203.0.113.10/roiwebui/ServletBRV_1_0?Supp=simulant";
        HTTPUtils httpUtils = new HTTPUtils();
        httpUtils.setTimeout(1000000);
        String ean = "3188642347220";
        String requestBody = "2;BRV_1.0;1111;A" + System.currentTimeMillis() + "\n";
        requestBody += "1;" + ean + ";4;" + "20040506" + "\n";
        httpUtils.setBody(requestBody);
        try {
            System.err.println("Response: " + httpUtils.sendRequest(urlStr));
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Inquiry with the same article, item fields and date as the host-name inquiry above, but sent
     * to another host and Supp value with a different header number.
     */
    public void testIWAGInquiry() {
        String urlStr = "http://203.0.113.20/roiwebui/ServletBRV_1_0?Supp=iwag";
        HTTPUtils httpUtils = new HTTPUtils();
        httpUtils.setTimeout(1000000);
        String ean = "3188642347220";
        String requestBody = "1;BRV_1.0;20436;A" + System.currentTimeMillis() + "\n";
        requestBody += "1;" + ean + ";4;" + "20040506" + "\n";
        httpUtils.setBody(requestBody);
        try {
            System.err.println("Response: " + httpUtils.sendRequest(urlStr));
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Order counterpart of that host-name inquiry. The body differs only in the leading 2, and the
     * item still carries 4 in its third field.
     */
    public void testPRMOrder() {
        String urlStr = "http://roihost/roiwebui/ServletBRV_1_0?Supp=prm";
        HTTPUtils httpUtils = new HTTPUtils();
        httpUtils.setTimeout(1000000);
        String ean = "3188642347220";
        String requestBody = "2;BRV_1.0;1111;A" + System.currentTimeMillis() + "\n";
        requestBody += "1;" + ean + ";4;" + "20040506" + "\n";
        httpUtils.setBody(requestBody);
        try {
            System.err.println("Response: " + httpUtils.sendRequest(urlStr));
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Inquiry to a servlet with a test Supp value, using another article and 2 as the item's third
     * field.
     */
    public void testBridgestoneServlet() {
        String urlStr = "http://roihost/roiwebui/ServletBRV_1_0?Supp=bstest";
        HTTPUtils httpUtils = new HTTPUtils();
        httpUtils.setTimeout(1000000);
        String requestBody = "1;BRV_1.0;1111;A" + System.currentTimeMillis() + "\n";
        requestBody += "1;" + "3286347733819" + ";2;" + "20050215" + "\n";
        httpUtils.setBody(requestBody);
        try {
            System.err.println("Response: " + httpUtils.sendRequest(urlStr));
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Posts a semicolon inquiry to a different servlet path on port 80, with the shorter 10000
     * timeout and no credentials.
     */
    public void testLisaAdhoc() {
        String urlStr = "http://roihost:80/roiwebui/AdhocEDIServletBRV_1_0";
        HTTPUtils httpUtils = new HTTPUtils();
        httpUtils.setTimeout(10000);

        String requestBody = "1;BRV_1.0;1111;A" + System.currentTimeMillis() + "\n";
        requestBody += "1;" + "3528701372426" + ";4;" + "20040506" + "\n";
        httpUtils.setBody(requestBody);
        try {
            System.err.println("Response: " + httpUtils.sendRequest(urlStr));
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Fetches an admin page with a user and password but no body. Only the credentials and timeout
     * differ from a default HTTPUtils send.
     */
    public void testCallistra() {
        String urlStr = "http://demo.example/admin/index.php";
        HTTPUtils httpUtils = new HTTPUtils();
        httpUtils.setAuthUser("admin");
        httpUtils.setAuthPassword("PASSWORD_PLACEHOLDER");
        httpUtils.setTimeout(10000);
        try {
            System.err.println("Response: " + httpUtils.sendRequest(urlStr));
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Builds an inquiry_A2 document, then discards it and sends a second inquiry_A2 that declares
     * a DOCTYPE, carries a DocumentID and TransportPriority, and holds two order lines.
     */
    public void testGoodyearTosXml() {
        String urlStr = "https://partner-d-xml.example:443/tosxml/GERMANY_GY";

        HTTPUtils httpUtils = new HTTPUtils();
        httpUtils.setAuthUser("user04");
        httpUtils.setAuthPassword("PASSWORD_PLACEHOLDER");
        httpUtils.setTimeout(60000);
        String requestBody = "";
        requestBody += "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
        requestBody += "<inquiry_A2>\n";
        requestBody += "  <BuyerParty>\n";
        requestBody += "    <PartyID>106861</PartyID>\n";
        requestBody += "    <AgencyCode>91</AgencyCode>\n";
        requestBody += "  </BuyerParty>\n";
        requestBody += "  <OrderLine>\n";
        requestBody += "    <LineID>10</LineID>\n";
        requestBody += "    <OrderedArticle>\n";
        requestBody += "      <ArticleIdentification>\n";
        requestBody += "        <EANUCCArticleID>3398912585973</EANUCCArticleID>\n";
        requestBody += "      </ArticleIdentification>\n";
        requestBody += "      <RequestedDeliveryDate>2007-02-02</RequestedDeliveryDate>\n";
        requestBody += "      <RequestedQuantity>\n";
        requestBody += "        <QuantityValue>1</QuantityValue>\n";
        requestBody += "      </RequestedQuantity>\n";
        requestBody += "    </OrderedArticle>\n";
        requestBody += "  </OrderLine>\n";
        requestBody += "</inquiry_A2>\n";

        // Setting the body back to empty discards the document built above. Only the text
        // concatenated from here on is passed to setBody and sent.
        requestBody = "";
        requestBody += "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
        // The DOCTYPE names its DTD by a relative SYSTEM identifier, so any receiver that
        // validates has to resolve that file on its own side.
        requestBody += "<!DOCTYPE inquiry_A2 SYSTEM \"inquiry_A2.dtd\">\n";
        requestBody += "<inquiry_A2>\n";
        requestBody += "<DocumentID>a2-test</DocumentID>\n";
        requestBody += "<TransportPriority/>\n";
        requestBody += "<BuyerParty>\n";
        requestBody += "<PartyID>106861</PartyID>\n";
        requestBody += "<AgencyCode>91</AgencyCode>\n";
        requestBody += "</BuyerParty>\n";
        requestBody += "<OrderLine>\n";
        // Line IDs 10 and 20 number the two order lines. Each has its own article and quantity,
        // and neither has the RequestedDeliveryDate that the discarded document carried.
        requestBody += "<LineID>10</LineID>\n";
        requestBody += "<OrderedArticle>\n";
        requestBody += "<ArticleIdentification>\n";
        requestBody += "<EANUCCArticleID>5452000908339</EANUCCArticleID>\n";
        requestBody += "</ArticleIdentification>\n";
        requestBody += "<RequestedQuantity>\n";
        requestBody += "<QuantityValue>50</QuantityValue>\n";
        requestBody += "</RequestedQuantity>\n";
        requestBody += "</OrderedArticle>\n";
        requestBody += "</OrderLine>\n";
        requestBody += "<OrderLine>\n";
        requestBody += "<LineID>20</LineID>\n";
        requestBody += "<OrderedArticle>\n";
        requestBody += "<ArticleIdentification>\n";
        requestBody += "<EANUCCArticleID>3398915803463</EANUCCArticleID>\n";
        requestBody += "</ArticleIdentification>\n";
        requestBody += "<RequestedQuantity>\n";
        requestBody += "<QuantityValue>1</QuantityValue>\n";
        requestBody += "</RequestedQuantity>\n";
        requestBody += "</OrderedArticle>\n";
        requestBody += "</OrderLine>\n";
        requestBody += "</inquiry_A2>\n";

        httpUtils.setBody(requestBody);
        // The body is printed after setBody but before the send, so it is visible even if the send
        // throws.
        System.err.println("Body:\n" + requestBody);
        try {
            System.err.println("\n\nResponse:\n" + httpUtils.sendRequest(urlStr));
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    public void testInquiryGoodyear11Lisa() {
        String urlStr = "http://203.0.113.10/roiwebui/ServletBRV_1_0?Supp=11tgoody";
        HTTPUtils httpUtils = new HTTPUtils();
        httpUtils.setTimeout(1000000);
        String ean = "3398912585973";
        String requestBody = "1;BRV_1.0;1111;A" + System.currentTimeMillis() + "\n";
        requestBody += "1;" + ean + ";4;" + "20061115" + "\n";
        System.err.println("Request : \n" + requestBody + "\n\n");
        httpUtils.setBody(requestBody);
        try {
            String response = httpUtils.sendRequest(urlStr);
            System.err.println("Response: \n" + response);
            StringUtils su = new StringUtils();
            System.err.println("Hex: " + su.toHexString(response.getBytes()));
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Sends an inquiry_1_1 document with credentials: a header with customer and reference
     * numbers, then an items list holding one item with a number, article, quantity and
     * eight-digit date.
     */
    public void testFuldaRequestXML() {
        String urlStr = "https://partner-d.example/servlet/GERMANY_FU";
        HTTPUtils httpUtils = new HTTPUtils();
        httpUtils.setAuthUser("user04");
        httpUtils.setAuthPassword("PASSWORD_PLACEHOLDER");
        httpUtils.setTimeout(60000);
        String requestBody = "";
        requestBody += "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
        requestBody += "<!DOCTYPE inquiry_1_1 SYSTEM \"inquiry_1_1.dtd\">\n";
        requestBody += "<inquiry_1_1>\n";
        requestBody += "  <header>\n";
        // Values are joined in as separate string literals, so each one can be swapped without
        // touching the tags. Nothing escapes them, though, so a value containing an angle bracket
        // or ampersand would break the XML.
        requestBody += "    <customer-number>" + "105371" + "</customer-number>\n";
        requestBody += "    <reference-number>" + "S6812" + "</reference-number>\n";
        requestBody += "  </header>\n";
        requestBody += "  <items>\n";
        requestBody += "    <item>\n";
        requestBody += "      <item-number>" + "1" + "</item-number>\n";
        requestBody += "      <ean>" + "5452000333032" + "</ean>\n";
        requestBody += "      <order-quantity>" + "3" + "</order-quantity>\n";
        requestBody += "      <requested-date>" + "20041002" + "</requested-date>\n";
        requestBody += "    </item>\n";
        requestBody += "  </items>\n";
        requestBody += "</inquiry_1_1>\n";
        httpUtils.setBody(requestBody);
        System.err.println("Body:\n" + requestBody);
        try {
            System.err.println("\n\nResponse:\n" + httpUtils.sendRequest(urlStr));
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Same inquiry_1_1 layout as the method above, sent to a different servlet path with other
     * customer, reference, article, quantity and date values.
     */
    public void testGoodyearRequestXML() {
        String urlStr = "https://partner-d.example/servlet/GERMANY_GY";
        HTTPUtils httpUtils = new HTTPUtils();
        httpUtils.setAuthUser("user04");
        httpUtils.setAuthPassword("PASSWORD_PLACEHOLDER");
        httpUtils.setTimeout(60000);
        String requestBody = "";
        requestBody += "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
        requestBody += "<!DOCTYPE inquiry_1_1 SYSTEM \"inquiry_1_1.dtd\">\n";
        requestBody += "<inquiry_1_1>\n";
        requestBody += "  <header>\n";
        requestBody += "    <customer-number>" + "104827" + "</customer-number>\n";
        requestBody += "    <reference-number>" + "A6812" + "</reference-number>\n";
        requestBody += "  </header>\n";
        requestBody += "  <items>\n";
        requestBody += "    <item>\n";
        requestBody += "      <item-number>" + "1" + "</item-number>\n";
        requestBody += "      <ean>" + "3398915303925" + "</ean>\n";
        requestBody += "      <order-quantity>" + "2" + "</order-quantity>\n";
        requestBody += "      <requested-date>" + "20061130" + "</requested-date>\n";
        requestBody += "    </item>\n";
        requestBody += "  </items>\n";
        requestBody += "</inquiry_1_1>\n";
        httpUtils.setBody(requestBody);
        System.err.println("Body:\n" + requestBody);
        try {
            System.err.println("\n\nResponse:\n" + httpUtils.sendRequest(urlStr));
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Sends an order_1_1 document through sendPostRequest with an explicit Content-Type instead of
     * sendRequest. The reference number comes from the clock, as in the semicolon headers, so each
     * run sends a new one.
     */
    public void testBridgestoneOrderXML() {
        String urlStr = "http://partner-e-test.example/invoke/ADHOCTEST/ADHOCHTTPTEST";
        HTTPUtils httpUtils = new HTTPUtils();
        httpUtils.setAuthUser("user05");
        httpUtils.setAuthPassword("PASSWORD_PLACEHOLDER");
        httpUtils.setTimeout(60000);
        String requestBody = "";
        requestBody += "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
        requestBody += "<!DOCTYPE order_1_1 SYSTEM \"order_1_1.dtd\">\n";
        requestBody += "<order_1_1>\n";
        requestBody += "  <header>\n";
        requestBody += "    <customer-number>" + "0000125978" + "</customer-number>\n";
        requestBody += "    <reference-number>" + "A" + System.currentTimeMillis() + "</reference-number>\n";
        requestBody += "  </header>\n";
        requestBody += "  <items>\n";
        requestBody += "    <item>\n";
        requestBody += "      <item-number>" + "1" + "</item-number>\n";
        requestBody += "      <ean>" + "3286347645310" + "</ean>\n";
        requestBody += "      <order-quantity>" + "1" + "</order-quantity>\n";
        requestBody += "      <requested-date>" + "20041115" + "</requested-date>\n";
        requestBody += "    </item>\n";
        requestBody += "  </items>\n";
        requestBody += "</order_1_1>\n";
        httpUtils.setBody(requestBody);
        System.err.println("Body:\n" + requestBody);
        try {
            // The table is keyed by header name and handed to sendPostRequest together with the
            // URL. The only entry here sets the content type of the XML body.
            Hashtable params = new Hashtable();
            params.put("Content-Type", "Text/xml");
            // sendPostRequest returns the response as an InputStream rather than a String.
            // streamToString reads it into text before it is printed.
            InputStream is = httpUtils.sendPostRequest(urlStr, params);
            StringUtils su = new StringUtils();
            System.err.println("\n\nResponse:\n" + su.streamToString(is));
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Sends an inquiry_1_1 through sendPostRequest to the same endpoint as the order above, with a
     * fixed reference number instead of a clock-derived one.
     */
    public void testBridgestoneRequestXML() {
        String urlStr = "http://partner-e-test.example/invoke/ADHOCTEST/ADHOCHTTPTEST";
        HTTPUtils httpUtils = new HTTPUtils();
        httpUtils.setAuthUser("user05");
        httpUtils.setAuthPassword("PASSWORD_PLACEHOLDER");

        httpUtils.setTimeout(60000);
        String requestBody = "";
        // bn is appended after every element, so each line of the body ends in one LF. Changing
        // this variable changes every line ending in one place.
        String bn = "\n";

        requestBody += "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + bn;
        requestBody += "<!DOCTYPE inquiry_1_1 SYSTEM \"inquiry_1_1.dtd\">" + bn;
        requestBody += "<inquiry_1_1>" + bn;
        requestBody += "<header>" + bn;
        requestBody += "<customer-number>" + "0000125978" + "</customer-number>" + bn;
        requestBody += "<reference-number>" + "Testprm01" + "</reference-number>" + bn;
        requestBody += "</header>" + bn;
        requestBody += "<items>" + bn;
        requestBody += "<item>" + bn;
        requestBody += "<item-number>" + "1" + "</item-number>" + bn;
        requestBody += "<ean>" + "5452000333032" + "</ean>" + bn;
        requestBody += "<order-quantity>" + "3" + "</order-quantity>" + bn;
        requestBody += "<requested-date>" + "20041002" + "</requested-date>" + bn;
        requestBody += "</item>" + bn;
        requestBody += "</items>" + bn;
        requestBody += "</inquiry_1_1>" + bn;
        httpUtils.setBody(requestBody);
        System.err.println("Body:\n" + requestBody);
        try {
            Hashtable params = new Hashtable();
            params.put("Content-Type", "Text/xml");
            InputStream is = httpUtils.sendPostRequest(urlStr, params);
            StringUtils su = new StringUtils();
            System.err.println("\n\nResponse:\n" + su.streamToString(is));
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Sends an inquiry_1_1 to a live path with its own user, customer number and fixed reference.
     * It uses the same article and quantity as the test order's article, but a different date.
     */
    public void testBridgestoneRequestXMLLive_seyfert() {
        String urlStr = "http://partner-e.example/invoke/ADHOC/ADHOC_VB";
        HTTPUtils httpUtils = new HTTPUtils();
        httpUtils.setAuthUser("user06");
        httpUtils.setAuthPassword("PASSWORD_PLACEHOLDER");
        httpUtils.setTimeout(60000);
        String requestBody = "";
        String bn = "\n";
        requestBody += "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + bn;
        requestBody += "<!DOCTYPE inquiry_1_1 SYSTEM \"inquiry_1_1.dtd\">" + bn;
        requestBody += "<inquiry_1_1>" + bn;
        requestBody += "<header>" + bn;
        requestBody += "<customer-number>" + "113321" + "</customer-number>" + bn;
        requestBody += "<reference-number>" + "XTest01" + "</reference-number>" + bn;
        requestBody += "</header>" + bn;
        requestBody += "<items>" + bn;
        requestBody += "<item>" + bn;
        requestBody += "<item-number>" + "1" + "</item-number>" + bn;
        requestBody += "<ean>" + "3286347645310" + "</ean>" + bn;
        requestBody += "<order-quantity>" + "3" + "</order-quantity>" + bn;
        requestBody += "<requested-date>" + "20050223" + "</requested-date>" + bn;
        requestBody += "</item>" + bn;
        requestBody += "</items>" + bn;
        requestBody += "</inquiry_1_1>" + bn;
        httpUtils.setBody(requestBody);
        System.err.println("Body:\n" + requestBody);
        try {
            Hashtable params = new Hashtable();
            params.put("Content-Type", "Text/xml");
            InputStream is = httpUtils.sendPostRequest(urlStr, params);
            StringUtils su = new StringUtils();
            System.err.println("\n\nResponse:\n" + su.streamToString(is));
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Identical to the method above except for the user and the customer number, so the two
     * answers show how those accounts differ for one item.
     */
    public void testBridgestoneRequestXMLLive_gablenz() {
        String urlStr = "http://partner-e.example/invoke/ADHOC/ADHOC_VB";
        HTTPUtils httpUtils = new HTTPUtils();
        httpUtils.setAuthUser("user07");
        httpUtils.setAuthPassword("PASSWORD_PLACEHOLDER");
        httpUtils.setTimeout(60000);
        String requestBody = "";
        String bn = "\n";
        requestBody += "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + bn;
        requestBody += "<!DOCTYPE inquiry_1_1 SYSTEM \"inquiry_1_1.dtd\">" + bn;
        requestBody += "<inquiry_1_1>" + bn;
        requestBody += "<header>" + bn;
        requestBody += "<customer-number>" + "205234" + "</customer-number>" + bn;
        requestBody += "<reference-number>" + "XTest01" + "</reference-number>" + bn;
        requestBody += "</header>" + bn;
        requestBody += "<items>" + bn;
        requestBody += "<item>" + bn;
        requestBody += "<item-number>" + "1" + "</item-number>" + bn;
        requestBody += "<ean>" + "3286347645310" + "</ean>" + bn;
        requestBody += "<order-quantity>" + "3" + "</order-quantity>" + bn;
        requestBody += "<requested-date>" + "20050223" + "</requested-date>" + bn;
        requestBody += "</item>" + bn;
        requestBody += "</items>" + bn;
        requestBody += "</inquiry_1_1>" + bn;
        httpUtils.setBody(requestBody);
        System.err.println("Body:\n" + requestBody);
        try {
            Hashtable params = new Hashtable();
            params.put("Content-Type", "Text/xml");
            InputStream is = httpUtils.sendPostRequest(urlStr, params);
            StringUtils su = new StringUtils();
            System.err.println("\n\nResponse:\n" + su.streamToString(is));
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Sends an inquiry_1_1 to the test host on the live path name, with indented elements and
     * another user, article, quantity and date. The indentation is whitespace only and does not
     * change the elements.
     */
    public void testBridgestoneRequestXML20050124() {
        String urlStr = "http://partner-e-test.example/invoke/ADHOC/ADHOC_VB";
        HTTPUtils httpUtils = new HTTPUtils();
        httpUtils.setAuthUser("user08");
        httpUtils.setAuthPassword("PASSWORD_PLACEHOLDER");

        httpUtils.setTimeout(60000);
        String requestBody = "";
        String bn = "\n";
        requestBody += "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + bn;
        requestBody += "<!DOCTYPE inquiry_1_1 SYSTEM \"inquiry_1_1.dtd\">" + bn;
        requestBody += "<inquiry_1_1>" + bn;
        requestBody += "  <header>" + bn;
        requestBody += "    <customer-number>" + "113321" + "</customer-number>" + bn;
        requestBody += "    <reference-number>" + "S131" + "</reference-number>" + bn;
        requestBody += "  </header>" + bn;
        requestBody += "  <items>" + bn;
        requestBody += "    <item>" + bn;
        requestBody += "      <item-number>" + "1" + "</item-number>" + bn;
        requestBody += "      <ean>" + "3286347641718" + "</ean>" + bn;
        requestBody += "      <order-quantity>" + "2" + "</order-quantity>" + bn;
        requestBody += "      <requested-date>" + "20050125" + "</requested-date>" + bn;
        requestBody += "    </item>" + bn;
        requestBody += "  </items>" + bn;
        requestBody += "</inquiry_1_1>" + bn;
        httpUtils.setBody(requestBody);
        System.err.println("Body:\n" + requestBody);
        try {
            Hashtable params = new Hashtable();
            params.put("Content-Type", "Text/xml");
            InputStream is = httpUtils.sendPostRequest(urlStr, params);
            StringUtils su = new StringUtils();
            System.err.println("\n\nResponse:\n" + su.streamToString(is));
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Sends an inquiry_1_1 over HTTPS whose customer-number equals the value passed to
     * setAuthUser, with a clock-derived reference number.
     */
    public void testGoodyearRequestXML_CH_LIVE() {
        String urlStr = "https://partner-d.example/servlet/SWITZERLAND";
        HTTPUtils httpUtils = new HTTPUtils();
        httpUtils.setAuthUser("100003");
        httpUtils.setAuthPassword("PASSWORD_PLACEHOLDER");
        httpUtils.setTimeout(60000);
        String requestBody = "";
        requestBody += "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
        requestBody += "<!DOCTYPE inquiry_1_1 SYSTEM \"inquiry_1_1.dtd\">\n";
        requestBody += "<inquiry_1_1>\n";
        requestBody += "  <header>\n";
        requestBody += "    <customer-number>" + "100003" + "</customer-number>\n";
        requestBody += "    <reference-number>" + "A" + System.currentTimeMillis() + "</reference-number>\n";
        requestBody += "  </header>\n";
        requestBody += "  <items>\n";
        requestBody += "    <item>\n";
        requestBody += "      <item-number>" + "1" + "</item-number>\n";
        requestBody += "      <ean>" + "5452000757326" + "</ean>\n";
        requestBody += "      <order-quantity>" + "1" + "</order-quantity>\n";
        requestBody += "      <requested-date>" + "20040915" + "</requested-date>\n";
        requestBody += "    </item>\n";
        requestBody += "  </items>\n";
        requestBody += "</inquiry_1_1>\n";
        httpUtils.setBody(requestBody);
        System.err.println("Body:\n" + requestBody);
        try {
            System.err.println("\n\nResponse:\n" + httpUtils.sendRequest(urlStr));
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Inquiry to a test HTTPS servlet. The order method below sends the same customer, article,
     * quantity and date, with only the root element, the DOCTYPE and the clock-derived reference
     * changing.
     */
    public void testGoodyearRequestXMLTest() {
        String urlStr = "https://partner-d-test.example/servlet/GERMANY_GY";
        HTTPUtils httpUtils = new HTTPUtils();
        httpUtils.setAuthUser("user04");
        httpUtils.setAuthPassword("PASSWORD_PLACEHOLDER");

        httpUtils.setTimeout(60000);
        String requestBody = "";
        requestBody += "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
        requestBody += "<!DOCTYPE inquiry_1_1 SYSTEM \"inquiry_1_1.dtd\">\n";
        requestBody += "<inquiry_1_1>\n";
        requestBody += "  <header>\n";
        requestBody += "    <customer-number>" + "157202" + "</customer-number>\n";
        requestBody += "    <reference-number>" + "A" + System.currentTimeMillis() + "</reference-number>\n";
        requestBody += "  </header>\n";
        requestBody += "  <items>\n";
        requestBody += "    <item>\n";
        requestBody += "      <item-number>" + "1" + "</item-number>\n";
        requestBody += "      <ean>" + "3398915738895" + "</ean>\n";
        requestBody += "      <order-quantity>" + "1" + "</order-quantity>\n";
        requestBody += "      <requested-date>" + "20040915" + "</requested-date>\n";
        requestBody += "    </item>\n";
        requestBody += "  </items>\n";
        requestBody += "</inquiry_1_1>\n";
        httpUtils.setBody(requestBody);
        System.err.println("Body:\n" + requestBody);
        try {
            System.err.println("\n\nResponse:\n" + httpUtils.sendRequest(urlStr));
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Order counterpart of the inquiry above. It sends order_1_1 instead of inquiry_1_1, with the
     * same header and item values.
     */
    public void testGoodyearOrderXML() {
        String urlStr = "https://partner-d-test.example/servlet/GERMANY_GY";
        HTTPUtils httpUtils = new HTTPUtils();
        httpUtils.setAuthUser("user04");
        httpUtils.setAuthPassword("PASSWORD_PLACEHOLDER");

        httpUtils.setTimeout(60000);
        String requestBody = "";
        requestBody += "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
        requestBody += "<!DOCTYPE order_1_1 SYSTEM \"order_1_1.dtd\">\n";
        requestBody += "<order_1_1>\n";
        requestBody += "  <header>\n";
        requestBody += "    <customer-number>" + "157202" + "</customer-number>\n";
        requestBody += "    <reference-number>" + "A" + System.currentTimeMillis() + "</reference-number>\n";
        requestBody += "  </header>\n";
        requestBody += "  <items>\n";
        requestBody += "    <item>\n";
        requestBody += "      <item-number>" + "1" + "</item-number>\n";
        requestBody += "      <ean>" + "3398915738895" + "</ean>\n";
        requestBody += "      <order-quantity>" + "1" + "</order-quantity>\n";
        requestBody += "      <requested-date>" + "20040915" + "</requested-date>\n";
        requestBody += "    </item>\n";
        requestBody += "  </items>\n";
        requestBody += "</order_1_1>\n";
        httpUtils.setBody(requestBody);
        System.err.println("Body:\n" + requestBody);
        try {
            System.err.println("\n\nResponse:\n" + httpUtils.sendRequest(urlStr));
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Sends a semicolon body, not XML, to the same servlet as the two XML methods above. The
     * header's second field is BRV_1.0_DE and the third is the customer number they use.
     */
    public void testGoodyearRequest() {
        String urlStr = "https://partner-d-test.example/servlet/GERMANY_GY";
        HTTPUtils httpUtils = new HTTPUtils();
        httpUtils.setAuthUser("user04");
        httpUtils.setAuthPassword("PASSWORD_PLACEHOLDER");

        httpUtils.setTimeout(60000);
        String requestBody = "";
        // Each line ends with CR LF here, unlike the LF-only bodies elsewhere. Printing the body
        // shows this only as ordinary line breaks.
        requestBody = "1;BRV_1.0_DE;157202;A" + System.currentTimeMillis() + "\r\n";
        requestBody += "1;" + "3398915738895" + ";4;" + "20040915" + "\r\n";
        httpUtils.setBody(requestBody);
        System.err.println("Body:\n" + requestBody);
        try {
            System.err.println("Response:\n" + httpUtils.sendRequest(urlStr));
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Credentialed inquiry whose header carries BRV_2.0 and repeats the value passed to
     * setAuthUser, sent to a test HTTPS servlet on a non-default port.
     */
    public void testContiRequest() {
        String urlStr = "https://partner-f-test.example:6803/servlet/EDM.EDIServlet";
        HTTPUtils httpUtils = new HTTPUtils();
        httpUtils.setAuthUser("00100004.50");
        httpUtils.setAuthPassword("PASSWORD_PLACEHOLDER");
        httpUtils.setTimeout(60000);
        String requestBody = "";
        requestBody = "1;BRV_2.0;00100004.50;A" + System.currentTimeMillis() + "\n";
        requestBody += "1;" + "4019238138016" + ";4;" + "20040506" + "\n";
        httpUtils.setBody(requestBody);
        try {
            System.err.println("Response: " + httpUtils.sendRequest(urlStr));
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Credentialed BRV_2.0 inquiry to an endpoint whose query string carries an id, using its own
     * customer value in the header.
     */
    public void testPirelliRequest() {
        String urlStr = "http://partner-g.example:8003/?id=148";
        HTTPUtils httpUtils = new HTTPUtils();
        httpUtils.setAuthUser("user09");
        httpUtils.setAuthPassword("PASSWORD_PLACEHOLDER");
        httpUtils.setTimeout(60000);
        String requestBody = "";
        requestBody = "1;BRV_2.0;0002017447;A" + System.currentTimeMillis() + "\n";
        requestBody += "1;" + "8714692071942" + ";4;" + "20040506" + "\n";
        httpUtils.setBody(requestBody);
        try {
            System.err.println("Response: " + httpUtils.sendRequest(urlStr));
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Order counterpart of the BRV_2.0 inquiry to the same endpoint above, with a leading 2. Its
     * timeout of 180000 is three times the inquiry's 60000.
     */
    public void testContiOrder() {
        String urlStr = "https://partner-f-test.example:6803/servlet/EDM.EDIServlet";
        HTTPUtils httpUtils = new HTTPUtils();
        httpUtils.setAuthUser("00100004.50");
        httpUtils.setAuthPassword("PASSWORD_PLACEHOLDER");
        httpUtils.setTimeout(180000);
        String requestBody = "";
        requestBody = "2;BRV_2.0;00100004.50;A" + System.currentTimeMillis() + "\n";
        requestBody += "1;" + "4019238138016" + ";4;" + "20040506" + "\n";
        httpUtils.setBody(requestBody);
        try {
            System.err.println("Response: " + httpUtils.sendRequest(urlStr));
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Sends to the live host with BRV_1.0 in the header, where the test-host methods above send
     * BRV_2.0. It uses a different user and a 20000 timeout.
     */
    public void testContiLiveSystemRequest() {
        String urlStr = "https://partner-f.example/servlet/EDM.EDIServlet";
        HTTPUtils httpUtils = new HTTPUtils();
        httpUtils.setAuthUser("00100005");
        httpUtils.setAuthPassword("PASSWORD_PLACEHOLDER");
        httpUtils.setTimeout(20000);
        String requestBody = "";
        requestBody = "1;BRV_1.0;00100005;A" + System.currentTimeMillis() + "\n";
        requestBody += "1;" + "4019238138016" + ";4;" + "20040506" + "\n";
        httpUtils.setBody(requestBody);
        try {
            System.err.println("Response: " + httpUtils.sendRequest(urlStr));
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Runs only the two checks against one servlet; every other method here runs only when called
     * directly. Each check catches its own exceptions, so the order is still sent when the inquiry
     * fails.
     */
    public static void main(String[] args) {
        HTTPSTest httpsTest = new HTTPSTest();
        // The inquiry is sent first, so its answer can be compared with the order's on the same
        // article and header number.
        httpsTest.testPRMInquiryValdatorTestSystem();
        httpsTest.testPRMOrderValdatorTestSystem();
    }
}
