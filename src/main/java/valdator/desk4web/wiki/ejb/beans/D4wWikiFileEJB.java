/*
 * Session bean that reuses FileObjectEJB unchanged for wiki file objects.
 */
package valdator.desk4web.wiki.ejb.beans;

import valdator.roi.ejb.beans.FileObjectEJB;

import javax.ejb.SessionBean;

public class D4wWikiFileEJB extends FileObjectEJB implements SessionBean {
}
