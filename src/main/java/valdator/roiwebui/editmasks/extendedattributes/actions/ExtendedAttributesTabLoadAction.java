/*
 * Builds the read-only list of a global object's extended attributes for an edit-mask tab.
 * preLoadTabValues loads the object named by the form's object ids and asks getVariableName and
 * getVariableValue for each attribute's localized label and display string. It stores the results
 * on the form twice: as a list of AttributeItemBean and as a name-to-string Hashtable. Labels and
 * values are looked up in WebResourcesProperties under the prefix held in the edit-mask context.
 * postLoadTabValues does nothing.
 */
package valdator.roiwebui.editmasks.extendedattributes.actions;

import valdator.commons.string.StringUtils;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.AttributeItemBean;
import valdator.roiwebui.common.WebResourcesProperties;
import valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm;
import valdator.roiwebui.editmasks.common.EditMaskContext;
import valdator.roiwebui.editmasks.common.EditMaskLoadActionInterface;
import valdator.webcomponents.common.WebContext;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ExtendedAttributesTabLoadAction implements EditMaskLoadActionInterface
{

	public static String EXT_ATTR_KEY_PREFIX = "extendedAttributeTextPrefix";

	@Override
	public ActionForward preLoadTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm, HttpServletRequest request,
			SessionController sessionController, ActionMapping mapping) throws Exception
	{
		ActionForward actionForward = null;

		// ObjectIds dürfte immer nur eins enthalten
		if (actionForm.getObjectIds() != null)
		{
			// Only the first comma-separated id is read; an empty id string makes nextElement
			// throw NoSuchElementException, and a non-numeric id makes the Long constructor throw
			// NumberFormatException.
			StringTokenizer st = new StringTokenizer(actionForm.getObjectIds(), ",");
			String objectId = st.nextElement().toString();
			GlobalObjectClientBean globalObject = sessionController.getGlobalObjectById(new Long(objectId));

			WebContext webContext = WebContext.getInstance(request);
			WebResourcesProperties wrp = WebResourcesProperties.getInstance();

			Hashtable extAttrHash = globalObject.getAllExtendedAttributes();
			StringUtils su = new StringUtils();
			ArrayList attrVars = new ArrayList();
			Hashtable extAttrHashNew = new Hashtable();

			if (extAttrHash != null)
			{
				Enumeration extAttrEnum = extAttrHash.keys();

				while (extAttrEnum.hasMoreElements())
				{
					String name = (String) extAttrEnum.nextElement();

					Object value = ((AttributeValue) extAttrHash.get(name)).getObject();

					// A null prefix means resource keys are the bare attribute names.
					String keyPrefix = (String) editMaskContext.getAttribute("extendedAttributeTextPrefix");

					String displayName = getVariableName(webContext, keyPrefix, name, value);
					String valueStr = getVariableValue(webContext, keyPrefix, name, value);

					AttributeItemBean attr = new AttributeItemBean();
					attr.setText(displayName);
					attr.setValue(valueStr);
					attrVars.add(attr);

					// Hashtable rejects null keys and values, so an attribute without a display
					// string still appears in the list but not in the hash.
					if (valueStr != null && name != null)
					{
						extAttrHashNew.put(name, valueStr);
					}
				}
			}

			actionForm.setAttribute("extendedAttributes", attrVars);
			actionForm.setAttribute("extendedAttributesHash", extAttrHashNew);
		}
		return null;
	}

	/**
	 * Returns the localized label, or the raw name followed by a colon.
	 */
	public static String getVariableName(WebContext webContext, String keyPrefix, String name, Object value) throws Exception
	{
		WebResourcesProperties wrp = WebResourcesProperties.getInstance();

		String key = name;

		if (keyPrefix != null)
		{
			key = keyPrefix + "." + name;
		}

		String displayName = wrp.getText(webContext.getLocale(), key);

		// The lookup returning the key itself is taken as "no resource"; with prefix "p" and name
		// "color", a result of "p.color" yields the label "color:".
		if (key.equals(displayName))
		{
			displayName = name + ":";
		}

		return displayName;
	}

	public static String getVariableValue(WebContext webContext, String keyPrefix, String name, Object value) throws Exception
	{
		StringUtils su = new StringUtils();
		WebResourcesProperties wrp = WebResourcesProperties.getInstance();

		String valueStr = null;

		if (value != null)
		{
			// Dates and Doubles are formatted with locale patterns from the resources; all other
			// values go through toString.
			if (value instanceof Date)
			{
				String format = wrp.getText(webContext.getLocale(), "VALDATOR.ROIWEBUI.DateTimePattern");
				SimpleDateFormat sdf = new SimpleDateFormat(format);
				valueStr = sdf.format((Date) value);
			}
			else if (value instanceof Double)
			{
				String format = wrp.getText(webContext.getLocale(), "VALDATOR.ROIWEBUI.DoublePattern");
				DecimalFormat dcf = new DecimalFormat(format);
				valueStr = dcf.format((Double) value);
			}
			else
			{
				// Escaping comes before the newline replacement, so the inserted <br> tags are not
				// escaped themselves.
				valueStr = escapeHtml(su, value.toString());

				valueStr = su.strReplace(valueStr, "\n", "<br>");
			}
		}

		String key = null;

		if (keyPrefix != null)
		{
			// The resource under "prefix.lowercasename.IsTranslated" counts as true only if it
			// reads "true", ignoring case.
			key = keyPrefix + "." + name.toLowerCase() + ".IsTranslated";

			String isTrans = wrp.getText(webContext.getLocale(), key);
			if (value != null && isTrans != null && new Boolean(isTrans).booleanValue())
			{
				// A translated value replaces the formatted and escaped one, and its key is built
				// from the raw toString, so name "Status" with value "A" looks up "p.status.A".
				key = keyPrefix + "." + name.toLowerCase() + "." + value.toString();
				valueStr = wrp.getText(webContext.getLocale(), key);
			}
		}

		return valueStr;
	}

	/**
	 * Converts the five HTML-significant characters into entities.
	 */
	private static String escapeHtml(StringUtils su, String text)
	{
		// & must be replaced first. Otherwise "<" would end up as "&amp;lt;".
		String result = su.strReplace(text, "&", "&amp;");
		result = su.strReplace(result, "<", "&lt;");
		result = su.strReplace(result, ">", "&gt;");
		result = su.strReplace(result, "\"", "&quot;");
		result = su.strReplace(result, "'", "&#39;");
		return result;
	}

	@Override
	public ActionForward postLoadTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm, HttpServletRequest request,
			SessionController sessionController, ActionMapping mapping) throws Exception
	{
		return null;
	}

}
