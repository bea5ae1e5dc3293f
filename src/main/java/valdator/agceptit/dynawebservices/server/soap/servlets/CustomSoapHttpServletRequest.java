package valdator.agceptit.dynawebservices.server.soap.servlets;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * The original request with a replaced body and the length of that body.
 */
public class CustomSoapHttpServletRequest extends HttpServletRequestWrapper {

	private CustomSoapServletInputStream inputStream = null;

	private long contentLength = -1;

	public CustomSoapHttpServletRequest(HttpServletRequest request, CustomSoapServletInputStream inputStream,
			long contentLength) {
		super(request);
		this.inputStream = inputStream;
		this.contentLength = contentLength;
	}

	public ServletInputStream getInputStream() {
		return inputStream;
	}

	public int getContentLength() {
		return (int) contentLength;
	}
}
