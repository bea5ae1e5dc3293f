package valdator.desk4web.projecttime.ejb.callback;

import valdator.desk4web.projecttime.ejb.client.beans.D4wProjectTimeFolderClientBeanDefinition;
import valdator.roi.ejb.callback.CustomFolderObjectCallBack;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

/**
 * This is the CallBack class for D4W PROJECT TIME FOLDER.<br>
 * You can override the appropriate methods of this class for your needs.
 */
public class D4wProjectTimeFolderCallBack extends CustomFolderObjectCallBack {

   /**
    * Sets the area name before the inherited create step runs; the cast throws ClassCastException
    * unless the definition is a D4wProjectTimeFolderClientBeanDefinition.
    */
   public void executeBeforeCreate(SessionController sessionController,
	    SuperObjectClientBeanDefinition definition) throws Exception {
      ((D4wProjectTimeFolderClientBeanDefinition) definition).setAreaName("ProjectTimeFolder");
      super.executeBeforeCreate(sessionController, definition);
   }
}
