/*
 * Client-side view of one address record stored as a generic object whose fields are named
 * attributes. Each setter wraps a String in an AttributeValue and stores it under one of the
 * attribute-name constants, and each getter reads that attribute back as a String through the
 * inherited getAttribute. getNewDefinition pairs the record with
 * D4wAddressDataClientBeanDefinition, which writes the same attribute names. getMyContainer finds
 * the owning container through the D4wAddressDataRelationClientBean relation class. copy is
 * refused, and the index text built for search takes no content from the record.
 */
package valdator.desk4web.address.ejb.client.beans;

public class D4wAddressDataClientBean extends valdator.roi.ejb.client.beans.GlobalObjectClientBean implements java.io.Serializable {

	/**
	 * Local flag that is only stored and returned by isReadOnly and setReadOnly; none of the
	 * setters in this class check it, so it does not block writes here.
	 */
	private boolean readOnly = false;

	/**
	 * Class name that D4wAddressDataClientBeanDefinition passes to its base constructor, which
	 * identifies this object type when the definition is built.
	 */
	public static String CLASS_NAME = "D4WADDRESSDATA";

	/**
	 * Attribute-name keys; the definition class uses these same constants, so renaming one changes
	 * the key on both the bean and its definition.
	 */
	public static final String TYPE_ATTRIBUTE = "TYPE";

	public static final String STREET1_ATTRIBUTE = "STREET1";

	public static final String STREET2_ATTRIBUTE = "STREET2";

	public static final String STREET3_ATTRIBUTE = "STREET3";

	public static final String ZIP_ATTRIBUTE = "ZIP";

	public static final String CITY_ATTRIBUTE = "CITY";

	public static final String STATE_ATTRIBUTE = "STATE";

	public static final String COUNTRY_ATTRIBUTE = "COUNTRY";

	public static final String POSTBOX_ATTRIBUTE = "POSTBOX";

	public static final String ZIPPOSTBOX_ATTRIBUTE = "ZIPPOSTBOX";

	public static final String CITYPOSTBOX_ATTRIBUTE = "CITYPOSTBOX";

	public static final String HOUSENUMBER1_ATTRIBUTE = "HOUSENUMBER1";

	public static final String HOUSENUMBER2_ATTRIBUTE = "HOUSENUMBER2";

	public static final String HOUSENUMBER3_ATTRIBUTE = "HOUSENUMBER3";

	public valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition getNewDefinition(valdator.roi.ejb.common.SessionController sessionController) throws Exception {
		return new D4wAddressDataClientBeanDefinition(sessionController);
	}

	/**
	 * Each setter wraps the value with AttributeValue.newAttributeValueObject and stores it under
	 * the matching key, and the getters below read that same key with getString, so a value set
	 * through setCity comes back from getCity.
	 */
	public void setType(String value) throws Exception {
		setAttribute(TYPE_ATTRIBUTE, valdator.roi.ejb.common.AttributeValue.newAttributeValueObject(value));
	}

	public void setStreet1(String value) throws Exception {
		setAttribute(STREET1_ATTRIBUTE, valdator.roi.ejb.common.AttributeValue.newAttributeValueObject(value));
	}

	public void setStreet2(String value) throws Exception {
		setAttribute(STREET2_ATTRIBUTE, valdator.roi.ejb.common.AttributeValue.newAttributeValueObject(value));
	}

	public void setStreet3(String value) throws Exception {
		setAttribute(STREET3_ATTRIBUTE, valdator.roi.ejb.common.AttributeValue.newAttributeValueObject(value));
	}

	public void setZip(String value) throws Exception {
		setAttribute(ZIP_ATTRIBUTE, valdator.roi.ejb.common.AttributeValue.newAttributeValueObject(value));
	}

	public void setCity(String value) throws Exception {
		setAttribute(CITY_ATTRIBUTE, valdator.roi.ejb.common.AttributeValue.newAttributeValueObject(value));
	}

	public void setState(String value) throws Exception {
		setAttribute(STATE_ATTRIBUTE, valdator.roi.ejb.common.AttributeValue.newAttributeValueObject(value));
	}

	public void setCountry(String value) throws Exception {
		setAttribute(COUNTRY_ATTRIBUTE, valdator.roi.ejb.common.AttributeValue.newAttributeValueObject(value));
	}

	public void setPostBox(String value) throws Exception {
		setAttribute(POSTBOX_ATTRIBUTE, valdator.roi.ejb.common.AttributeValue.newAttributeValueObject(value));
	}

	public void setZipPostBox(String value) throws Exception {
		setAttribute(ZIPPOSTBOX_ATTRIBUTE, valdator.roi.ejb.common.AttributeValue.newAttributeValueObject(value));
	}

	public void setCityPostBox(String value) throws Exception {
		setAttribute(CITYPOSTBOX_ATTRIBUTE, valdator.roi.ejb.common.AttributeValue.newAttributeValueObject(value));
	}

	public void setHouseNumber1(String value) throws Exception {
		setAttribute(HOUSENUMBER1_ATTRIBUTE, valdator.roi.ejb.common.AttributeValue.newAttributeValueObject(value));
	}

	public void setHouseNumber2(String value) throws Exception {
		setAttribute(HOUSENUMBER2_ATTRIBUTE, valdator.roi.ejb.common.AttributeValue.newAttributeValueObject(value));
	}

	public void setHouseNumber3(String value) throws Exception {
		setAttribute(HOUSENUMBER3_ATTRIBUTE, valdator.roi.ejb.common.AttributeValue.newAttributeValueObject(value));
	}

	public String getType() throws Exception {
		return getAttribute(TYPE_ATTRIBUTE).getString();
	}

	public String getStreet1() throws Exception {
		return getAttribute(STREET1_ATTRIBUTE).getString();
	}

	public String getStreet2() throws Exception {
		return getAttribute(STREET2_ATTRIBUTE).getString();
	}

	public String getStreet3() throws Exception {
		return getAttribute(STREET3_ATTRIBUTE).getString();
	}

	public String getZip() throws Exception {
		return getAttribute(ZIP_ATTRIBUTE).getString();
	}

	public String getCity() throws Exception {
		return getAttribute(CITY_ATTRIBUTE).getString();
	}

	public String getState() throws Exception {
		return getAttribute(STATE_ATTRIBUTE).getString();
	}

	public String getCountry() throws Exception {
		return getAttribute(COUNTRY_ATTRIBUTE).getString();
	}

	public String getPostBox() throws Exception {
		return getAttribute(POSTBOX_ATTRIBUTE).getString();
	}

	public String getZipPostBox() throws Exception {
		return getAttribute(ZIPPOSTBOX_ATTRIBUTE).getString();
	}

	public String getCityPostBox() throws Exception {
		return getAttribute(CITYPOSTBOX_ATTRIBUTE).getString();
	}

	public String getHouseNumber1() throws Exception {
		return getAttribute(HOUSENUMBER1_ATTRIBUTE).getString();
	}

	public String getHouseNumber2() throws Exception {
		return getAttribute(HOUSENUMBER2_ATTRIBUTE).getString();
	}

	public String getHouseNumber3() throws Exception {
		return getAttribute(HOUSENUMBER3_ATTRIBUTE).getString();
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	/**
	 * Returns the first non-null object linked to the left of this record by
	 * D4wAddressDataRelationClientBean relations that is a D4wAddressContainerClientBean, and
	 * skips objects of other types. For relation objects [null, some folder, containerA,
	 * containerB] the result is containerA. A null or empty array, or no container among the
	 * objects, gives null.
	 */
	public D4wAddressContainerClientBean getMyContainer() throws Exception {
		D4wAddressContainerClientBean container = null;
		valdator.roi.ejb.client.beans.GlobalObjectClientBean[] relObjects = getLeftwardRelationObjects(D4wAddressDataRelationClientBean.CLASS_NAME);
		if (relObjects != null) {
			int len = relObjects.length;
			if (len > 0) {
				for (int i = 0; i < len; i++) {
					if (relObjects[i] != null) {
						if (relObjects[i] instanceof D4wAddressContainerClientBean) {
							container = (D4wAddressContainerClientBean) relObjects[i];
							break;
						}
					}
				}
			}
		}
		return container;
	}

	/**
	 * Builds the same fixed text for every record: the parsed-XML header from RoiProperties, a
	 * line break, an empty NOTEXTINDEXINFORMATION element and a final line break. No street, city
	 * or other attribute value reaches the text index.
	 */
	public String getParseableForIndexXml() throws Exception {
		StringBuffer sb = new StringBuffer();
		valdator.roi.ejb.common.RoiProperties rp = new valdator.roi.ejb.common.RoiProperties();
		sb.append(rp.getXMLHeaderForParsedXML());
		sb.append("\n");
		sb.append("<NOTEXTINDEXINFORMATION>");
		sb.append("</NOTEXTINDEXINFORMATION>");
		sb.append("\n");
		return sb.toString();
	}

	/**
	 * Always reports a NotAllowed error through ExceptionUtils.handleException; the null return is
	 * reached only if that call returns instead of throwing, and then the caller gets no copy.
	 */
	public valdator.roi.ejb.client.beans.SuperObjectClientBean copy(valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition def) throws Exception {
		valdator.roi.ejb.common.ExceptionUtils.handleException("'copy' is not allowed in D4wAddressData.", "valdator.roi.remote.exception.NotAllowed", 20);
		return null;
	}

}
