/*
 * Writes HTML option elements for an enclosing select element. Options come from a named list
 * loaded through OptionListHelper or, when no name is given, from the parallel page attributes
 * listValues and listTexts. A default value is then taken from a bean property, a page attribute
 * or the named list's own default. The options are sorted by OptionListSortHelper, each text is
 * localized through WebResourcesProperties, and the option whose value equals the default is
 * marked selected.
 */
package valdator.roiwebui.taglibs;

import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.ListInfoBean;
import valdator.roiwebui.common.OptionListHelper;
import valdator.roiwebui.common.WebResourcesProperties;
import valdator.roiwebui.taglibs.common.OptionListSortHelper;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.common.WebSessionHelper;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.RequestUtils;

/**
 * <pre>
 * &lt;table border="0"&gt;
 * &lt;tr&gt;
 * 	&lt;td&gt;Test1:&lt;/td&gt;
 * 	&lt;td&gt;
 * 		&lt;select name="Test" id="Test" size="6" multiple="yes"&gt;
 * 			&lt;assistant:OptionList name="meta.sto.btyp2folder" sortMethod="value" sortDirection="1" /&gt;
 * 		&lt;/select&gt;
 * &lt;/td&gt;&lt;tr&gt;
 * &lt;tr&gt;
 * 	&lt;td&gt;Test2:&lt;/td&gt;
 * 	&lt;td&gt;
 * 		&lt;select name="Test2" id="Test2"&gt;
 * 			&lt;assistant:OptionList name="meta.sto.btyp1folder" sortMethod="intern" sortDirection="1" /&gt;
 * 		&lt;/select&gt;
 * &lt;/td&gt;&lt;tr&gt;
 * &lt;/table&gt;
 * </pre>
 */
public class OptionListTag extends TagSupport
{

	private String name = null;
	private String defaultValue = null;
	private String defaultValueBean = null;
	private String defaultValueProperty = null;
	/**
	 * Sort method and direction are passed unchanged to OptionListSortHelper.performSort; they
	 * default to intern and 0.
	 */
	private String sortMethod = "intern";
	private int sortDirection = 0;

	/** Constructor */
	public OptionListTag()
	{
	}

	/** Tag End */
	public int doEndTag() throws JspException
	{

		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();

		try
		{
			WebResourcesProperties wrp = WebResourcesProperties.getInstance();
			WebContext webContext = WebContext.getInstance(request);
			SessionController sessionController = (SessionController) WebSessionHelper.getSessionController(request);

			OptionListHelper optionListHelper = new OptionListHelper(sessionController);

			boolean isMetaDb = false;
			ArrayList optionList = new ArrayList();

			// Option
			if (name != null && name.trim().length() > 0)
			{
				// Marks that the options came from a named list, the only case in which the list's
				// own default value may serve as the fallback.
				isMetaDb = true;
				optionListHelper.setOptionListName(name);
				optionList = optionListHelper.getOptionList();
			}
			// alternativ ist evtl. im Contextspace eine Variable gesetzt
			else
			{
				// Both attributes are read from page scope and must be lists of Strings, and
				// listTexts needs at least as many entries as listValues. For example, values 1
				// and 2 with texts yes and no give the options 1/yes and 2/no. A shorter listTexts
				// or a non-String entry throws, which ends as a JspException.
				ArrayList listValues = (ArrayList) pageContext.getAttribute("listValues");
				ArrayList listTexts = (ArrayList) pageContext.getAttribute("listTexts");
				if (listValues != null && listTexts != null)
				{
					ListInfoBean infoBean;
					int len = listValues.size();
					for (int i = 0; i < len; i++)
					{
						infoBean = new ListInfoBean();
						infoBean.setValue((String) listValues.get(i));
						infoBean.setText((String) listTexts.get(i));
						optionList.add(infoBean);
					}
				}
			}

			// ########################################################################
			String defVal = null;

			// The default is searched only when defaultValueProperty is set. It is tried first as
			// a property of defaultValueBean in request, session and page scope, then as a page
			// attribute named by defaultValueProperty itself; the first non-null value wins.
			if (defaultValueProperty != null)
			{
				// ########################################################################
				// Hole den Value Bean Inhalt anhand der property
				Object value = null;
				try
				{
					value = RequestUtils.lookup(pageContext, defaultValueBean, defaultValueProperty, "request");
				}
				catch (Exception exc)
				{
				}
				
				try
				{
					if (value == null)
					{
						value = RequestUtils.lookup(pageContext, defaultValueBean, defaultValueProperty, "session");
					}
				}
				catch (Exception exc)
				{
				}
				
				try
				{
					if (value == null)
					{
						value = RequestUtils.lookup(pageContext, defaultValueBean, defaultValueProperty, "page");
					}

				}
				catch (Exception exc)
				{
				}

				try
				{
					if (value == null)
					{
						value = pageContext.getAttribute(defaultValueProperty);
					}
				}
				catch (Exception exc)
				{
				}

				// ########################################################################
				// Ermittle den DefaultValue
				if (value != null)
					defVal = value.toString();

				// ########################################################################
			}
			// sonst den Default-Wert der Optionsliste nehmen
			if (defVal == null && isMetaDb)
				defVal = optionListHelper.getDefaultValue();
			// ########################################################################

			// ########################################################################
			// Sortierungsfunktionen
			OptionListSortHelper sortHelper = new OptionListSortHelper(webContext);
			// The return value is not used, so the printed order is the order optionList has after
			// this call.
			sortHelper.performSort(optionList, sortMethod, sortDirection);
			// ########################################################################

			// Write output to the client.
			JspWriter out = pageContext.getOut();

			int len = optionList.size();
			String val = null;
			String txt = null;
			for (int i = 0; i < len; i++)
			{
				val = ((ListInfoBean) optionList.get(i)).getValue();
				txt = ((ListInfoBean) optionList.get(i)).getText();

				out.print("<option value=\"" + val + "\"");

				// Selection compares strings exactly: a default of 2 selects the option with value
				// 2 but not one with 02, and every option with that value is selected.
				if (defVal != null && defVal.equals(val))
					out.print(" selected=\"selected\"");

				out.print(">\n");
				// The list text is used as a resource key, and the text found for the current
				// locale is printed.
				out.print(wrp.getText(webContext.getLocale(), txt) + "\n");
				out.print("</option>\n");
			}
		}
		catch (Exception exc)
		{
			// Any failure, including one from the option source, is logged and rethrown as a
			// JspException, so the page sees the error.
			exc.printStackTrace(System.err);
			throw new JspException(exc.getMessage(), exc);
		}

		return SKIP_BODY;
	}

	/** Tag Start */
	public int doStartTag() throws JspException
	{
		return EVAL_PAGE;
	}

	public String getName()
	{
		return this.name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getDefaultValueBean()
	{
		return this.defaultValueBean;
	}

	public void setDefaultValueBean(String defaultValueBean)
	{
		this.defaultValueBean = defaultValueBean;
	}

	public String getDefaultValueProperty()
	{
		return this.defaultValueProperty;
	}

	public void setDefaultValueProperty(String defaultValueProperty)
	{
		this.defaultValueProperty = defaultValueProperty;
	}

	public String getSortMethod()
	{
		return this.sortMethod;
	}

	public void setSortMethod(String sortMethod)
	{
		this.sortMethod = sortMethod;
	}

	public int getSortDirection()
	{
		return this.sortDirection;
	}

	public void setSortDirection(int sortDirection)
	{
		this.sortDirection = sortDirection;
	}

}
