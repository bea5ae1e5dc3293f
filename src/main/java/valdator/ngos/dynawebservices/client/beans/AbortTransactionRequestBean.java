package valdator.ngos.dynawebservices.client.beans;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;

/**
 * Rolls back the transaction named by the inherited transaction id.
 */
public class AbortTransactionRequestBean extends DynaGenericRequestBean {
}
