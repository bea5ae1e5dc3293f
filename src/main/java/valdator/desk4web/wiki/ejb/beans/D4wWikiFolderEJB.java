/*
 * Session bean that reuses FolderObjectEJB unchanged for wiki folder objects.
 */
package valdator.desk4web.wiki.ejb.beans;

import valdator.roi.ejb.beans.FolderObjectEJB;

import javax.ejb.SessionBean;

public class D4wWikiFolderEJB extends FolderObjectEJB implements SessionBean {
}
