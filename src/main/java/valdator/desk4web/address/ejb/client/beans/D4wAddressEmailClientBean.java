/*
 * Client-side view of one e-mail entry stored as named attributes: a type, a mail address and a
 * boolean default flag. Each is written through a setter that wraps the value in an AttributeValue
 * and is read back through the inherited getAttribute. The entry finds its owning container
 * through D4wAddressEmailRelationClientBean relations, refuses copy, and gives the text index no
 * content of its own.
 */
package valdator.desk4web.address.ejb.client.beans;

public class D4wAddressEmailClientBean extends valdator.roi.ejb.client.beans.GlobalObjectClientBean implements java.io.Serializable {

	/**
	 * Only stored and returned; the setters here do not check it.
	 */
	private boolean readOnly = false;

	public static String CLASS_NAME = "D4WADDRESSEMAIL";

	public static final String TYPE_ATTRIBUTE = "TYPE";

	public static final String DEFAULTMAILADDRESS_ATTRIBUTE = "DEFAULTMAILADDRESS";

	public static final String MAILADDRESS_ATTRIBUTE = "MAILADDRESS";

	public valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition getNewDefinition(valdator.roi.ejb.common.SessionController sessionController) throws Exception {
		return new D4wAddressEmailClientBeanDefinition(sessionController);
	}

	public void setType(String value) throws Exception {
		setAttribute(TYPE_ATTRIBUTE, valdator.roi.ejb.common.AttributeValue.newAttributeValueObject(value));
	}

	/**
	 * Stored as a boolean attribute, so getDefaultMailAddress reads it with getBoolean rather than
	 * getString.
	 */
	public void setDefaultMailAddress(boolean value) throws Exception {
		setAttribute(DEFAULTMAILADDRESS_ATTRIBUTE, valdator.roi.ejb.common.AttributeValue.newAttributeValueObject(value));
	}

	public void setMailAddress(String value) throws Exception {
		setAttribute(MAILADDRESS_ATTRIBUTE, valdator.roi.ejb.common.AttributeValue.newAttributeValueObject(value));
	}

	public String getType() throws Exception {
		return getAttribute(TYPE_ATTRIBUTE).getString();
	}

	public boolean getDefaultMailAddress() throws Exception {
		return getAttribute(DEFAULTMAILADDRESS_ATTRIBUTE).getBoolean();
	}

	public String getMailAddress() throws Exception {
		return getAttribute(MAILADDRESS_ATTRIBUTE).getString();
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	/**
	 * Returns the first non-null leftward object over D4wAddressEmailRelationClientBean relations
	 * that is a D4wAddressContainerClientBean. It returns null when there is none or when the
	 * array is null or empty.
	 */
	public D4wAddressContainerClientBean getMyContainer() throws Exception {
		D4wAddressContainerClientBean container = null;
		valdator.roi.ejb.client.beans.GlobalObjectClientBean[] relObjects = getLeftwardRelationObjects(D4wAddressEmailRelationClientBean.CLASS_NAME);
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
	 * Builds the same fixed header and empty NOTEXTINDEXINFORMATION element for every entry, so no
	 * mail address is put into it.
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
	 * Reports NotAllowed through ExceptionUtils.handleException; null comes back only if that call
	 * returns.
	 */
	public valdator.roi.ejb.client.beans.SuperObjectClientBean copy(valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition def) throws Exception {
		valdator.roi.ejb.common.ExceptionUtils.handleException("'copy' is not allowed in D4wAddressEmail.", "valdator.roi.remote.exception.NotAllowed", 20);
		return null;
	}

}
