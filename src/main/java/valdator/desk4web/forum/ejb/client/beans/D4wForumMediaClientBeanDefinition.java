/*
 * Definition for D4wForumMediaClientBean on the object-media base, bound either to D4WFORUMMEDIA
 * or to a given class name.
 */
package valdator.desk4web.forum.ejb.client.beans;

import valdator.roi.ejb.client.beans.ObjectMediaObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

public class D4wForumMediaClientBeanDefinition extends
        ObjectMediaObjectClientBeanDefinition implements Serializable {

    /**
     * D4wForumMediaClientBean.getNewDefinition uses this constructor.
     */
    public D4wForumMediaClientBeanDefinition(SessionController sessionController) throws Exception {
        super(sessionController, D4wForumMediaClientBean.CLASS_NAME);
    }

    /**
     * Hands any given class name straight to the base definition.
     */
    public D4wForumMediaClientBeanDefinition(SessionController sessionController,
                                                String className) throws Exception {
        super(sessionController, className);
    }
}
