/*
 * Client-side bean of the type that D4wForumClientBean.getMedias returns; it extends
 * ObjectFileObjectClientBean, while its definition extends ObjectMediaObjectClientBeanDefinition.
 */
package valdator.desk4web.forum.ejb.client.beans;

import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.ObjectFileObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

public class D4wForumMediaClientBean extends ObjectFileObjectClientBean implements Serializable {
    /**
     * D4wForumMediaClientBeanDefinition's one-argument constructor passes this class name to the
     * base definition.
     */
    public static String CLASS_NAME = "D4WFORUMMEDIA";

    public SuperObjectClientBeanDefinition getNewDefinition(SessionController sessionController)
            throws Exception {
        return new D4wForumMediaClientBeanDefinition(sessionController);
    }
	
	/**
	 * Hands display to getMainObject(), as the file and link beans do.
	 */
	public GlobalObjectClientBean getDisplayableObject() throws Exception {
		return getMainObject();
	}

}
