package valdator.ngos.dynawebservices.client.beans.parsexml;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;

/**
 * Request creating the objects an installation document describes.
 */
public class ParseXMLRequestBean extends DynaGenericRequestBean {
	private String innerXML = null;

	public String getInnerXML() {
		return innerXML;
	}

	public void setInnerXML(String innerXML) {
		this.innerXML = innerXML;
	}
}
