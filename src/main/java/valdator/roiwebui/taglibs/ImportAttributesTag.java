/*
 * JSP tag that copies every attribute of the Tiles component context into the page context, in the
 * scope named by its scope attribute, page scope by default.
 */
package valdator.roiwebui.taglibs;

import java.util.Iterator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.taglib.tiles.util.TagUtils;
import org.apache.struts.tiles.ComponentContext;

/**
 * Diese Tag Library importiert Attribute aus einer Tile-Definition, um die Attribute im PageContext zu übergeben.
 */
public final class ImportAttributesTag extends TagSupport
{
	private String scopeName = null;
	private int scope = PageContext.PAGE_SCOPE;
	
	/** Konstruktor */
	public ImportAttributesTag()
	{
		
	}
	
	/** Tag Start */
	public int doStartTag() throws JspException
	{
		// The component context is read from this request-scope key; without it the tag stops the
		// page with a JspException.
		ComponentContext compContext = (ComponentContext) pageContext.getAttribute("org.apache.struts.taglib.tiles.CompContext", PageContext.REQUEST_SCOPE);
		if (compContext == null)
		{
			throw new JspException("Error - tag importAttribute : no tiles context found.");
		}
		
		// transformiere den Scope in eine Pagecontext-Konstante
		scope = TagUtils.getScope(scopeName, PageContext.PAGE_SCOPE);
		
		Iterator names = compContext.getAttributeNames();
		while(names.hasNext()) {
			String name = (String) names.next();
			Object value = compContext.getAttribute(name);
			// Null values are stored as empty strings so that each context attribute name is set
			// in the target scope.
			if (value == null) {
				value = "";
			}
			pageContext.setAttribute(name, value, scope);
		}
		
		return (SKIP_BODY);
	}
	
	/** Tag End */
	public int doEndTag() throws JspException
	{
		return (EVAL_PAGE);
	}
	
	/** Release */
	public void release()
	{
		super.release();
		scopeName = null;
		// Resetting to page scope lets a reused tag instance start without the previous scope.
		scope = PageContext.PAGE_SCOPE;
	}
	
	/** Setter Scope */
	public void setScope(String scope)
	{
		this.scopeName = scope;
	}
	
	/** Getter Scope */
	public String getScope()
	{
		return scopeName;
	}
}
