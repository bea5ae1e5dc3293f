/*
 * Relation object type whose CLASS_NAME D4wAddressDataClientBean.getMyContainer uses to find the
 * container linked to an address record; getNewDefinition returns the matching definition.
 */
package valdator.desk4web.address.ejb.client.beans;

public class D4wAddressDataRelationClientBean extends valdator.roi.ejb.client.beans.AllocationRelationObjectClientBean implements java.io.Serializable {

	public static String CLASS_NAME = "D4WADDRESSDATARELATION";

	public valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition getNewDefinition(valdator.roi.ejb.common.SessionController sessionController) throws Exception {
		return new D4wAddressDataRelationClientBeanDefinition(sessionController);
	}

}
