package valdator.agceptit.dynawebservices.client.metadb.beans;

/**
 * A MetaDb property entry as it travels: its values besides name and id.
 */
public class MetaDbPropertyEntryBean extends MetaDbPropertyElementBean {

  private String[]                  value         = null;

  public MetaDbPropertyEntryBean() {
  }

  public String[] getValue() {
    return value;
  }

  public void setValue(String[] value) {
    this.value = value;
  }

}
