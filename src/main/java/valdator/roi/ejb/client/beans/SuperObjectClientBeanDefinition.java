package valdator.roi.ejb.client.beans;

import valdator.roi.ejb.beans.GlobalObjectEntity;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.RoiClass;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * A change set for one object of a class: the attribute values to write and transient system
 * options for the callbacks. It always holds the class id.
 */
public class SuperObjectClientBeanDefinition implements Serializable {

	protected SessionController sessionController = null;

	protected String className = null;

	protected Long id = null;

	protected Hashtable<String, AttributeValue> attributes = new Hashtable<String, AttributeValue>();

	protected Hashtable<String, Object> systemOptions = new Hashtable<String, Object>();

	public SuperObjectClientBeanDefinition(SessionController sessionController, String className) throws Exception {
		this.sessionController = sessionController;
		RoiClass cls = RoiClass.getExisting(className);
		this.className = cls.getUniqueName();
		attributes.put(GlobalObjectEntity.CLASS_ID, new AttributeValue(Long.valueOf(cls.getId())));
	}

	public String getClassName() {
		return className;
	}

	/**
	 * the value to write; null when the attribute is not part of the definition
	 */
	public AttributeValue getAttribute(String name) {
		return attributes.get(name.toUpperCase());
	}

	/**
	 * sets the value to write; null takes the attribute out of the definition
	 */
	public void setAttribute(String name, AttributeValue value) {
		if (value == null) {
			attributes.remove(name.toUpperCase());
		} else {
			attributes.put(name.toUpperCase(), value);
		}
	}

	public Hashtable<String, AttributeValue> getAttributes() {
		return attributes;
	}

	public Object getSystemOption(String name) {
		return systemOptions.get(name);
	}

	/**
	 * sets a system option; null removes it
	 */
	public void setSystemOption(String name, Object value) {
		if (value == null) {
			systemOptions.remove(name);
		} else {
			systemOptions.put(name, value);
		}
	}

	public java.util.Set<String> getSystemOptionNames() {
		return systemOptions.keySet();
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
