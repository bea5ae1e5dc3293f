/*
 * JSP tag that reads a bean property from request, session or page scope, in that order, and
 * prints the localized text whose key is keyPrefix plus that value, using the locale of the
 * WebContext.
 */
package valdator.roiwebui.taglibs;

import valdator.roiwebui.common.WebResourcesProperties;
import valdator.webcomponents.common.WebContext;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.RequestUtils;

/**
 * Diese Tag Library gibt den Text zum Schluessel keyPrefix + Wert der angegebenen Bean-Property aus.
 * Der Text wird ueber den WebResourcesProperties Cache der Applikation anhand des aktuellen Locale ermittelt.
 */
public class Message extends TagSupport
{

	/**
	 * Bean name and property are passed to RequestUtils.lookup; keyPrefix starts the message key.
	 */
	private String name = null;
	private String property = null;
	private String keyPrefix = null;

	/** Konstruktor */
	public Message()
	{

	}

	/**********************************************************************************************************************************************
	 * ******************************************************************* Getter und Setter ***************************************
	 * *****************************************************************
	 **********************************************************************************************************************************************/

	public String getKeyPrefix()
	{
		return keyPrefix;
	}

	public void setKeyPrefix(String keyPrefix)
	{
		this.keyPrefix = keyPrefix;
	}

	/** Tag End */
	public int doEndTag() throws JspException
	{
		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();

		try
		{
			Object value = null;
			// Each scope is tried in its own try block and its errors are swallowed, so a bean
			// missing from one scope does not stop the search in the next.
			try
			{
				value = RequestUtils.lookup(pageContext, name, property, "request");
			}
			catch (Exception exc)
			{
			}
			
			try
			{
				if (value == null)
				{
					value = RequestUtils.lookup(pageContext, name, property, "session");
				}
			}
			catch (Exception exc)
			{
			}
			
			try
			{
				if (value == null)
				{
					value = RequestUtils.lookup(pageContext, name, property, "page");
				}
			}
			catch (Exception exc)
			{

			}

			if (value != null)
			{
				// Referenzen auf benötigte Objekte holen
				WebResourcesProperties wrp = WebResourcesProperties.getInstance();
				WebContext webContext = WebContext.getInstance(request);

				// Joins prefix and value with one dot: keyPrefix status and value 3 give the key
				// status.3, as does keyPrefix status. that already ends in a dot. The dot is
				// written back to the field, and a null keyPrefix throws here, which the outer
				// catch only logs.
				if (!keyPrefix.endsWith("."))
					keyPrefix += ".";

				value = wrp.getText(webContext.getLocale(), keyPrefix + value);
			}

			// Write output to the client.
			JspWriter out = pageContext.getOut();
			// When no scope yields a value, nothing is printed; otherwise the text returned by
			// getText is printed.
			if (value != null)
				out.print(value);
		}
		catch (Exception exc)
		{
			// Failures are logged and not rethrown, so the rest of the page still renders.
			exc.printStackTrace(System.err);
		}

		return SKIP_BODY;
	}

	/** Tag Start */
	public int doStartTag() throws JspException
	{
		return EVAL_PAGE;
	}

	/**********************************************************************************************************************************************
	 * ******************************************************************* Getter und Setter ***************************************
	 * *****************************************************************
	 **********************************************************************************************************************************************/

	public String getName()
	{
		return this.name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getProperty()
	{
		return this.property;
	}

	public void setProperty(String property)
	{
		this.property = property;
	}

}
