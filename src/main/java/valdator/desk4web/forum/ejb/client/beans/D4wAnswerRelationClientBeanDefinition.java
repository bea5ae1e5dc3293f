/*
 * Thin definition for answer relations over the allocation-relation base; it either fixes the
 * class name or passes a given one through.
 */
package valdator.desk4web.forum.ejb.client.beans;

import valdator.roi.ejb.client.beans.AllocationRelationObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

public class D4wAnswerRelationClientBeanDefinition extends
        AllocationRelationObjectClientBeanDefinition implements Serializable {

    /**
     * Binds the definition to D4wAnswerRelationClientBean.CLASS_NAME; D4wForumClientBean.setAnswer
     * builds its relation definitions through this constructor.
     */
    public D4wAnswerRelationClientBeanDefinition(SessionController sessionController) throws Exception {
        super(sessionController, D4wAnswerRelationClientBean.CLASS_NAME);
    }

    /**
     * Hands any given class name straight to the base definition.
     */
    public D4wAnswerRelationClientBeanDefinition(SessionController sessionController, String className) throws Exception {
        super(sessionController, className);
    }
}
