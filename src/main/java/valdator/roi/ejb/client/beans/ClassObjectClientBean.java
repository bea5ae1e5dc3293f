package valdator.roi.ejb.client.beans;

import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.RoiClass;
import valdator.roi.ejb.common.SessionController;

import java.util.Hashtable;

/**
 * A class of the repository; its name is the class's unique name.
 */
public class ClassObjectClientBean extends GlobalObjectClientBean {

	public static String CLASS_NAME = "CLASSOBJECT";

	private RoiClass roiClass = null;

	public ClassObjectClientBean() {
	}

	public static ClassObjectClientBean create(SessionController sessionController, RoiClass cls) {
		ClassObjectClientBean bean = new ClassObjectClientBean();
		bean.sessionController = sessionController;
		bean.roiClass = cls;
		bean.id = Long.valueOf(cls.getId());
		bean.className = CLASS_NAME;
		bean.attributes.put(NAME_ATTRIBUTE, new AttributeValue(cls.getUniqueName()));
		if (cls.getDescription() != null) {
			bean.attributes.put(DESCRIPTION_ATTRIBUTE, new AttributeValue(cls.getDescription()));
		}
		return bean;
	}

	/**
	 * the attributes of the class and of its superclasses, by name
	 */
	public Hashtable<String, AttributeObjectClientBean> getEffectiveAttributes() throws Exception {
		Hashtable<String, AttributeObjectClientBean> result = new Hashtable<String, AttributeObjectClientBean>();
		for (RoiClass.Attribute a : roiClass.getEffectiveAttributes()) {
			result.put(a.getName(), AttributeObjectClientBean.create(sessionController, a));
		}
		return result;
	}

	/**
	 * the superclass; the root class is its own superclass
	 */
	public ClassObjectClientBean getSuperClass(SessionController sessionController) throws Exception {
		return create(sessionController, roiClass.getSuperClass());
	}

	public String getJndiNameEjb() {
		return roiClass.getJndiNameEjb();
	}
}
