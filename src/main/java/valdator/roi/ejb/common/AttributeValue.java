package valdator.roi.ejb.common;

import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBean;

import java.io.Serializable;
import java.util.Date;

/**
 * The value of one attribute. A reference to an object is held as the object's id; an array of
 * references as an array of ids.
 */
public class AttributeValue implements Serializable {

	private Object value = null;

	public AttributeValue(Object value) {
		this.value = value;
	}

	/**
	 * the value of a String, a number, a boolean, a Date, a String[] or an object, whose id is
	 * kept
	 */
	public static AttributeValue newAttributeValueObject(Object value) {
		if (value instanceof SuperObjectClientBean) {
			return new AttributeValue(((SuperObjectClientBean) value).getId());
		}
		if (value instanceof SuperObjectClientBean[]) {
			SuperObjectClientBean[] beans = (SuperObjectClientBean[]) value;
			Long[] ids = new Long[beans.length];
			for (int i = 0; i < beans.length; i++) {
				ids[i] = beans[i].getId();
			}
			return new AttributeValue(ids);
		}
		return new AttributeValue(value);
	}

	public static AttributeValue newAttributeValueObject(String[] value) {
		return new AttributeValue(value);
	}

	static boolean toBoolean(Object value) {
		if (value instanceof Boolean) {
			return ((Boolean) value).booleanValue();
		}
		if (value instanceof Number) {
			return ((Number) value).intValue() != 0;
		}
		return value != null && (value.toString().equalsIgnoreCase("true") || value.toString().equals("1"));
	}

	public Object getAttributeValue() {
		return value;
	}

	public Object getObject() {
		return value;
	}

	public String getString() {
		return (value == null) ? null : value.toString();
	}

	public String toString(SessionController sessionController) {
		return getString();
	}

	/**
	 * the value as an Integer; null when there is none
	 */
	public Integer getInteger() {
		if (value == null) {
			return null;
		}
		if (value instanceof Boolean) {
			return Integer.valueOf(((Boolean) value).booleanValue() ? 1 : 0);
		}
		return Integer.valueOf((value instanceof Number) ? ((Number) value).intValue() : Integer.parseInt(value.toString().trim()));
	}

	/**
	 * the value as a long; 0 when there is none
	 */
	public long getLong() {
		if (value == null) {
			return 0L;
		}
		return (value instanceof Number) ? ((Number) value).longValue() : Long.parseLong(value.toString().trim());
	}

	public double getDouble() {
		if (value == null) {
			return 0.0;
		}
		return (value instanceof Number) ? ((Number) value).doubleValue() : Double.parseDouble(value.toString().trim());
	}

	public boolean getBoolean() {
		return toBoolean(value);
	}

	public Date getDate() {
		return (Date) value;
	}

	/**
	 * the referenced object; null when there is none or it no longer exists
	 */
	public GlobalObjectClientBean getGlobalObjectClientBean(SessionController sessionController) throws Exception {
		if (value == null) {
			return null;
		}
		return sessionController.getGlobalObjectById(Long.valueOf(getLong()));
	}

	public String[] getStringArrayObject(SessionController sessionController) {
		return (String[]) value;
	}
}
