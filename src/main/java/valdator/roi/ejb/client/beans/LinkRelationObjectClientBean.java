package valdator.roi.ejb.client.beans;

public class LinkRelationObjectClientBean extends AllocationRelationObjectClientBean {

	public static String CLASS_NAME = "LINKRELATIONOBJECT";

	public LinkRelationObjectClientBean() {
	}
}
