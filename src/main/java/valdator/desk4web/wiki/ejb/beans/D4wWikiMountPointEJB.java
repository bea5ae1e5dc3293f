/*
 * Session bean for wiki mount points, built on FolderObjectEJB unchanged.
 */
package valdator.desk4web.wiki.ejb.beans;

import valdator.roi.ejb.beans.FolderObjectEJB;

import javax.ejb.SessionBean;

public class D4wWikiMountPointEJB extends FolderObjectEJB implements SessionBean {
}
