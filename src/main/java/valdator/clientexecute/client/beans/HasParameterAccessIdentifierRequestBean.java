package valdator.clientexecute.client.beans;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;

/**
 * Request naming the parameter access identifiers to check for the login user.
 */
public class HasParameterAccessIdentifierRequestBean extends DynaGenericRequestBean {
  private String[] identifiers = null;

  public String[] getIdentifiers() {
    return identifiers;
  }
  public void setIdentifiers(String[] identifiers) {
    this.identifiers = identifiers;
  }
}
