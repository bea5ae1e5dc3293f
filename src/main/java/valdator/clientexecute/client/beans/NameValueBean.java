package valdator.clientexecute.client.beans;

/**
 * An entry of a choice list: the name it shows and the value it stands for.
 */
public class NameValueBean {
  private String name = null;
  private Object value = null;

  public NameValueBean(String name, Object value) {
    this.name = name;
    this.value = value;
  }

  public Object getValue() {
    return value;
  }

  /**
   * The name, which a combo box shows.
   */
  public String toString() {
    return name;
  }
}
