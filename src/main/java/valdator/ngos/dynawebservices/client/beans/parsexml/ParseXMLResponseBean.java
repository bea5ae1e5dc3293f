package valdator.ngos.dynawebservices.client.beans.parsexml;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;

/**
 * What the document created, one entry per value.
 */
public class ParseXMLResponseBean extends DynaGenericResponseBean {
	private String[] returnValues = null;

	public String[] getReturnValues() {
		return returnValues;
	}

	public void setReturnValues(String[] returnValues) {
		this.returnValues = returnValues;
	}
}
