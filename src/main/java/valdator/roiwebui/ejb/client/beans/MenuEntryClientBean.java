package valdator.roiwebui.ejb.client.beans;

import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * Client view of a MENUENTRY object. Each accessor reads or writes exactly one named attribute
 * through the inherited setAttribute and getAttribute.
 */
public class MenuEntryClientBean extends valdator.roi.ejb.client.beans.FolderObjectClientBean implements Serializable
{
	// Klassen Zuordnung
	public static String CLASS_NAME = "MENUENTRY";

	// Namen der Attribute
	public static final String SORTORDER_ATTRIBUTE = "SORTORDER";
	public static final String TEXTKEY_ATTRIBUTE = "TEXTKEY";
	public static final String ACTIONCOMMAND_ATTRIBUTE = "ACTIONCOMMAND";
	public static final String PARAMETERIDENTIFIER_ATTRIBUTE = "PARAMETERIDENTIFIER";
	public static final String PARAMETERNAMES_ATTRIBUTE = "PARAMETERNAMES";
	public static final String PARAMETERVALUES_ATTRIBUTE = "PARAMETERVALUES";
	/**
	 * The TRANS attributes hold the transient parameters. They are stored apart from
	 * PARAMETERNAMES and PARAMETERVALUES and mapped on their own by getTransParameterHash.
	 */
	public static final String TRANSPARAMETERNAMES_ATTRIBUTE = "TRANSPARAMETERNAMES";
	public static final String TRANSPARAMETERVALUES_ATTRIBUTE = "TRANSPARAMETERVALUES";
	public static final String ACTION_ATTRIBUTE = "ACTION";

	public MenuEntryClientBean()
	{
		super();
	}

	/**
	 * Each subclass overrides this with its own definition type; without that override a subclass
	 * would create MENUENTRY definitions.
	 */
	@Override
	public SuperObjectClientBeanDefinition getNewDefinition(SessionController sessionController) throws Exception
	{
		return (new MenuEntryClientBeanDefinition(sessionController));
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

	public long getSortorder() throws Exception
	{
		return this.getAttribute(valdator.roiwebui.ejb.client.beans.MenuEntryClientBean.SORTORDER_ATTRIBUTE).getLong();
	}

	public String getTextKey() throws Exception
	{
		return this.getAttribute(valdator.roiwebui.ejb.client.beans.MenuEntryClientBean.TEXTKEY_ATTRIBUTE).getString();
	}

	public void setParameterIdentifier(String value) throws Exception
	{
		this.setAttribute(valdator.roiwebui.ejb.client.beans.MenuEntryClientBean.PARAMETERIDENTIFIER_ATTRIBUTE,
				AttributeValue.newAttributeValueObject(value));
	}

	public String getParameterIdentifier() throws Exception
	{
		return this
				.getAttribute(valdator.roiwebui.ejb.client.beans.MenuEntryClientBean.PARAMETERIDENTIFIER_ATTRIBUTE)
				.getString();
	}

	public String getAction() throws Exception
	{
		return this.getAttribute(valdator.roiwebui.ejb.client.beans.MenuEntryClientBean.ACTION_ATTRIBUTE).getString();
	}

	/**
	 * Setzt alle Namen der übermittelten Parameter. Es füllt nicht die Values.
	 */
	public void setParameterNames(String[] value) throws Exception
	{
		this.setAttribute(valdator.roiwebui.ejb.client.beans.MenuEntryClientBean.PARAMETERNAMES_ATTRIBUTE,
				AttributeValue.newAttributeValueObject(value));
	}

	/**
	 * Liefert ein String[] mit allen Paramternamen falls vorhanden. Ansonsten
	 * null
	 */
	public String[] getParameterNames() throws Exception
	{
		// Unlike the scalar getters, array reads pass this bean's sessionController to
		// getStringArrayObject.
		String[] result = this
				.getAttribute(valdator.roiwebui.ejb.client.beans.MenuEntryClientBean.PARAMETERNAMES_ATTRIBUTE)
				.getStringArrayObject(this.sessionController);
		return result;
	}

	/**
	 * Setzt alle Werte der übermittelten Parameter.
	 */
	public void setParameterValues(String[] value) throws Exception
	{
		this.setAttribute(valdator.roiwebui.ejb.client.beans.MenuEntryClientBean.PARAMETERVALUES_ATTRIBUTE,
				AttributeValue.newAttributeValueObject(value));
	}

	/**
	 * Liefert ein Array mit allen Werten der übergebenen Parameter falls
	 * vorhanden. Ansonsten null.
	 */
	public String[] getParameterValues() throws Exception
	{
		String[] result = this
				.getAttribute(valdator.roiwebui.ejb.client.beans.MenuEntryClientBean.PARAMETERVALUES_ATTRIBUTE)
				.getStringArrayObject(this.sessionController);
		return result;
	}

	/**
	 * Setzt alle Namen der Transienten übermittelten Parameter. Es füllt nicht
	 * die Values.
	 */
	public void setTransParameterNames(String[] value) throws Exception
	{
		this.setAttribute(valdator.roiwebui.ejb.client.beans.MenuEntryClientBean.TRANSPARAMETERNAMES_ATTRIBUTE,
				AttributeValue.newAttributeValueObject(value));
	}

	/**
	 * Liefert ein String[] mit allen transienten Paramternamen falls vorhanden.
	 * Ansonsten null
	 */
	public String[] getTransParameterNames() throws Exception
	{
		String[] result = this
				.getAttribute(valdator.roiwebui.ejb.client.beans.MenuEntryClientBean.TRANSPARAMETERNAMES_ATTRIBUTE)
				.getStringArrayObject(this.sessionController);
		return result;
	}

	/**
	 * Setzt alle Werte der transienten übermittelten Parameter.
	 */
	public void setTransParameterValues(String[] value) throws Exception
	{
		this.setAttribute(valdator.roiwebui.ejb.client.beans.MenuEntryClientBean.TRANSPARAMETERVALUES_ATTRIBUTE,
				AttributeValue.newAttributeValueObject(value));
	}

	/**
	 * Liefert ein Array mit allen Werten der übergebenen transienten Parameter
	 * falls vorhanden. Ansonsten null.
	 */
	public String[] getTransParameterValues() throws Exception
	{
		String[] result = this
				.getAttribute(valdator.roiwebui.ejb.client.beans.MenuEntryClientBean.TRANSPARAMETERVALUES_ATTRIBUTE)
				.getStringArrayObject(this.sessionController);
		return result;
	}

	/**
	 * Mapt die Namen mit den Values der Parameter.
	 * 
	 * @return ein Hashtable mit den Parameternamen+Values oder ein leeres
	 *         Hashtable falls keine vorhanden sind.
	 */
	public Hashtable getParameterHash() throws Exception
	{
		// Names and values are paired by position, e.g. names {"a","b"} with values {"x","y"} give
		// {a=x, b=y}. Values must have at least as many entries as names.
		Hashtable parameters = new Hashtable();

		String[] iparameters = this.getParameterNames();
		String[] iparameterValues = this.getParameterValues();
		// With no names the table stays empty, whatever values are stored.
		if (iparameters != null)
		{
			int len = iparameters.length;
			for (int i = 0; i < len; i++)
			{
				// A repeated name keeps its last value. Hashtable rejects null names and null
				// values with NullPointerException.
				parameters.put(iparameters[i], (iparameterValues[i]));
			}
		}

		return parameters;
	}

	/**
	 * Mapt die Namen mit den Values der transienten Parameter.
	 * 
	 * @return ein Hashtable mit den Parameternamen+Values oder ein leeres
	 *         Hashtable falls keine vorhanden sind.
	 */
	public Hashtable getTransParameterHash() throws Exception
	{
		// Same pairing by position as getParameterHash, but over the transient names and values.
		Hashtable transParameters = new Hashtable();

		String[] itransParameters = this.getTransParameterNames();
		String[] itransParameterValues = this.getTransParameterValues();
		if (itransParameters != null)
		{
			int len = itransParameters.length;
			for (int i = 0; i < len; i++)
			{
				// A repeated transient name keeps its last value; null names or values are
				// rejected by Hashtable.
				transParameters.put(itransParameters[i], (itransParameterValues[i]));
			}
		}

		return transParameters;
	}
}
