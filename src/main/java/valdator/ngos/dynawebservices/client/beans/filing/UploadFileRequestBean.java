package valdator.ngos.dynawebservices.client.beans.filing;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;
import java.io.InputStream;

/**
 * Request storing a file, as a new document in a folder or as the new content of an object; the
 * content stream is set on the server and not sent.
 */
public class UploadFileRequestBean extends DynaGenericRequestBean {
	private String name = null;
	private ObjectLookupBean object = null;
	private ObjectLookupBean destinationFolder = null;
	private transient InputStream inStream = null;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ObjectLookupBean getObject() {
		return object;
	}

	public void setObject(ObjectLookupBean object) {
		this.object = object;
	}

	public ObjectLookupBean getDestinationFolder() {
		return destinationFolder;
	}

	public void setDestinationFolder(ObjectLookupBean destinationFolder) {
		this.destinationFolder = destinationFolder;
	}

	public InputStream getInStream() {
		return inStream;
	}

	public void setInStream(InputStream inStream) {
		this.inStream = inStream;
	}
}
