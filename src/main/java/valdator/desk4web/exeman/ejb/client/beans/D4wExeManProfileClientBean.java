/*
 * Client-side bean for profile folders. It adds no attributes of its own, only its class name and
 * a matching definition factory.
 */
package valdator.desk4web.exeman.ejb.client.beans;

public class D4wExeManProfileClientBean extends valdator.roi.ejb.client.beans.FolderObjectClientBean implements java.io.Serializable {
	public static String CLASS_NAME = "D4WEXEMANPROFILE";


	// get the defintion bean of this class
	public valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition getNewDefinition(valdator.roi.ejb.common.SessionController sessionController) throws Exception {
		// Each call returns a new definition bound to the given session.
		return new valdator.desk4web.exeman.ejb.client.beans.D4wExeManProfileClientBeanDefinition(sessionController);
	}


}
