/*
 * Calls a named function on the local client-execute server over HTTP and parses its plain-text
 * answer into a Hashtable. Each parameter is sent as p=name||urlEncodedValue, and each response
 * line of the form name=value becomes one entry.
 */
package valdator.clientexecute.client.common;

import valdator.commons.http.HTTPUtils;

import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class ClientGetValues {
	public Hashtable getValues(String functionName, Hashtable parameters) throws Exception {
		int port = ClientExecuteServer.localPort;
		HTTPUtils httpUtils = new HTTPUtils();
		String url = "http://localhost:"+port+"/"+functionName+"?";
		Enumeration enumer = parameters.keys();
		while (enumer.hasMoreElements()) {
			String name = (String)enumer.nextElement();
			String value = (String)parameters.get(name);
			// Only the value is URL-encoded, and every value must be a String. The trailing '&' is
			// removed below; with no parameters the '?' is removed instead.
			url = url + "p="+name+"||"+URLEncoder.encode(value, "UTF-8")+"&";
		}
		url = url.substring(0,url.length()-1);
		String response = httpUtils.sendRequest(url);
		Hashtable returnValues = new Hashtable();
		if (response!=null) {
			StringTokenizer st = new StringTokenizer(response,"\n");
			while (st.hasMoreElements()) {
				// line
				String line = (String)st.nextElement();
				int eq = line.indexOf('=');
				// Lines without '=' or starting with it are skipped. The split is at the first
				// '=', values are not URL-decoded, and a repeated name keeps its last value.
				if (eq > 0) {
					String name = line.substring(0, eq);
					String value = line.substring(eq + 1);
					returnValues.put(name, value);
				}
			}
		}
		return returnValues;
	}
	public static void main(String args[]) {
		try {
			// Test
			Hashtable parameters = new Hashtable();
			parameters.put("userName", "sample_user");
			ClientGetValues cgv = new ClientGetValues();
			Hashtable retValues = cgv.getValues("getSessionId",parameters);
			ClientExecuteLog.log("SessionId: "+retValues.get("wsSessionId"));
		} catch (Exception e) {
			ClientExecuteLog.printException(e);
		}
	}
}
