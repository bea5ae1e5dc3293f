package valdator.ngos.dynawebservices.client.beans.test;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;

/**
 * Answer of the attachment test.
 */
public class TestAttachmentResponseBean extends DynaGenericResponseBean {
}
