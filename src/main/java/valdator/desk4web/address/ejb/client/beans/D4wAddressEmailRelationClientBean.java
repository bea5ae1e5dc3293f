/*
 * Relation object type whose CLASS_NAME D4wAddressEmailClientBean.getMyContainer uses to reach the
 * container of an e-mail entry; getNewDefinition returns the matching definition.
 */
package valdator.desk4web.address.ejb.client.beans;

public class D4wAddressEmailRelationClientBean extends valdator.roi.ejb.client.beans.AllocationRelationObjectClientBean implements java.io.Serializable {

	public static String CLASS_NAME = "D4WADDRESSEMAILRELATION";

	public valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition getNewDefinition(valdator.roi.ejb.common.SessionController sessionController) throws Exception {
		return new D4wAddressEmailRelationClientBeanDefinition(sessionController);
	}

}
