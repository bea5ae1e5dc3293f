package valdator.agceptit.dynawebservices.server.soap.servlets;

import valdator.commons.string.StringUtils;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.soap.server.http.RPCRouterServlet;

/**
 * Rewrites array type attributes in the SOAP body before the base router processes the request.
 */
public class CustomRPCRouterServlet extends RPCRouterServlet {

	public CustomRPCRouterServlet()
	{
		super();
	}

	/**
	 * wird zur beantwortung der anfragen genutzt
	 */
	public void doPost(	HttpServletRequest req,  HttpServletResponse res) throws ServletException, IOException {

		// preprocess SOAP-Request
		StringUtils stringUtils = new StringUtils();
		// The request body can be read only once, so it is read in full here and later handed on
		// as a new stream.
		String soapXml = stringUtils.streamToString(req.getInputStream());

		/*
		 * 1.Pre-Filterung
		 * schreiben: 'xsi:type="ns1:*Array"'
		 * lesen:     'xsi:type="SOAP-ENC:Array"'
		 */
		soapXml = soapXml.replaceAll("xsi:type=\"ns1:[a-zA-z0-9_]*Array\"", "xsi:type=\"SOAP-ENC:Array\"");
		
		/*
		 * 2. Filterung:
		 * '<....arrayType=".*">'
		 * '<soapenc:Array>' ersetzen durch: '<soapenc:Array xsi:type="soapenc:Array">'
		 */
		int pos=1;
		String tagstr;
	    // fall, wenn: '">'
		while( (tagstr=stringUtils.getStringFrommTrenner(soapXml,"<soapenc:Array","\">", pos ))!=null){
    		pos++;
    		// Tags that already carry an xsi:type are left unchanged, including those set by the
    		// first step.
    		if (tagstr.indexOf("xsi:type") == -1){
	        	// String ohne das "'vordere spitze Klammer'<" und das "'hinteres '">'" => also '">'
    			String buff = tagstr.substring(0,tagstr.indexOf(" "));
	        	// Prototyp den String erzeugen
   				buff+=" xsi:type=\"soapenc:Array\" ";
   				// The attribute goes in after the first word: 'soapenc:Array
   				// soapenc:arrayType="x[2]' becomes 'soapenc:Array xsi:type="soapenc:Array"
   				// soapenc:arrayType="x[2]'.
   				buff+=tagstr.substring(tagstr.indexOf(" ")+1);
   				//passenden '<tag>' finden und ersetzen
    			soapXml = stringUtils.strReplace(soapXml, tagstr, buff);
    		}
    		
	    }

		// The filtered text differs in length from the original body, so this size is passed on
		// with the new stream.
		long contentSize = soapXml.length();

		CustomSoapServletInputStream sis = new CustomSoapServletInputStream(stringUtils.stringToStream(soapXml));
		CustomSoapHttpServletRequest request = new CustomSoapHttpServletRequest(req, sis, contentSize);
		super.doPost(request, res);
	}
}
