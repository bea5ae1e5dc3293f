/*
 * Definition for creating wiki folders. The one-argument constructor fixes the class to
 * D4WWIKIFOLDER, and the setter stores the mount point under the folder bean's attribute name.
 */
package valdator.desk4web.wiki.ejb.client.beans;

import valdator.roi.ejb.client.beans.FolderObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

/**
 * Definition for D4w objects
 */
public class D4wWikiFolderClientBeanDefinition extends FolderObjectClientBeanDefinition implements Serializable {
	public D4wWikiFolderClientBeanDefinition(SessionController ctr)
			throws Exception {
		super(ctr, D4wWikiFolderClientBean.CLASS_NAME);
	}

	/**
	 * Passes any given class name through unchanged to FolderObjectClientBeanDefinition.
	 */
	public D4wWikiFolderClientBeanDefinition(SessionController ctr, String className) throws Exception {
		super(ctr, className);
	}

    public void setWikiMountPoint(GlobalObjectClientBean value)
            throws Exception {
        // Uses the folder bean's constant, so the value is found by
        // D4wWikiFolderClientBean.getWikiMountPoint.
        setAttribute(D4wWikiFolderClientBean.WIKIMOUNTPOINT_ATTRIBUTE, AttributeValue
                .newAttributeValueObject(value));
    }
}
