package valdator.ngos.dynawebservices.client.beans.common;

/**
 * One object of a listing: its id, name, class, path, the depth it was found at and the values of
 * the requested attributes.
 */
public class ItemBean {
	private Long objectId = null;
	private String name = null;
	private String className = null;
	private String fullPath = null;
	private int depth = 0;
	private String[] attributeNames = null;
	private String[] attributeValues = null;

	public Long getObjectId() {
		return objectId;
	}

	public void setObjectId(Long objectId) {
		this.objectId = objectId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getFullPath() {
		return fullPath;
	}

	public void setFullPath(String fullPath) {
		this.fullPath = fullPath;
	}

	public int getDepth() {
		return depth;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	public String[] getAttributeNames() {
		return attributeNames;
	}

	public void setAttributeNames(String[] attributeNames) {
		this.attributeNames = attributeNames;
	}

	public String[] getAttributeValues() {
		return attributeValues;
	}

	public void setAttributeValues(String[] attributeValues) {
		this.attributeValues = attributeValues;
	}
}
