/*
 * Session bean with an empty body; like D4wForumFileEJB, it takes all of its behaviour from
 * ObjectFileObjectEJB.
 */
package valdator.desk4web.forum.ejb.beans;

import valdator.roi.ejb.beans.ObjectFileObjectEJB;

import javax.ejb.SessionBean;

public class D4wForumMediaEJB extends ObjectFileObjectEJB implements
        SessionBean {

}
