/*
 * Writes one preselected HTML option for a folder whose numeric id is held in the page attribute
 * named by the name property. The id is looked up through the session's SessionController. When it
 * resolves to a FolderObjectClientBean, the label is the folder name followed by the path of its
 * first parent, taken from PathHelper; otherwise the label is the bare id. Lookup and path errors
 * are swallowed so the option still appears with the fallback label, which is HTML-escaped before
 * output.
 */
package valdator.roiwebui.taglibs.editmasks;

import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.PathHelper;
import valdator.roiwebui.common.PathInfoBean;
import valdator.webcomponents.common.WebSessionHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.taglib.tiles.ComponentConstants;
import org.apache.struts.tiles.ComponentContext;

/**
 * Class-tag creates a select option tag. The folder is a valdator ROI folder
 * 
 */

public final class OptionEntryFolderTag extends TagSupport
{
	private String name = null;

	public OptionEntryFolderTag()
	{
		super();
	}

	public int doStartTag() throws JspException
	{
		HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();

		// Get tiles context
		ComponentContext compContext = (ComponentContext) pageContext.getAttribute(ComponentConstants.COMPONENT_CONTEXT, PageContext.REQUEST_SCOPE);
		// The context is only checked, not read, so the tag refuses to run outside a Tiles insert.
		if (compContext == null)
		{
			throw new JspException("Error - tag importAttribute : no tiles context found.");
		}
		SessionController sessionController =
		(SessionController)WebSessionHelper.getSessionController(request);

		// The attribute must be a String holding a decimal number, e.g. "4711" becomes 4711L; this
		// parse sits outside the try, so a missing or non-numeric value leaves doStartTag as a
		// NumberFormatException.
		Long folderId = new Long((String)pageContext.getAttribute(name));
		try
		{
			GlobalObjectClientBean go = null;
			try
			{
				go = sessionController.getGlobalObjectById(folderId);
			}
			catch(Exception e) {}

			// Fallback label, used when the object is not found or is not a folder.
			String folderPath = folderId.toString();
			if(go != null && go instanceof FolderObjectClientBean)
			{
				PathInfoBean pathInfoBean = null;
				try
				{
					PathHelper pathHelper = new PathHelper();
					// Only the first parent is used; a folder with no parents throws here and
					// keeps the id label.
					pathInfoBean = pathHelper.getPath(go.getParents()[0], request);
				}
				catch(Exception e) {}
				if(pathInfoBean != null)
				{
					// For a folder named Reports with parent path P, the label is Reports, three
					// non-breaking spaces, then (P).
					folderPath = new StringBuffer().append(go.getName()).append('\u00a0').append('\u00a0').append('\u00a0')
							.append("(").append(pathInfoBean.getPath()).append(")").toString();

				}
			}

			JspWriter out = pageContext.getOut();
			// The value attribute carries the raw id and only the label is escaped; the option is
			// always marked selected.
			out.print(new StringBuffer()
					.append("<option value=\"").append(folderId).append("\" selected=\"selected\">")
					.append(escapeHtml(folderPath))
					.append("</option>\n")
					.toString()
				);
		}
		catch(Exception e)
		{
			// Output errors are printed and the tag still skips its body, so the rest of the page
			// renders.
			e.printStackTrace(System.err);
		}

		return SKIP_BODY;
	}

	/**
	 * Replaces the five HTML-special characters with entities, e.g. a & "b" becomes a &amp;
	 * &quot;b&quot;; all other characters pass through unchanged.
	 */
	private static String escapeHtml(String text)
	{
		StringBuffer sb = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}
}
