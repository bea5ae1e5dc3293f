package valdator.agceptit.dynawebservices.client.metadb.beans;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;

/**
 * A listed MetaDb bundle: its id and its elements, each an entry or a bundle.
 */
public class ListPropertyResponseBean extends DynaGenericResponseBean {
  private String                    id               = null;

  private MetaDbPropertyElementBean[] propertyElements = null;

  /**
   * Never set: declared (without accessors) only so that the client, which maps the classes of the
   * declared fields, maps the two kinds of elements the array carries.
   */
  private MetaDbPropertyEntryBean   entryElement     = null;

  private MetaDbPropertyBundleBean  bundleElement    = null;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public MetaDbPropertyElementBean[] getPropertyElements() {
    return propertyElements;
  }

  public void setPropertyElements(MetaDbPropertyElementBean[] propertyElements) {
    this.propertyElements = propertyElements;
  }
}
