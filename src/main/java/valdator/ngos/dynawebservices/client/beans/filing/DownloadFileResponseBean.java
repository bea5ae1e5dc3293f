package valdator.ngos.dynawebservices.client.beans.filing;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;

/**
 * Answer of a download; the content went to the HTTP response.
 */
public class DownloadFileResponseBean extends DynaGenericResponseBean {
}
