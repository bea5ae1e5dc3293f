package valdator.commons.http;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.HttpMethodBase;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.InputStreamRequestEntity;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;

/**
 * One HTTP request at a time over commons-httpclient. Credentials are sent as HTTP basic
 * authentication; the body set with setBody goes out with sendRequest and sendPostRequest. After
 * a request the response code, headers, length and charset can be read; the response body is
 * read in full before the call returns.
 */
public class HTTPUtils {

	private String authUser = null;

	private String authPassword = null;

	private int timeout = 0;

	private String body = null;

	private int responseCode = -1;

	private String responseCharset = null;

	private long responseContentLength = -1;

	private Header[] responseHeaderArray = null;

	public HTTPUtils() {
	}

	public void setAuthUser(String authUser) {
		this.authUser = authUser;
	}

	public void setAuthPassword(String authPassword) {
		this.authPassword = authPassword;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public void setBody(String body) {
		this.body = body;
	}

	/**
	 * posts the body when one is set, else gets; returns the response text
	 */
	public String sendRequest(String url) throws Exception {
		// "|" (the desktop helper's "p=name||value") is not allowed in a URI unescaped
		url = url.replace("|", "%7C");
		HttpMethod method = (body == null) ? new GetMethod(url) : createPost(url);
		byte[] response = execute(method, null);
		return new String(response, responseCharset);
	}

	public InputStream sendGetRequest(String url) throws Exception {
		return sendGetRequest(url, null);
	}

	public InputStream sendGetRequest(String url, Hashtable headers) throws Exception {
		return new ByteArrayInputStream(execute(new GetMethod(url), headers));
	}

	public InputStream sendPostRequest(String url, Hashtable headers) throws Exception {
		return new ByteArrayInputStream(execute(createPost(url), headers));
	}

	/**
	 * posts length bytes of the stream as the request body
	 */
	public InputStream sendGetStream(ByteArrayInputStream stream, int length, String url,
			Hashtable headers) throws Exception {
		PostMethod method = new PostMethod(url);
		method.setRequestEntity(new InputStreamRequestEntity(stream, length));
		return new ByteArrayInputStream(execute(method, headers));
	}

	public int getResponseCode() {
		return responseCode;
	}

	public String getResponseCharset() {
		return responseCharset;
	}

	public long getResponseContentLength() {
		return responseContentLength;
	}

	public Header[] getResponseHeaderArray() {
		return responseHeaderArray;
	}

	private PostMethod createPost(String url) throws Exception {
		PostMethod method = new PostMethod(url);
		if (body != null) {
			method.setRequestEntity(new StringRequestEntity(body, null, "ISO-8859-1"));
		}
		return method;
	}

	private byte[] execute(HttpMethod method, Hashtable headers) throws Exception {
		HttpClient client = new HttpClient();
		if (timeout > 0) {
			client.getHttpConnectionManager().getParams().setConnectionTimeout(timeout);
			client.getHttpConnectionManager().getParams().setSoTimeout(timeout);
		}
		if (authUser != null) {
			client.getParams().setAuthenticationPreemptive(true);
			client.getState().setCredentials(AuthScope.ANY,
					new UsernamePasswordCredentials(authUser, authPassword));
		}
		if (headers != null) {
			Enumeration names = headers.keys();
			while (names.hasMoreElements()) {
				String name = (String) names.nextElement();
				// the length and transfer coding belong to the body that this request carries
				boolean bodyHeader = name.equalsIgnoreCase("Content-Length")
						|| name.equalsIgnoreCase("Transfer-Encoding");
				boolean authHeader = authUser != null && name.equalsIgnoreCase("Authorization");
				if (!bodyHeader && !authHeader) {
					method.setRequestHeader(name, (String) headers.get(name));
				}
			}
		}
		method.setFollowRedirects(false);
		try {
			responseCode = client.executeMethod(method);
			byte[] response = method.getResponseBody();
			responseHeaderArray = method.getResponseHeaders();
			responseCharset = ((HttpMethodBase) method).getResponseCharSet();
			responseContentLength = ((HttpMethodBase) method).getResponseContentLength();
			return (response == null) ? new byte[0] : response;
		} finally {
			method.releaseConnection();
		}
	}
}
