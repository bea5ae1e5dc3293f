package valdator.ngos.dynawebservices.client.beans.filing;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;
import java.io.OutputStream;
import javax.servlet.http.HttpServletResponse;

/**
 * Request writing a document's content, converted when a target format is given, to the HTTP
 * response of the call; the response and its stream are set on the server and not sent.
 */
public class DownloadFileRequestBean extends DynaGenericRequestBean {
	private ObjectLookupBean object = null;
	private String targetFormat = null;
	private transient HttpServletResponse servletResponse = null;
	private transient OutputStream outStream = null;

	public ObjectLookupBean getObject() {
		return object;
	}

	public void setObject(ObjectLookupBean object) {
		this.object = object;
	}

	public String getTargetFormat() {
		return targetFormat;
	}

	public void setTargetFormat(String targetFormat) {
		this.targetFormat = targetFormat;
	}

	public HttpServletResponse getServletResponse() {
		return servletResponse;
	}

	public void setServletResponse(HttpServletResponse servletResponse) {
		this.servletResponse = servletResponse;
	}

	public OutputStream getOutStream() {
		return outStream;
	}

	public void setOutStream(OutputStream outStream) {
		this.outStream = outStream;
	}
}
