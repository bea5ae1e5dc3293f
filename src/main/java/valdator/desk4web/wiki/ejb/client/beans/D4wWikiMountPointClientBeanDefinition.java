package valdator.desk4web.wiki.ejb.client.beans;

import valdator.roi.ejb.client.beans.FolderObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

/**
 * Definition for D4wWikiMountPoint objects
 */
public class D4wWikiMountPointClientBeanDefinition extends FolderObjectClientBeanDefinition implements Serializable {
	/**
	 * Uses class name D4WWIKIMOUNTPOINT, matching D4wWikiMountPointClientBean.getNewDefinition.
	 */
	public D4wWikiMountPointClientBeanDefinition(SessionController ctr)
			throws Exception {
		super(ctr, D4wWikiMountPointClientBean.CLASS_NAME);
	}
}
