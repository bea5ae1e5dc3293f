package valdator.documentservice.client.beans;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;

/**
 * The request of the document service's login.
 */
public class DocumentServiceLoginRequestBean extends DynaGenericRequestBean
{
}
