/*
 * Builds an XML document from a stored template and the tab's form values, then parses it and
 * creates the described objects inside a transaction. preSaveTabValues first resolves the form's
 * xmlTemplate attribute into a MetaDb property path and reads the template text from it. It then
 * fills the template's $$key$$ slots from per-field fragments. postSaveTabValues runs afterwards
 * and asks the page to close the tab and refresh it.
 */
package valdator.desk4web.editmasks.admin.actions;

import valdator.agceptit.metadb.client.common.MetaDb;
import valdator.commons.string.StringUtils;
import valdator.roi.ejb.common.RoiTransactionHandler;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.parser.common.CreateRoiObjectsFromParseObject;
import valdator.roi.parser.common.ParserObject;
import valdator.roi.parser.common.RoiXMLParser;
import valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm;
import valdator.roiwebui.editmasks.beans.CloseTabInfoBean;
import valdator.roiwebui.editmasks.common.EditMaskContext;
import valdator.roiwebui.editmasks.common.EditMaskSaveActionInterface;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class D4wAdminMainTabSaveAction implements EditMaskSaveActionInterface {
	public D4wAdminMainTabSaveAction() {
	}

	public org.apache.struts.action.ActionForward
		preSaveTabValues(
			EditMaskContext editMaskContext,
			GenericEditMaskActionForm actionForm,
			HttpServletRequest request,
			SessionController sessionController,
			ActionMapping mapping)
		throws Exception {

		org.apache.struts.action.ActionForward actionForward = null;

		try
		{
			MetaDb mdb = sessionController.getMetaDbInstance();
			String xmlTemplate;

			// The xmlTemplate attribute is not the XML itself: it is a MetaDb property path that
			// may contain ${name} placeholders.
			xmlTemplate = (String)actionForm.getAttribute("xmlTemplate");
			StringUtils sU = new StringUtils();

			String attributeName = null;
			// Each pass takes the first ${name} and replaces it with the form attribute of that
			// name. A missing attribute becomes the empty string, so "Templates/${type}" with type
			// "User" becomes "Templates/User".
			while ((attributeName = sU.getStringFrommTrenner(xmlTemplate,"${","}",1)) != null)
			{
				String attributeValue = (String)actionForm.getAttribute(attributeName);
				if (attributeValue == null)
				{
					attributeValue = "";
				}
				xmlTemplate = sU.strReplace(xmlTemplate,"${" + attributeName + "}",attributeValue);
			}

			String templateName = null;
			// A failed lookup or an empty result array both leave templateName null, which ends
			// the save with "XML Template not defined".
			try{ templateName = mdb.getSimplePropertyValue(xmlTemplate)[0]; }catch(Exception e) { templateName = null; }

			if (templateName != null)
			{
				// From here on, xmlTemplate holds the template's XML text instead of its path.
				xmlTemplate = templateName;
			}
			else
			{
				throw new Exception("XML Template not defined");
			}

			System.err.println("xmlTemplate: " + xmlTemplate);

			// Die Daten aus allen Feldern holen und in den Vorlage-Xml String einfuegen

			Hashtable ht = actionForm.getAttributes();
			// For each form key K, a companion attribute "valueK" may hold an XML fragment
			// containing ${value}. For example, K=mail with value "a&b" and valuemail
			// "<Mail>${value}</Mail>" puts "<Mail>a&amp;b</Mail>" in place of $$mail$$. A key
			// without a companion leaves its slot untouched.
			Enumeration e = ht.keys();
			while(e.hasMoreElements())
			{
				String key = (String)e.nextElement();
				String value = (String)actionForm.getAttribute(key);
				String value2 = (String)actionForm.getAttribute("value" + key);
				if (value2 != null)
				{
					if (value != null && value.length() != 0)
					{
						value2 = sU.strReplace(value2,"${value}",escapeXml(value));
					}
					else
					{
						// An empty or missing field value drops the whole fragment, so that
						// element is left out of the XML.
						value2 = "";
					}
					xmlTemplate = sU.strReplace(xmlTemplate,"$$" + key + "$$",value2);
				}
			}
			System.err.println("Finished xmlTemplate: " + xmlTemplate);


			// end() is followed by nulling the handler so the finally block skips abort(). If
			// parsing or creation throws, the handler is still set and the transaction is aborted.
			// Errors from abort() are discarded so the original exception is the one that
			// propagates.
			RoiTransactionHandler txHandler = new RoiTransactionHandler();
			try
			{
				ParserObject parserObject = null;
				RoiXMLParser parser = null;

				InputStream is = sU.stringToStream(xmlTemplate);

				txHandler.begin();
				parser = new RoiXMLParser(sessionController);
				parser.setDocument(is);
				parserObject = parser.parse();

				// The parsed objects are created under the session's root folder.
				CreateRoiObjectsFromParseObject createRoiObjectsFromParseObject = new CreateRoiObjectsFromParseObject(sessionController, sessionController.getRootFolder());
				createRoiObjectsFromParseObject.create(parserObject);
				txHandler.end();
				txHandler = null;

			}
			catch(Exception exc)
			{
				throw exc;
			}
			finally
			{
				try { if (txHandler != null) { txHandler.abort(); txHandler = null; } } catch(Exception exc2) { }
			}

		}
		catch (Throwable t)
		{
			// Errors that are not Exceptions are rewrapped with only their message, because the
			// method may throw only Exception.
			if (t instanceof Exception)
			{
				throw (Exception)t;
			}
			throw new Exception(t.getMessage());
		}
		return null;

	}
	/**
	 * Replaces the five XML special characters with their entities and copies every other
	 * character unchanged. The input's length is only the buffer's starting capacity.
	 */
	private static String escapeXml(String s)
	{
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	public org.apache.struts.action.ActionForward
		postSaveTabValues(
			EditMaskContext editMaskContext,
			GenericEditMaskActionForm actionForm,
			HttpServletRequest request,
			SessionController sessionController,
			ActionMapping mapping)
		throws Exception {

		// Passes the current tab number and the portal tab number, with refresh set, to the page
		// through the "CloseTabInfoBean" request attribute.
		CloseTabInfoBean cB = new CloseTabInfoBean();

		cB.setActualTabNumber(actionForm.getMyTabNumber());
		cB.setPortalTabNumber(actionForm.getPortalTabNumber());

		cB.setRefresh(true);

		request.setAttribute("CloseTabInfoBean",cB);

		return null;

	}

}
