package valdator.desk4web.projecttime.ejb.client.beans;

import valdator.roi.ejb.client.beans.FolderObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

/**
 * This is the BO Definition class for <br>
 * D4W PROJECT TIME FOLDER<br>
 * You can override the appropriate methods of this class for your needs.
 */
public class D4wProjectTimeFolderClientBeanDefinition extends
	FolderObjectClientBeanDefinition implements Serializable {

   /**
    * Binds the definition to D4wProjectTimeFolderClientBean.CLASS_NAME;
    * D4wProjectTimeFolderCallBack casts create definitions to this type before setting the area
    * name.
    */
   public D4wProjectTimeFolderClientBeanDefinition(
	    SessionController sessionController) throws Exception {
      super(sessionController, D4wProjectTimeFolderClientBean.CLASS_NAME);
   }

   public D4wProjectTimeFolderClientBeanDefinition(
	    SessionController sessionController, String name) throws Exception {
      super(sessionController, name);
   }

}
