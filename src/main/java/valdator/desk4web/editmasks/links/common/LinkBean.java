package valdator.desk4web.editmasks.links.common;

/**
 * One link related to the edited object, as the Links tab lists it: its id, address and
 * description.
 */
public class LinkBean {

    private String objectId = null;

    private String link = null;

    private String description = null;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
