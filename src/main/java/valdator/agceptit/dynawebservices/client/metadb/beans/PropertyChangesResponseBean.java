/*
 * Response listing the ids of changed properties. getPropertyChanges hands this array to its
 * caller unchanged, so it may be null.
 */
package valdator.agceptit.dynawebservices.client.metadb.beans;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;

public class PropertyChangesResponseBean extends DynaGenericResponseBean {
  private String[]                  changedIds = null;

  public String[] getChangedIds() {
    return changedIds;
  }

  public void setChangedIds(String[] changedIds) {
    this.changedIds = changedIds;
  }
}
