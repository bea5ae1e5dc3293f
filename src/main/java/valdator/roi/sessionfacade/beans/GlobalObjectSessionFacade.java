package valdator.roi.sessionfacade.beans;

import valdator.roi.ejb.client.beans.AccessControlListObjectClientBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.RoiTransactionHandler;
import valdator.roi.ejb.common.SessionController;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.concurrent.Callable;

/**
 * Creates or updates one object from plain attribute values: create() makes a new object of the
 * facade's definition, in the destination folder; update() changes the object given with
 * setGlobalObject. Objects may be given as client beans or as ids.
 */
public class GlobalObjectSessionFacade {

	/** in the name of an object, replaced by its id when setNameWithId(true) */
	public static final String ID_PLACEHOLDER = "$$ID$$";

	protected SessionController sessionController = null;

	private SuperObjectClientBeanDefinition definition = null;

	protected GlobalObjectClientBean globalObject = null;

	protected FolderObjectClientBean destinationFolder = null;

	private boolean withTransaction = false;

	private boolean nameWithId = false;

	private Hashtable<String, Object> attributes = new Hashtable<String, Object>();

	private Hashtable<String, Object> systemOptions = new Hashtable<String, Object>();

	public GlobalObjectSessionFacade(SessionController sessionController) throws Exception {
		this.sessionController = sessionController;
		this.definition = new GlobalObjectClientBeanDefinition(sessionController);
	}

	public void setGlobalObjectClientBeanDefinition(SuperObjectClientBeanDefinition definition) {
		this.definition = definition;
	}

	public GlobalObjectClientBeanDefinition getGlobalObjectClientBeanDefinition() {
		return (GlobalObjectClientBeanDefinition) definition;
	}

	public void setWithTransaction(boolean withTransaction) {
		this.withTransaction = withTransaction;
	}

	public void setNameWithId(boolean nameWithId) {
		this.nameWithId = nameWithId;
	}

	/**
	 * a plain value (a String, number, Date, object or array) of the object's attribute
	 */
	public void setAttribute(String name, Object value) {
		attributes.put(name.toUpperCase(), (value == null) ? new AttributeValue(null) : value);
	}

	/**
	 * a system option of the definition; null takes it out
	 */
	public void setSystemOption(String name, Object value) {
		if (value == null) {
			systemOptions.remove(name);
		} else {
			systemOptions.put(name, value);
		}
	}

	public void setAccessControlList(AccessControlListObjectClientBean acl) {
		setAttribute(GlobalObjectClientBean.ACL_ATTRIBUTE, acl);
	}

	/**
	 * the folder (a client bean or its id) that a new object is added to
	 */
	public void setDestinationFolder(Object folder) throws Exception {
		destinationFolder = (FolderObjectClientBean) object(folder);
	}

	/**
	 * the object (a client bean or its id) that update() changes
	 */
	public void setGlobalObject(Object object) throws Exception {
		globalObject = object(object);
	}

	protected GlobalObjectClientBean object(Object object) throws Exception {
		return (object instanceof Long) ? sessionController.getGlobalObjectById((Long) object) : (GlobalObjectClientBean) object;
	}

	/**
	 * the definition of a new object; subclasses may take it from the destination folder
	 */
	protected SuperObjectClientBeanDefinition createDefinition() throws Exception {
		return definition;
	}

	private void fill(SuperObjectClientBeanDefinition def) {
		for (Enumeration<String> e = attributes.keys(); e.hasMoreElements();) {
			String name = e.nextElement();
			Object value = attributes.get(name);
			def.setAttribute(name, (value instanceof AttributeValue) ? (AttributeValue) value : AttributeValue.newAttributeValueObject(value));
		}
		for (Enumeration<String> e = systemOptions.keys(); e.hasMoreElements();) {
			String name = e.nextElement();
			def.setSystemOption(name, systemOptions.get(name));
		}
	}

	/**
	 * creates the object
	 */
	public GlobalObjectClientBean create() throws Exception {
		SuperObjectClientBeanDefinition def = createDefinition();
		fill(def);
		if (destinationFolder != null) {
			def.setSystemOption(GlobalObjectClientBeanDefinition.ADD_TO_FOLDER_OPTION, destinationFolder);
		}
		if (nameWithId(def)) {
			def.setId(sessionController.getSequenceId());
			fillId(def, def.getId());
		}
		return write(() -> sessionController.createGlobalObject((GlobalObjectClientBeanDefinition) def));
	}

	/**
	 * writes the attributes to the object given with setGlobalObject
	 */
	public GlobalObjectClientBean update() throws Exception {
		SuperObjectClientBeanDefinition def = globalObject.getNewDefinition(sessionController);
		fill(def);
		if (nameWithId(def)) {
			fillId(def, globalObject.getId());
		}
		return write(() -> {
			globalObject.update(def);
			return globalObject;
		});
	}

	/** whether setNameWithId(true) was given and the definition names the object */
	private boolean nameWithId(SuperObjectClientBeanDefinition def) {
		AttributeValue name = def.getAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE);
		return nameWithId && name != null && name.getString() != null;
	}

	/** replaces the id placeholder in the definition's name by the id */
	private static void fillId(SuperObjectClientBeanDefinition def, Long id) {
		String name = def.getAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE).getString();
		def.setAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE, AttributeValue.newAttributeValueObject(name.replace(ID_PLACEHOLDER, id.toString())));
	}

	/**
	 * runs the write and afterWrite in the facade's transaction and keeps the object written
	 */
	private GlobalObjectClientBean write(Callable<GlobalObjectClientBean> work) throws Exception {
		RoiTransactionHandler rth = begin();
		try {
			globalObject = work.call();
			afterWrite();
			end(rth);
			return globalObject;
		} catch (Exception e) {
			abort(rth);
			throw e;
		}
	}

	/**
	 * runs in the facade's transaction after the object was created or updated
	 */
	protected void afterWrite() throws Exception {
	}

	private RoiTransactionHandler begin() throws Exception {
		if (!withTransaction) {
			return null;
		}
		RoiTransactionHandler rth = new RoiTransactionHandler();
		rth.begin();
		return rth;
	}

	private void end(RoiTransactionHandler rth) throws Exception {
		if (rth != null) {
			rth.end();
		}
	}

	private void abort(RoiTransactionHandler rth) throws Exception {
		if (rth != null) {
			rth.abort();
		}
	}
}
