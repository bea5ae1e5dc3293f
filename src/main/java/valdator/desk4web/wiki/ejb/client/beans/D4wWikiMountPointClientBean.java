package valdator.desk4web.wiki.ejb.client.beans;

import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.sessionfacade.beans.GlobalObjectSessionFacade;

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

	/**
	 * Folders created in a mount point through a facade that takes the class from it are wiki folders.
	 */
	@Override
	public SuperObjectClientBeanDefinition getFolderObjectCreateDefinition(SessionController sessionController,
			GlobalObjectSessionFacade facade) throws Exception {
		return new D4wWikiFolderClientBeanDefinition(sessionController);
	}

	/**
	 * Files created in a mount point through a facade that takes the class from it are wiki files.
	 */
	@Override
	public SuperObjectClientBeanDefinition getFileObjectCreateDefinition(SessionController sessionController) throws Exception {
		return new D4wWikiFileClientBeanDefinition(sessionController);
	}
}
