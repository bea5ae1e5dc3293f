/*
 * JSP tag that takes a string, either its value attribute or a bean or bean property found in
 * request, session or page scope. It replaces every match of regExp with withStr and stores the
 * result as a request attribute named by the tag id.
 */
package valdator.roiwebui.taglibs;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.RequestUtils;

/**
 * Diese Tag Library ersetzt in einem Wert alle Treffer eines regulaeren Ausdrucks und legt
 * das Ergebnis unter der id als Request-Attribut ab.
 */
public class ReplaceValueTag extends TagSupport
{

	private String name = null;
	private String property = null;
	private String value = null;
	private String regExp = null;
	private String withStr = null;

	/** Konstruktor */
	public ReplaceValueTag()
	{

	}

	public int doEndTag() throws JspException
	{
		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();

		try
		{
			// Ausgabe Werte holen
			String val = this.value;
			// The value attribute takes precedence, and the bean lookup runs only when it is null.
			// If neither yields a string, replaceAll throws and the tag fails with a JspException.
			if (val == null)
				val = lookup(name, property);

			// String.replaceAll rules apply: regExp \s+ with withStr _ turns "a  b c" into
			// "a_b_c", and a dollar sign or backslash in withStr acts as a group reference or an
			// escape.
			String value = val.replaceAll(regExp, withStr);
			request.setAttribute(id, value);
		}
		catch (Exception exc)
		{
			exc.printStackTrace(System.err);
			throw new JspException(exc.toString());
		}

		return SKIP_BODY;
	}

	/** Tag Start */
	public int doStartTag() throws JspException
	{
		return EVAL_PAGE;
	}

	/** Inhalt aus einer Bean ermitteln */
	private String lookup(String name, String property)
	{
		Object val = null;

		// With a property, the property of the named bean is read; without one, the bean itself is
		// read. In both cases request, session and page scope are tried in order, and lookup
		// errors are ignored.
		if (property != null)
		{
			try
			{
				val = RequestUtils.lookup(pageContext, name, property, "request");
			}
			catch (Exception exc)
			{
			}
			try
			{
				if (val == null)
				{
					val = RequestUtils.lookup(pageContext, name, property, "session");
				}
			}
			catch (Exception exc)
			{
			}
			try
			{
				if (val == null)
				{
					val = RequestUtils.lookup(pageContext, name, property, "page");
				}
			}
			catch (Exception exc)
			{
			}
		}
		else
		{
			try
			{
				val = RequestUtils.lookup(pageContext, name, "request");
			}
			catch (Exception exc)
			{
			}
			
			try
			{
				if (val == null)
				{
					val = RequestUtils.lookup(pageContext, name, "session");
				}
			}
			catch (Exception exc)
			{
			}
			
			try
			{
				if (val == null)
				{
					val = RequestUtils.lookup(pageContext, name, "page");
				}
			}
			catch (Exception exc)
			{
			}
		}

		// Returns the value's toString, or null when no scope had it.
		String value = null;
		if (val != null)
		{
			value = val.toString();
		}

		return value;
	}

	// ///////////////////////////////////////////////////////
	// GETTER SETTER BEANS
	// ///////////////////////////////////////////////////////
	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getProperty()
	{
		return property;
	}

	public void setProperty(String property)
	{
		this.property = property;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public String getRegExp()
	{
		return regExp;
	}

	public void setRegExp(String regExp)
	{
		this.regExp = regExp;
	}

	public String getWithStr()
	{
		return withStr;
	}

	public void setWithStr(String withStr)
	{
		this.withStr = withStr;
	}

}
