/*
 * Folder-object session facade whose constructor lets the parent set up with the session
 * controller, then replaces the inherited gosfc's client bean definition with a mount-point one.
 */
package valdator.desk4web.wiki.sessionfacade.beans;

import valdator.desk4web.wiki.ejb.client.beans.D4wWikiMountPointClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.sessionfacade.beans.FolderObjectSessionFacade;

public class D4wWikiMountPointSessionFacade extends FolderObjectSessionFacade {

  public D4wWikiMountPointSessionFacade(SessionController sessionController) throws Exception {
    super(sessionController);

    gosfc.setGlobalObjectClientBeanDefinition(new D4wWikiMountPointClientBeanDefinition(sessionController));
  }

}
