/*
 * Client-side view of a MENUENTRYMAIN object, with typed getters and setters for sort order, text
 * key and parameter identifier. Each accessor goes through the inherited setAttribute or
 * getAttribute, with values wrapped in AttributeValue. getNewDefinition hands out a
 * MenuEntryMainClientBeanDefinition, which writes to the same SORTORDER and TEXTKEY names, so a
 * value preset on the definition is the one these getters read back.
 */
package valdator.roiwebui.ejb.client.beans;

import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.SessionController;

public class MenuEntryMainClientBean extends valdator.roi.ejb.client.beans.FolderObjectClientBean implements
		java.io.Serializable
{
	// Klassen Zuordnung
	public static String CLASS_NAME = "MENUENTRYMAIN";

	// Namen der Attribute
	public static final String SORTORDER_ATTRIBUTE = "SORTORDER";
	public static final String TEXTKEY_ATTRIBUTE = "TEXTKEY";
	public static final String PARAMETERIDENTIFIER_ATTRIBUTE = "PARAMETERIDENTIFIER";

	public MenuEntryMainClientBean()
	{
		super();
	}

	/**
	 * The returned definition's one-argument constructor passes this class's CLASS_NAME, so
	 * objects created from it get the class MENUENTRYMAIN.
	 */
	@Override
	public SuperObjectClientBeanDefinition getNewDefinition(SessionController sessionController) throws Exception
	{
		return (new MenuEntryMainClientBeanDefinition(sessionController));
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

	/**
	 * Before create, PortalMenuEntryMainCallBack fills SORTORDER with the definition's id when no
	 * value is present, so portal main entries always carry a sort order to read here.
	 */
	public long getSortorder() throws Exception
	{
		return this.getAttribute(valdator.roiwebui.ejb.client.beans.MenuEntryMainClientBean.SORTORDER_ATTRIBUTE)
				.getLong();
	}

	public String getTextKey() throws Exception
	{
		return this.getAttribute(valdator.roiwebui.ejb.client.beans.MenuEntryMainClientBean.TEXTKEY_ATTRIBUTE)
				.getString();
	}

	public void setParameterIdentifier(String value) throws Exception
	{
		this.setAttribute(valdator.roiwebui.ejb.client.beans.MenuEntryMainClientBean.PARAMETERIDENTIFIER_ATTRIBUTE,
				AttributeValue.newAttributeValueObject(value));
	}

	public String getParameterIdentifier() throws Exception
	{
		return this
				.getAttribute(valdator.roiwebui.ejb.client.beans.MenuEntryMainClientBean.PARAMETERIDENTIFIER_ATTRIBUTE)
				.getString();
	}

}
