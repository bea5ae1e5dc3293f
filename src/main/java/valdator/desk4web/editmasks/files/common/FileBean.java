package valdator.desk4web.editmasks.files.common;

/**
 * One file related to the edited object, as the Files tab lists it: its id and name.
 */
public class FileBean {

    private String objectId = null;

    private String name = null;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
