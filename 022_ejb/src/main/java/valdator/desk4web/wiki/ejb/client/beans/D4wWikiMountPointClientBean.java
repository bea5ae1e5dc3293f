package valdator.desk4web.wiki.ejb.client.beans;

import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

/**
 * D4wWikiMountPoint object: the top folder of a wiki. Wiki folders and files below it name it as
 * their mount point.
 */
public class D4wWikiMountPointClientBean extends FolderObjectClientBean implements Serializable
{
	/**
	 * Class name
	 */
	public static String CLASS_NAME = "D4WWIKIMOUNTPOINT";

	/**
	 * New definitions carry the class name D4WWIKIMOUNTPOINT.
	 */
	@Override
	public SuperObjectClientBeanDefinition getNewDefinition(SessionController sessionController)
			throws Exception {
		return new D4wWikiMountPointClientBeanDefinition(sessionController);
	}
}
