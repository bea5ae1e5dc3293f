/*
 * Writes one preselected HTML option for a directory user named by the page attribute given in the
 * name property. The attribute may hold either a numeric user id or a user name: it is parsed as a
 * number first and, failing that, resolved by name through the session's SessionController. The
 * user is then loaded by id, and the label "name (full name)" built from its info profile is
 * HTML-escaped into the option. If no id can be found, nothing is written.
 */
package valdator.roiwebui.taglibs.editmasks;

import valdator.roi.ejb.client.beans.DirectoryUserObjectClientBean;
import valdator.roi.ejb.client.beans.InfoUserProfileObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.webcomponents.common.WebSessionHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.taglib.tiles.ComponentConstants;
import org.apache.struts.tiles.ComponentContext;

/**
 * class tag creates a select option tag. This is a valdator ROI user id
 *
 */

public final class OptionEntryUserTag extends TagSupport
{
	private String name = null;
	
	public OptionEntryUserTag() 
	{
		super();
	}

	public int doStartTag() throws JspException
	{
		HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
		// get tiles context
		ComponentContext compContext = (ComponentContext) pageContext.getAttribute(ComponentConstants.COMPONENT_CONTEXT, PageContext.REQUEST_SCOPE);
       
		// The context itself is not used; the check only keeps the tag inside a Tiles insert.
		if (compContext == null)
		{
			throw new JspException("Error - tag importAttribute : no tiles context found.");			 
		}
	
		SessionController sessionController =
			(SessionController)WebSessionHelper.getSessionController(request);

		Long userId = null;
		try
		{
			// A null or non-numeric attribute leaves userId null, which sends control to the name
			// lookup below.
			userId = new Long((String)pageContext.getAttribute(name));
		}
		catch (Exception e) {}
		if(userId == null)
		{
			// Statt einer userId steht eventuell der User-Name in dem Attribut
			try
			{
				// A failed lookup or one that returns no user leaves userId null, so no option is
				// written.
				userId = sessionController.getUserByName((String)pageContext.getAttribute(name)).getId();
			}
			catch (Exception e) {}
		}
		try
		{
			if(userId != null )
			{
				DirectoryUserObjectClientBean user =
					(DirectoryUserObjectClientBean)sessionController.getGlobalObjectById(userId);
				InfoUserProfileObjectClientBean infoUser = user.getInfoUserProfile();
				// For example, user admin with full name Administrator gives the label "admin
				// (Administrator)".
				String userDisplayName = new StringBuffer()
						.append(user.getName())
						.append(" (")
						.append(infoUser.getFullName())
						.append(")")
						.toString();

				JspWriter out = pageContext.getOut();
				// The whole option is built before the single print, so a failure while building
				// it writes nothing at all.
				out.print(new StringBuffer()
						.append("<option value=\"").append(userId).append("\" selected=\"selected\">")
						.append(escapeHtml(userDisplayName))
						.append("</option>\n")
						.toString()
					);
			}
		}
		catch(Exception e)
		{
			// Errors are printed to standard error and the page carries on without the option.
			e.printStackTrace(System.err);
		}

		return SKIP_BODY;
	}

	/**
	 * Turns &, <, >, double and single quotes into entities so user names cannot break the option
	 * markup; other characters are copied as they are.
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
