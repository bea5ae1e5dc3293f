/*
 * Copies every attribute of the current Tiles component context into a JSP scope so the button
 * page can read them as page attributes, then makes sure a "Disabled" string attribute exists in
 * that scope. The scope comes from the name given to setScope and defaults to page scope; release
 * resets both fields so a reused tag instance starts clean. "Disabled" comes from the tile when
 * present, else from the request's GenericEditMaskActionForm, else "false".
 */
package valdator.roiwebui.taglibs.buttons;

import valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm;

import java.util.Iterator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.taglib.tiles.util.TagUtils;
import org.apache.struts.taglib.tiles.ComponentConstants;
import org.apache.struts.tiles.ComponentContext;

/**
 * Contenttag: Prepare all attributes as pagecontext atrributes
 * 
 */

public final class PrepareButtonAttributesTag extends TagSupport
{

	private String scopeName = null;
	private int scope = PageContext.PAGE_SCOPE;
	
	public PrepareButtonAttributesTag()
	{
		super();
	}

	public int doStartTag() throws javax.servlet.jsp.JspException
	{

		// Get tiles context
		ComponentContext compContext = (ComponentContext) pageContext
		        .getAttribute(ComponentConstants.COMPONENT_CONTEXT, PageContext.REQUEST_SCOPE);

		// The tag only works inside a Tiles insert; without a component context in request scope
		// there is nothing to copy, so the page fails with a JspException.
		if (compContext == null)
		{
			throw new javax.servlet.jsp.JspException(
			        "Error - tag importAttribute : no tiles context found.");
		}
		// The scope is resolved again on every call, so the latest setScope value applies; a null
		// name gives page scope.
		scope = TagUtils.getScope(scopeName, PageContext.PAGE_SCOPE);
		
		Iterator names = compContext.getAttributeNames();
		while (names.hasNext())
		{
			String name = (String) names.next();
			Object value = compContext.getAttribute(name);
			
			// make sure value is not null to avoid JSP NullPointerException on
			// pageContext.getAttribute(value).
			if (value == null)
			{
				value = "";
			}
			pageContext.setAttribute(name, value, scope);
		}

		// Disabled als Tileattribute ermitteln, bzw. aus dem ActionForm holen
		String disabled = (String)pageContext.getAttribute("Disabled", scope);
		// This runs after the copy loop, so a tile attribute named Disabled wins over the form; a
		// tile value that was null is now "" and is kept as it is, not replaced.
		if(disabled == null)
		{
			// Als Seitenattribute Disabled nicht vorhanden, Wert aus dem ActionForm nehmen
			GenericEditMaskActionForm actionForm = (GenericEditMaskActionForm)pageContext.getRequest().getAttribute("GenericEditMaskActionForm");
			// The form must be stored as the request attribute "GenericEditMaskActionForm"
			// whenever the tile supplies no Disabled value.
			disabled = actionForm.getDisabled();
			if(disabled == null)
			{
				disabled = "false";
			}
		}
		pageContext.setAttribute("Disabled", disabled, scope);
		
		// The tag has no body output; it only prepares attributes for the markup that follows.
		return (SKIP_BODY);
	}

	public int doEndTag() throws javax.servlet.jsp.JspException
	{
		return EVAL_PAGE;
	}

	public void release()
	{
		super.release();
		this.scopeName = null;
		this.scope = PageContext.PAGE_SCOPE;
	}
	
	public void setScope(String scope)
	{
		scopeName = scope;
	}

	public String getScope()
	{
		return scopeName;
	}

}
