/*
 * Note-media bean for addresses, named D4WADDRESSNOTEMEDIA, that pairs itself with a matching
 * definition.
 */
package valdator.desk4web.address.ejb.client.beans;

import valdator.roi.ejb.client.beans.NoteMediaObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

public class D4wAddressNoteMediaClientBean extends NoteMediaObjectClientBean
		implements Serializable {

	public static String CLASS_NAME = "D4WADDRESSNOTEMEDIA";

	/**
	 * Returns a D4wAddressNoteMediaClientBeanDefinition on the same session.
	 */
	public SuperObjectClientBeanDefinition getNewDefinition(
			SessionController sessionController) throws Exception {
		return new D4wAddressNoteMediaClientBeanDefinition(sessionController);
	}

}
