package valdator.ngos.dynawebservices.client.beans.object;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;

/**
 * Request for the names of all classes.
 */
public class ClassObjectRequestBean extends DynaGenericRequestBean {
}
