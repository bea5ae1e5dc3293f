package valdator.agceptit.dynawebservices.server.soap.servlets;

import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ServletInputStream;

/**
 * Serves a request body that was read and rewritten before the SOAP router gets it.
 */
public class CustomSoapServletInputStream extends ServletInputStream {

	private InputStream inputStream = null;

	public CustomSoapServletInputStream(InputStream inputStream) {
		this.inputStream = inputStream;
	}

	public int read() throws IOException {
		return inputStream.read();
	}

	public int read(byte[] b, int off, int len) throws IOException {
		return inputStream.read(b, off, len);
	}
}
