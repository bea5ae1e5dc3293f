package valdator.roi.ejb.common;

import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition;

public class CheckUtils {

	public CheckUtils() {
	}

	/**
	 * whether the object is a main object: it has no main object but itself
	 */
	public boolean isThisTheMainObject(SessionController sessionController, GlobalObjectClientBeanDefinition def,
			GlobalObjectClientBean object) throws Exception {
		AttributeValue main = object.getAttribute(GlobalObjectClientBean.MAINOBJECT_ATTRIBUTE);
		return main.getAttributeValue() == null || main.getLong() == object.getId().longValue();
	}
}
