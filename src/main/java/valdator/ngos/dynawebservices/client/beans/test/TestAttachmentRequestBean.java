package valdator.ngos.dynawebservices.client.beans.test;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;

/**
 * Request naming a file on the server.
 */
public class TestAttachmentRequestBean extends DynaGenericRequestBean {
	private String file = null;

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}
}
