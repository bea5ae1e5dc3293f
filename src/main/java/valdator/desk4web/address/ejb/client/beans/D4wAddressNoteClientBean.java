/*
 * Note bean for addresses that is shown as itself and named after its subject and its main object.
 */
package valdator.desk4web.address.ejb.client.beans;

import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.NoteObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

public class D4wAddressNoteClientBean extends NoteObjectClientBean implements
		Serializable {

	public static String CLASS_NAME = "D4WADDRESSNOTE";

	public SuperObjectClientBeanDefinition getNewDefinition(
			SessionController sessionController) throws Exception {
		return new D4wAddressNoteClientBeanDefinition(sessionController);
	}

	/**
	 * The note is shown as itself rather than as another object.
	 */
	public GlobalObjectClientBean getDisplayableObject() throws Exception {
		return this;
	}

	public String getDisplayName() throws Exception {
		// The main object's display name goes in brackets after the subject; for example, the
		// subject "Call" with the name "Office" gives "Call (Office)".
		GlobalObjectClientBean addressObject = getMainObject();
		String addressName = addressObject.getDisplayName();
		return new StringBuffer().append(getSubject()).append(" (").append(
				addressName).append(")").toString();
	}
}
