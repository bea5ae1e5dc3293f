package valdator.ngos.dynawebservices.client.beans;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;

/**
 * The answer to ending or aborting a transaction; it carries only the inherited fields.
 */
public class TransactionResponseBean extends DynaGenericResponseBean {
}
