package valdator.roi.ejb.client.beans;

import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.ObjectStore;
import valdator.roi.ejb.common.RoiClass;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * The caller's copy of a repository object: its id, class and attribute values as read. Changes
 * go to the object's session bean and are read back at once.
 */
public abstract class SuperObjectClientBean implements Serializable {

	protected SessionController sessionController = null;

	protected Long id = null;

	protected long classId = 0;

	protected String className = null;

	protected Hashtable<String, AttributeValue> attributes = new Hashtable<String, AttributeValue>();

	/**
	 * the client bean of the object's class, filled with the given values
	 */
	public static SuperObjectClientBean createClientBean(SessionController sessionController, RoiClass cls, Long id,
			Hashtable<String, AttributeValue> attributes) throws Exception {
		SuperObjectClientBean bean = (SuperObjectClientBean) cls.newInstance(false);
		bean.sessionController = sessionController;
		bean.id = id;
		bean.classId = cls.getId();
		bean.className = cls.getUniqueName();
		bean.attributes = attributes;
		return bean;
	}

	public Long getId() {
		return id;
	}

	/**
	 * the value of the attribute; an empty value when it is not set
	 */
	public AttributeValue getAttribute(String name) {
		AttributeValue value = attributes.get(name.toUpperCase());
		return (value != null) ? value : new AttributeValue(null);
	}

	/**
	 * writes the one attribute at once, as an update of the object
	 */
	public void setAttribute(String name, AttributeValue value) throws Exception {
		SuperObjectClientBeanDefinition def = getNewDefinition(sessionController);
		def.setAttribute(name, (value == null) ? new AttributeValue(null) : value);
		update(def);
	}

	public abstract SuperObjectClientBeanDefinition getNewDefinition(SessionController sessionController) throws Exception;

	/**
	 * writes the definition's attributes through the object's session bean, which runs the
	 * class's update callbacks, then reads the object again
	 */
	public void update(SuperObjectClientBeanDefinition def) throws Exception {
		sessionController.getRemote(classId).updateObject(sessionController, id, def);
		reload();
	}

	/**
	 * reads the attribute values again
	 */
	public void reload() throws Exception {
		attributes = ObjectStore.loadAttributes(RoiClass.get(classId), id.longValue());
	}
}
