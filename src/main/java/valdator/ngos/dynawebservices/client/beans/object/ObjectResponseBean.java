package valdator.ngos.dynawebservices.client.beans.object;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;

/**
 * The attributes of a class, one array entry per attribute, and the names of all classes.
 */
public class ObjectResponseBean extends DynaGenericResponseBean {
	private String[] attributeNames = null;
	private String[] attributeDatatypes = null;
	private String[] attributeDatalengths = null;
	private String[] attributeDatascales = null;
	private String[] attributeClassnames = null;
	private String[] allClasses = null;

	public String[] getAttributeNames() {
		return attributeNames;
	}

	public void setAttributeNames(String[] attributeNames) {
		this.attributeNames = attributeNames;
	}

	public String[] getAttributeDatatypes() {
		return attributeDatatypes;
	}

	public void setAttributeDatatypes(String[] attributeDatatypes) {
		this.attributeDatatypes = attributeDatatypes;
	}

	public String[] getAttributeDatalengths() {
		return attributeDatalengths;
	}

	public void setAttributeDatalengths(String[] attributeDatalengths) {
		this.attributeDatalengths = attributeDatalengths;
	}

	public String[] getAttributeDatascales() {
		return attributeDatascales;
	}

	public void setAttributeDatascales(String[] attributeDatascales) {
		this.attributeDatascales = attributeDatascales;
	}

	public String[] getAttributeClassnames() {
		return attributeClassnames;
	}

	public void setAttributeClassnames(String[] attributeClassnames) {
		this.attributeClassnames = attributeClassnames;
	}

	public String[] getAllClasses() {
		return allClasses;
	}

	public void setAllClasses(String[] allClasses) {
		this.allClasses = allClasses;
	}
}
