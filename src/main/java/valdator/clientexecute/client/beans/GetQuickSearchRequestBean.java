/*
 * Request bean adding nothing to the inherited generic request; its constructor only calls the
 * superclass one.
 */
package valdator.clientexecute.client.beans;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;

public class GetQuickSearchRequestBean extends DynaGenericRequestBean {

  public GetQuickSearchRequestBean() {
    super();
  }
  
}
