/*
 * Sets a "disableElement" attribute in the chosen JSP scope for a tab tile. Its value is the HTML
 * text disabled="disabled" readonly="readonly" when the request's GenericEditMaskActionForm
 * reports disabled as "true" in any letter case, and an empty string otherwise. Unlike the button
 * tag, it copies no tile attributes; the Tiles context is only checked for presence.
 */
package valdator.roiwebui.taglibs.editmasks;

import valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.taglib.tiles.util.TagUtils;
import org.apache.struts.taglib.tiles.ComponentConstants;
import org.apache.struts.tiles.ComponentContext;

/**
 * Prepare and calculate the tab attributes,
 * each tab specific attribute is stored as EL attribute key
 * 
 */

public final class PrepareTabAttributesTag extends TagSupport
{

	private String scopeName = null;
	private int scope = PageContext.PAGE_SCOPE;
	
	public PrepareTabAttributesTag()
	{
		super();
	}

	public int doStartTag() throws javax.servlet.jsp.JspException
	{

		// Get tiles context
		ComponentContext compContext = (ComponentContext) pageContext
		        .getAttribute(ComponentConstants.COMPONENT_CONTEXT, PageContext.REQUEST_SCOPE);

		if (compContext == null)
		{
			throw new javax.servlet.jsp.JspException(
			        "Error - tag importAttribute : no tiles context found.");
		}
		// Resolved on each call from the name set by setScope; an unset name falls back to page
		// scope.
		scope = TagUtils.getScope(scopeName, PageContext.PAGE_SCOPE);
		
		// Disabled aus dem ActionForm holen und umsetzen
		GenericEditMaskActionForm actionForm = (GenericEditMaskActionForm)pageContext.getRequest().getAttribute("GenericEditMaskActionForm");
		String afDisabled = actionForm.getDisabled();
		String disableElement = "";
		// getDisabled must not return null here; the comparison ignores case, so "TRUE" also
		// disables the tab.
		if(afDisabled.equalsIgnoreCase("true"))
		{
			disableElement = "disabled=\"disabled\" readonly=\"readonly\"";
		}
		// Always set, even when empty, so a value left by an earlier tab in the same scope is
		// overwritten.
		pageContext.setAttribute("disableElement", disableElement, scope);
		return (SKIP_BODY);
	}

	public int doEndTag() throws javax.servlet.jsp.JspException
	{
		return EVAL_PAGE;
	}

	public void release()
	{
		super.release();
		// Resetting both fields keeps a reused tag instance from carrying the previous page's
		// scope.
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
