/*
 * Builds the definition from which a MENUENTRY object is created, letting callers preset sort
 * order, text key and action command beforehand. Each setter wraps its value with AttributeValue
 * and stores it under the attribute names declared in MenuEntryClientBean, so the bean and its
 * definition use the same keys.
 */
package valdator.roiwebui.ejb.client.beans;

import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

public class MenuEntryClientBeanDefinition extends valdator.roi.ejb.client.beans.FolderObjectClientBeanDefinition
		implements Serializable
{
	public MenuEntryClientBeanDefinition(SessionController sessionController) throws Exception
	{
		super(sessionController, MenuEntryClientBean.CLASS_NAME);
	}

	/**
	 * Subclass definitions such as MenuGroupClientBeanDefinition call this form so that their own
	 * class name is passed up instead of MENUENTRY.
	 */
	public MenuEntryClientBeanDefinition(SessionController sessionController, String className) throws Exception
	{
		super(sessionController, className);
	}

	public void setSortorder(long value) throws Exception
	{
		this.setAttribute(valdator.roiwebui.ejb.client.beans.MenuEntryClientBean.SORTORDER_ATTRIBUTE,
				AttributeValue.newAttributeValueObject(value));
	}

	public void setTextKey(String value) throws Exception
	{
		this.setAttribute(valdator.roiwebui.ejb.client.beans.MenuEntryClientBean.TEXTKEY_ATTRIBUTE,
				AttributeValue.newAttributeValueObject(value));
	}

	public void setActionCommand(String value) throws Exception
	{
		this.setAttribute(valdator.roiwebui.ejb.client.beans.MenuEntryClientBean.ACTIONCOMMAND_ATTRIBUTE,
				AttributeValue.newAttributeValueObject(value));
	}
}
