/*
 * Response to a single-property fetch: the entry found plus an id. Both stay null until set. The
 * accessor copies them into a GetPropertyBean and treats a null entry as "no entry".
 */
package valdator.agceptit.dynawebservices.client.metadb.beans;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;

public class GetPropertyResponseBean extends DynaGenericResponseBean {
  private MetaDbPropertyEntryBean   propertyEntry = null;
  private String                    id            = null;

  public MetaDbPropertyEntryBean getPropertyEntry() {
    return propertyEntry;
  }

  public void setPropertyEntry(MetaDbPropertyEntryBean propertyEntry) {
    this.propertyEntry = propertyEntry;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }
}
