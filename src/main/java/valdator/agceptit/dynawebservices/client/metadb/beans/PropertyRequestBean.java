/*
 * Request that wraps a property identifier. The accessor uses it both to fetch one property and to
 * list the elements of a bundle.
 */
package valdator.agceptit.dynawebservices.client.metadb.beans;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.agceptit.metadb.client.beans.PropertyIdentifierBean;

public class PropertyRequestBean extends DynaGenericRequestBean {
  private PropertyIdentifierBean    identifier = null;

  public PropertyIdentifierBean getIdentifier() {
    return identifier;
  }

  public void setIdentifier(PropertyIdentifierBean identifier) {
    this.identifier = identifier;
  }
}
