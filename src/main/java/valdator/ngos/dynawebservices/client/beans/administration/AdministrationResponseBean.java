package valdator.ngos.dynawebservices.client.beans.administration;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;

/**
 * Answer of the administration calls that return nothing but errors.
 */
public class AdministrationResponseBean extends DynaGenericResponseBean {
}
