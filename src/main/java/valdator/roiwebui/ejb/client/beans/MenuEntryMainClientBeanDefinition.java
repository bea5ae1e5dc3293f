/*
 * Definition used to create MENUENTRYMAIN objects. Callers may preset SORTORDER and TEXTKEY, each
 * wrapped by AttributeValue under the names declared in MenuEntryMainClientBean.
 */
package valdator.roiwebui.ejb.client.beans;

import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.SessionController;

public class MenuEntryMainClientBeanDefinition extends
		valdator.roi.ejb.client.beans.FolderObjectClientBeanDefinition implements java.io.Serializable
{
	public MenuEntryMainClientBeanDefinition(SessionController sessionController) throws Exception
	{
		super(sessionController, MenuEntryMainClientBean.CLASS_NAME);
	}

	/**
	 * Lets a subclass pass its own class name in place of MENUENTRYMAIN.
	 */
	public MenuEntryMainClientBeanDefinition(SessionController sessionController, String className)
			throws Exception
	{
		super(sessionController, className);
	}

	public void setSortorder(long value) throws Exception
	{
		this.setAttribute(valdator.roiwebui.ejb.client.beans.MenuEntryMainClientBean.SORTORDER_ATTRIBUTE,
				AttributeValue.newAttributeValueObject(value));
	}

	public void setTextKey(String value) throws Exception
	{
		this.setAttribute(valdator.roiwebui.ejb.client.beans.MenuEntryMainClientBean.TEXTKEY_ATTRIBUTE,
				AttributeValue.newAttributeValueObject(value));
	}
}
