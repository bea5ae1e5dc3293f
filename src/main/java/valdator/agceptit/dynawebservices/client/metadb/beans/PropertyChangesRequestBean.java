/*
 * Request for changed property ids; it adds nothing to the generic request.
 */
package valdator.agceptit.dynawebservices.client.metadb.beans;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;

public class PropertyChangesRequestBean extends DynaGenericRequestBean {
}
