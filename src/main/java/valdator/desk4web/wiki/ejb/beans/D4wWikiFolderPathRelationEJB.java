/*
 * Session bean that reuses FolderPathRelationObjectEJB unchanged for wiki folder path relations.
 */
package valdator.desk4web.wiki.ejb.beans;

import valdator.roi.ejb.beans.FolderPathRelationObjectEJB;

import javax.ejb.SessionBean;

public class D4wWikiFolderPathRelationEJB extends FolderPathRelationObjectEJB implements SessionBean {
}
