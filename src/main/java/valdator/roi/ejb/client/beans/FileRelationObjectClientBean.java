package valdator.roi.ejb.client.beans;

public class FileRelationObjectClientBean extends AllocationRelationObjectClientBean {

	public static String CLASS_NAME = "FILERELATIONOBJECT";

	public FileRelationObjectClientBean() {
	}
}
