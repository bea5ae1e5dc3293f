/*
 * Definition for creating wiki file objects. The one-argument constructor fixes the class to
 * D4WWIKIFILE. The setters store mount point and version under the same attribute names the client
 * bean reads.
 */
package valdator.desk4web.wiki.ejb.client.beans;

import valdator.roi.ejb.client.beans.FileObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

/**
 * Definition for D4wWikiFile objects
 */
public class D4wWikiFileClientBeanDefinition extends FileObjectClientBeanDefinition implements Serializable {
	public D4wWikiFileClientBeanDefinition(SessionController ctr)
			throws Exception {
		super(ctr, D4wWikiFileClientBean.CLASS_NAME);
	}

	/**
	 * Passes any class name through unchanged to the base definition.
	 */
	public D4wWikiFileClientBeanDefinition(SessionController ctr, String className) throws Exception {
		super(ctr, className);
	}

    public void setWikiMountPoint(GlobalObjectClientBean value)
            throws Exception {
        // Uses the client bean's constant, so values set here are found by
        // D4wWikiFileClientBean.getWikiMountPoint.
        setAttribute(D4wWikiFileClientBean.WIKIMOUNTPOINT_ATTRIBUTE, AttributeValue
                .newAttributeValueObject(value));
    }

    public void setWikiVersion(String value)
            throws Exception {
        setAttribute(D4wWikiFileClientBean.WIKIVERSION_ATTRIBUTE, AttributeValue
                .newAttributeValueObject(value));
    }
}
