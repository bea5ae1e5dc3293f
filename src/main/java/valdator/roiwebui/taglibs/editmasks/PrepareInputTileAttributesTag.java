package valdator.roiwebui.taglibs.editmasks;

import valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm;

import java.util.Iterator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.taglib.tiles.util.TagUtils;
import org.apache.struts.taglib.tiles.ComponentConstants;
import org.apache.struts.tiles.ComponentContext;

/**
 * This is a container class for a tile content tag to prepare all attributes for a tag inputfield
 * to use them in pagecontext attributes for later use in input tags or el expressions
 * 
 */

public final class PrepareInputTileAttributesTag extends TagSupport
{

	private String scopeName = null;
	private int scope = PageContext.PAGE_SCOPE;

	public PrepareInputTileAttributesTag()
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

		// Disabled als Tileattribute ermitteln und correct setzen
		GenericEditMaskActionForm actionForm = (GenericEditMaskActionForm)pageContext.getRequest().getAttribute("GenericEditMaskActionForm");
		String afDisabled = actionForm.getDisabled();
		String disabled = (String)pageContext.getAttribute("Disabled", scope);
		if(disabled == null)
		{
			disabled = "false";
		}
		String disableElement = "";
		if(disabled.equalsIgnoreCase("true") || "true".equalsIgnoreCase(afDisabled))
		{
			disabled = "true";
			disableElement = "disabled=\"disabled\" readonly=\"readonly\"";
		}
		pageContext.setAttribute("Disabled", disabled, scope);
		pageContext.setAttribute("disableElement", disableElement, scope);

		// Konstruiere einen unike ID
		String uniqueId = (String)pageContext.getAttribute("Attribute", scope);
		uniqueId = uniqueId.replaceAll("[\\(\\)\"_-]", "");
		pageContext.setAttribute("UniqueId", uniqueId, scope);
		
		// Required als Tileattribute ermitteln und correct setzen
		String required = (String)pageContext.getAttribute("Required", scope);
		if(required == null)
		{
			required = "false";
			pageContext.setAttribute("Required", required, scope);
		}

		// ValidateRegExp als Tileattribute ermitteln und correct setzen
		String validateRegExp = (String)pageContext.getAttribute("ValidateRegExp", scope);
		if(validateRegExp == null)
		{
			validateRegExp = "/.*/";
			pageContext.setAttribute("ValidateRegExp", validateRegExp, scope);
		}

		// DataType als Tileattribute ermitteln und correct setzen
		String dataType = (String)pageContext.getAttribute("DataType", scope);
		if(dataType == null)
		{
			dataType = "String";
			pageContext.setAttribute("DataType", dataType, scope);
		}

		// Datentyp ermitteln und setzen
		String attribute = (String)pageContext.getAttribute("Attribute", scope);
		String dataTypeAttribute = null;
		if(attribute.startsWith("attribute(") && attribute.endsWith(")"))
		{
			dataTypeAttribute = new StringBuffer().append("attribute(dataType:")
					.append(attribute.substring(10)).toString();
		}
		else
		{
			dataTypeAttribute = new StringBuffer().append("dataType:")
					.append(attribute).toString();
		}
		pageContext.setAttribute("DataTypeAttribute", dataTypeAttribute, scope);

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
	
	/** 
	 * Sets the scope of the newly defined variables.
	 * 
	 * @param scope The name of the scope constant <code>pageScope</code> 
	 * is the default name with the same signification <code>PageContext.PAGE_SCOPE</code>
	 */
	public void setScope(String scope)
	{
		scopeName = scope;
	}

	public String getScope()
	{
		return scopeName;
	}

}
