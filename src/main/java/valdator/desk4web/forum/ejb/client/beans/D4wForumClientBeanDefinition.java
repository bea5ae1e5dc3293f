/*
 * Definition for creating forum beans. It binds to the D4WFORUM class name by default and has
 * setters for the same attributes as D4wForumClientBean, under the same keys.
 */
package valdator.desk4web.forum.ejb.client.beans;

import valdator.roi.ejb.client.beans.FileObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

public class D4wForumClientBeanDefinition extends
		FileObjectClientBeanDefinition implements Serializable {

	/**
	 * D4wForumClientBean.getNewDefinition uses this constructor, which binds the definition to
	 * D4wForumClientBean.CLASS_NAME.
	 */
	public D4wForumClientBeanDefinition(SessionController sessionController)
			throws Exception {
		super(sessionController, D4wForumClientBean.CLASS_NAME);
	}

	/**
	 * Hands any given class name straight to the file-object base definition.
	 */
	public D4wForumClientBeanDefinition(SessionController sessionController,
			String className) throws Exception {
		super(sessionController, className);
	}

	/**
	 * Each setter wraps its value in an AttributeValue under a key declared in D4wForumClientBean,
	 * the same keys that the bean's getters read.
	 */
	public void setUserName(String value) throws Exception {
		setAttribute(D4wForumClientBean.USERNAME_ATTRIBUTE,
				AttributeValue.newAttributeValueObject(value));
	}

	public void setSubject(String value) throws Exception {
		setAttribute(D4wForumClientBean.SUBJECT_ATTRIBUTE,
				AttributeValue.newAttributeValueObject(value));
	}

	public void setText(String value) throws Exception {
		setAttribute(D4wForumClientBean.TEXT_ATTRIBUTE,
				AttributeValue.newAttributeValueObject(value));
	}

	public void setDatefrom(java.util.Date value) throws Exception {
		setAttribute(D4wForumClientBean.DATEFROM_ATTRIBUTE,
				AttributeValue.newAttributeValueObject(value));
	}

	public void setDateto(java.util.Date value) throws Exception {
		setAttribute(D4wForumClientBean.DATETO_ATTRIBUTE,
				AttributeValue.newAttributeValueObject(value));
	}

	public void setPrioritaet(String value) throws Exception {
		setAttribute(D4wForumClientBean.PRIORITAET_ATTRIBUTE,
				AttributeValue.newAttributeValueObject(value));
	}
}
