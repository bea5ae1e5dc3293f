/*
 * Session bean with an empty body, so all of its behaviour comes from FileObjectEJB.
 */
package valdator.desk4web.forum.ejb.beans;

import valdator.roi.ejb.beans.FileObjectEJB;

import javax.ejb.SessionBean;

public class D4wForumEJB extends FileObjectEJB implements SessionBean {

}
