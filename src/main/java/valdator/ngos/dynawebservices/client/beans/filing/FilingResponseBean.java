package valdator.ngos.dynawebservices.client.beans.filing;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;

/**
 * Answer of the filing calls that return nothing but errors.
 */
public class FilingResponseBean extends DynaGenericResponseBean {
}
