/*
 * Decides which definition is used when a project time folder is created. Both getCreateDefinition
 * overloads end in getFolderObjectCreateDefinition, which returns a new
 * D4wProjectTimeFolderClientBeanDefinition for the session. D4wProjectTimeFolderCallBack casts the
 * definition to that type before creation and sets its area name, so that cast depends on the type
 * returned here.
 */
package valdator.desk4web.projecttime.ejb.client.beans;

import valdator.roi.ejb.client.beans.ClassObjectClientBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.sessionfacade.beans.GlobalObjectSessionFacade;

import java.io.Serializable;

/**
 * This is the BO class for D4W PROJECT TIME FOLDER.<br>
 * You can override the appropriate methods of this class for your needs.
 */
public class D4wProjectTimeFolderClientBean extends FolderObjectClientBean
	implements Serializable {

   /**
    * Class key passed by D4wProjectTimeFolderClientBeanDefinition's single-argument constructor to
    * its base.
    */
   public static String CLASS_NAME = "D4WPROJECTTIMEFOLDER";

   @Override
   public SuperObjectClientBeanDefinition getNewDefinition(
	    SessionController sessionController) throws Exception {
      return new D4wProjectTimeFolderClientBeanDefinition(sessionController);
   }

   /**
    * The session facade argument is not used; only the session controller reaches the new
    * definition.
    */
   @Override
   public SuperObjectClientBeanDefinition getFolderObjectCreateDefinition(
	    SessionController sessionController,
	    GlobalObjectSessionFacade sessionFacade) throws Exception {
      return new D4wProjectTimeFolderClientBeanDefinition(sessionController);
   }

   @Override
   public SuperObjectClientBeanDefinition getCreateDefinition(
	    SessionController sessionController, ClassObjectClientBean co,
	    GlobalObjectClientBeanDefinition currentDef) throws Exception {
      // Delegates with no selected folder, so only the class-name test in the four-argument
      // overload can succeed.
      return this.getCreateDefinition(sessionController, co, null, currentDef);
   }

   @Override
   public SuperObjectClientBeanDefinition getCreateDefinition(
	    SessionController sessionController, ClassObjectClientBean clazz,
	    GlobalObjectClientBean selectedFolder,
	    GlobalObjectClientBeanDefinition currentDef) throws Exception {
      // Example: a class named FolderObjectClientBean.CLASS_NAME in any letter case, or a project
      // time folder as the selected folder, gives a folder definition; any other class with no
      // selected folder falls through.
      if (clazz.getName().equalsIgnoreCase(FolderObjectClientBean.CLASS_NAME)
	      || (selectedFolder != null && selectedFolder instanceof D4wProjectTimeFolderClientBean)) {
	 return this.getFolderObjectCreateDefinition(sessionController, null);
      }
      // A null result means this bean offers no create definition for the requested class.
      return null;
   }
}
