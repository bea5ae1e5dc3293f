package valdator.roi.ejb.client.beans;

public class FirstAssociatedRelationObjectClientBean extends RelationObjectClientBean {

	public static String CLASS_NAME = "FIRSTASSOCIATEDRELATIONOBJECT";

	public FirstAssociatedRelationObjectClientBean() {
	}
}
