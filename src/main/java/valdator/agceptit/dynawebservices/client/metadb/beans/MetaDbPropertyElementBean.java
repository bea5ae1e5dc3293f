package valdator.agceptit.dynawebservices.client.metadb.beans;

/**
 * An element of a listed MetaDb bundle as it travels: its name and the server's id of it. Its
 * subclass tells an entry from a bundle.
 */
public class MetaDbPropertyElementBean {

  private String                    name          = null;

  private String                    id            = null;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

}
