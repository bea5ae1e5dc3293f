package valdator.roiwebui.editmasks.common.actionforms;

/**
 * One hit of an object, folder or user search: the object's id and its label.
 */
public class ObjectSearchItem {

	private Long id = null;

	private String name = null;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
