/*
 * Session bean with an empty body, so all of its behaviour comes from AllocationRelationObjectEJB.
 */
package valdator.desk4web.forum.ejb.beans;

import valdator.roi.ejb.beans.AllocationRelationObjectEJB;

import javax.ejb.SessionBean;

public class D4wAnswerRelationEJB extends AllocationRelationObjectEJB implements
        SessionBean {

}
