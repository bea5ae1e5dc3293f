/*
 * Note-file bean for addresses, named D4WADDRESSNOTEFILE, that pairs itself with a matching
 * definition.
 */
package valdator.desk4web.address.ejb.client.beans;

import valdator.roi.ejb.client.beans.NoteFileObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

public class D4wAddressNoteFileClientBean extends NoteFileObjectClientBean
		implements Serializable {

	public static String CLASS_NAME = "D4WADDRESSNOTEFILE";

	/**
	 * Returns a definition bound to the D4WADDRESSNOTEFILE type.
	 */
	public SuperObjectClientBeanDefinition getNewDefinition(
			SessionController sessionController) throws Exception {
		return new D4wAddressNoteFileClientBeanDefinition(sessionController);
	}
}
