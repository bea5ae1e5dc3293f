package valdator.roi.ejb.client.beans;

import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.RoiClass;
import valdator.roi.ejb.common.SessionController;

/**
 * An attribute of a class; its name is the attribute's column name.
 */
public class AttributeObjectClientBean extends GlobalObjectClientBean {

	public static String CLASS_NAME = "ATTRIBUTEOBJECT";

	private RoiClass.Attribute attribute = null;

	public AttributeObjectClientBean() {
	}

	static AttributeObjectClientBean create(SessionController sessionController, RoiClass.Attribute attribute) {
		AttributeObjectClientBean bean = new AttributeObjectClientBean();
		bean.sessionController = sessionController;
		bean.attribute = attribute;
		bean.className = CLASS_NAME;
		bean.attributes.put(NAME_ATTRIBUTE, new AttributeValue(attribute.getName()));
		return bean;
	}

	/**
	 * STRING, BOOLEAN, INTEGER, LONG, DOUBLE, DATE, OBJECT, STRINGARRAY or OBJECTARRAY
	 */
	public String getDataType() {
		return attribute.getDataType();
	}

	public Integer getDataLength() {
		return Integer.valueOf(attribute.getDataLength());
	}

	public Integer getDataScale() {
		return Integer.valueOf(attribute.getDataScale());
	}
}
