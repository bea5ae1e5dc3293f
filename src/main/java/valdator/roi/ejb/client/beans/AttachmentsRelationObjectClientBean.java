package valdator.roi.ejb.client.beans;

public class AttachmentsRelationObjectClientBean extends AllocationRelationObjectClientBean {

	public static String CLASS_NAME = "ATTACHMENTSRELATIONOBJECT";

	public AttachmentsRelationObjectClientBean() {
	}
}
