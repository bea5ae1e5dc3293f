/*
 * JSP tag that prints a bean property found in request, session or page scope, HTML-escaped and
 * with each newline turned into <br>.
 */
package valdator.roiwebui.taglibs;

import valdator.commons.string.StringUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.RequestUtils;
import org.apache.struts.util.ResponseUtils;

/** Wandelt alle Zeilenumbrueche in <br> um */
public class WriteBR extends TagSupport
{
	private String name = null;
	private String property = null;

	/** Konstruktor (WriteBREAK) */
	public WriteBR()
	{

	}

	/** Tag End */
	public int doEndTag() throws JspException
	{
		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();

		try
		{
			Object value = null;
			// Scopes are tried in the order request, session, page; a lookup error in one scope is
			// swallowed so that the next is still tried.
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
				// Escaping comes before the replacement so the inserted <br> tags stay markup:
				// a<b, a newline and c print as a&lt;b<br>c. The cast needs a String property; any
				// other type throws, and nothing is printed.
				String text = ResponseUtils.filter((String) value);
				// ##########################################################
				// Zeilenumbrueche durch <br> ersetzen
				StringUtils su = new StringUtils();
				// ##########################################################

				value = su.strReplace(text, "\n", "<br>");
			}
			else
			{
				// A value missing from every scope prints as an empty string.
				value = "";
			}

			// Write output to the client.
			JspWriter out = pageContext.getOut();
			out.print(value);
		}
		catch (Exception exc)
		{
			// Errors are only logged, so the page goes on rendering without this output.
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
