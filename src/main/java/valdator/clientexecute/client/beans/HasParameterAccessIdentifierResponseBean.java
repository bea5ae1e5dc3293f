/*
 * Response bean carrying one array of boolean flags; it stays null until set, and the bean does
 * not check its length.
 */
package valdator.clientexecute.client.beans;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;

public class HasParameterAccessIdentifierResponseBean extends DynaGenericResponseBean {
   private boolean[] hasIdentifiers;

public boolean[] getHasIdentifiers() {
  return hasIdentifiers;
}

public void setHasIdentifiers(boolean[] hasIdentifiers) {
  this.hasIdentifiers = hasIdentifiers;
}

}
