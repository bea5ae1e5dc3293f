/*
 * Client-side bean for answer relations; it adds only a class name and a factory for its matching
 * definition.
 */
package valdator.desk4web.forum.ejb.client.beans;

import valdator.roi.ejb.client.beans.AllocationRelationObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

public class D4wAnswerRelationClientBean extends AllocationRelationObjectClientBean
        implements Serializable {

    /**
     * D4wAnswerRelationClientBeanDefinition's one-argument constructor uses this class name, and
     * D4wForumClientBean.getAnswers uses it to select answer relations.
     */
    public static String CLASS_NAME = "D4WANSWERRELATION";

    /**
     * The one-argument constructor builds the returned definition, so it is bound to CLASS_NAME.
     */
    public SuperObjectClientBeanDefinition getNewDefinition(SessionController sessionController) throws Exception {
        return new D4wAnswerRelationClientBeanDefinition(sessionController);
    }

}
