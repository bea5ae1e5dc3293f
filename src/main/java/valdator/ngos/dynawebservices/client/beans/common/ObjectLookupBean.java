package valdator.ngos.dynawebservices.client.beans.common;

/**
 * Names an object by id, by full path, or by name and class; the first one given is used.
 */
public class ObjectLookupBean {
	private Long objectId = null;
	private String fullPath = null;
	private String name = null;
	private String className = null;

	public Long getObjectId() {
		return objectId;
	}

	public void setObjectId(Long objectId) {
		this.objectId = objectId;
	}

	public String getFullPath() {
		return fullPath;
	}

	public void setFullPath(String fullPath) {
		this.fullPath = fullPath;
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

	public String toString() {
		return "[objectId=" + objectId + ", fullPath=" + fullPath + ", name=" + name + ", className=" + className + "]";
	}
}
