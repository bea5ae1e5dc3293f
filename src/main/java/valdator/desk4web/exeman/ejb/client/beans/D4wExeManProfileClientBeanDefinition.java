/*
 * Definition bean for profile folders. The profile callback's before-create hook casts to this
 * type.
 */
package valdator.desk4web.exeman.ejb.client.beans;

public class D4wExeManProfileClientBeanDefinition extends valdator.roi.ejb.client.beans.FolderObjectClientBeanDefinition implements java.io.Serializable {

// Constructor 
	public D4wExeManProfileClientBeanDefinition(valdator.roi.ejb.common.SessionController sessionController) throws Exception {
		// Uses the profile class as the default class name.
		super(sessionController, D4wExeManProfileClientBean.CLASS_NAME);
		}

// Constructor with CLASS_NAME
	public D4wExeManProfileClientBeanDefinition(valdator.roi.ejb.common.SessionController sessionController, String className) throws Exception {
		super(sessionController, className);
	}

}
