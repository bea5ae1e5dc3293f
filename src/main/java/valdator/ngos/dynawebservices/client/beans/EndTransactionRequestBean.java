package valdator.ngos.dynawebservices.client.beans;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;

/**
 * Commits the transaction named by the inherited transaction id.
 */
public class EndTransactionRequestBean extends DynaGenericRequestBean {
}
