/*
 * Session bean with an empty body, so all of its behaviour comes from LinkObjectEJB.
 */
package valdator.desk4web.forum.ejb.beans;

import valdator.roi.ejb.beans.LinkObjectEJB;

import javax.ejb.SessionBean;

public class D4wForumLinkEJB extends LinkObjectEJB implements SessionBean {

}
