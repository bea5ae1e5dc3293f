package valdator.roi.ejb.client.beans;

public class MediaRelationObjectClientBean extends AllocationRelationObjectClientBean {

	public static String CLASS_NAME = "MEDIARELATIONOBJECT";

	public MediaRelationObjectClientBean() {
	}
}
