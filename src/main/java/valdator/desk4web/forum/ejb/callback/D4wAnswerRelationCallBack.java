/*
 * Callback for answer relations that runs after a relation is created. It copies the left object's
 * main object onto the right object, and only then runs the inherited after-create handling.
 */
package valdator.desk4web.forum.ejb.callback;

import valdator.desk4web.forum.ejb.client.beans.D4wAnswerRelationClientBean;
import valdator.roi.ejb.callback.CustomAllocationRelationObjectCallBack;
import valdator.roi.ejb.client.beans.SuperObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

public class D4wAnswerRelationCallBack extends
        CustomAllocationRelationObjectCallBack {
    /**
     * The cast requires the created bean to be a D4wAnswerRelationClientBean; any other type makes
     * this hook throw ClassCastException before anything changes.
     */
    public void executeAfterCreate(SessionController sessionController, SuperObjectClientBeanDefinition def, SuperObjectClientBean clientBean) throws Exception {
        D4wAnswerRelationClientBean arocb = (D4wAnswerRelationClientBean) clientBean;

        // The answer takes over the main object of the post it answers
        arocb.getRightObject().setMainObject(arocb.getLeftObject().getMainObject());

        // Because super is called last, the inherited handling already works with the right object
        // carrying its new main object.
        super.executeAfterCreate(sessionController, def, clientBean);
    }
}
