package valdator.desk4web.projecttime.list.displaycontroller;

import valdator.commons.string.StringUtils;
import valdator.desk4web.projecttime.ejb.client.beans.D4wProjectTimeFolderClientBean;
import valdator.desk4web.projecttime.list.entrybeans.D4wProjectTimeFolderEntryBean;
import valdator.roi.ejb.client.beans.AllocationRelationObjectClientBean;
import valdator.roi.ejb.client.beans.AttachmentsRelationObjectClientBean;
import valdator.roiwebui.common.RoiWebUIHelper;
import valdator.roiwebui.common.WebResourcesProperties;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.filelist.entrybeans.ListEntryBean;

/**
 * Display controller for project time folders. It fills the name, the description and a related
 * flag.
 */
public class D4wProjectTimeFolderDisplayController extends BaseProjectTimeDisplayController {

	private D4wProjectTimeFolderEntryBean listEntryBean = null;

	/**
	 * Creates a new entrybean
	 */
	public void fillEntryBean(WebContext context, ListEntryBean entryBean) throws Exception {
		super.fillEntryBean(context, entryBean);
		WebResourcesProperties wrp = WebResourcesProperties.getInstance();
		D4wProjectTimeFolderEntryBean entry = (D4wProjectTimeFolderEntryBean) entryBean;
		D4wProjectTimeFolderClientBean tmpObject = (D4wProjectTimeFolderClientBean) entry.getObject();
		String symbol = wrp.getSmallIcon(tmpObject);

		// Set the small icon
		entryBean.setSymbol(symbol);

		// More than one parent means the entry is a link
		try {

			if (tmpObject.getParents().length > 1) {

				entry.setIsLink(true);
			}

		} catch (Exception e) {
		}

		RoiWebUIHelper helper = new RoiWebUIHelper();
		// The entry is marked related if it has either an attachments relation or an allocation
		// relation.
		if (helper.hasRelation(tmpObject, AttachmentsRelationObjectClientBean.CLASS_NAME) || helper.hasRelation(tmpObject, AllocationRelationObjectClientBean.CLASS_NAME)) {
			entry.setIsRelated(true);
		}

		setEntryBean(entryBean);

		// Add values from the projecttimefolder object to the entry
		fillName();
		fillDescription();
	}

	/**
	 * Sets the listentrybean
	 */
	public void setEntryBean(ListEntryBean entryBean) {
		listEntryBean = (D4wProjectTimeFolderEntryBean) entryBean;
	}

	/**
	 * Creates the names based in a projecttimefolder object
	 */
	synchronized public void fillName() {
		// Unlike fillDescription, this always overwrites the name, even if one is already set.
		try {

			// gets the projecttimefolder object
			D4wProjectTimeFolderClientBean object = (D4wProjectTimeFolderClientBean) listEntryBean.getObject();

			// Sets the name of the entry
			listEntryBean.setName(object.getName());

		} catch (Exception e) {
			listEntryBean.setName("");
		}
	}
	
	/**
	 * Creates the description based in a projecttimefolder object
	 */
	synchronized public void fillDescription() {
		if (listEntryBean.getDescription() == null) {
			try {
				// Gets the item
				D4wProjectTimeFolderClientBean object = (D4wProjectTimeFolderClientBean) listEntryBean.getObject();
				// A null description is stored as null, so it is looked up again on the next call.
				String description = object.getDescription();
				
				// Long descriptions are shortened to 50 characters
				if(description != null && description.length() > 50)
				{
					StringUtils su = new StringUtils();
					// Truncation happens before escaping, so the limit counts raw characters and
					// no entity is cut. A 60-character text becomes 50 characters plus "...".
					description = description.substring(0, 50) + "...";
					description = su.strReplace(escapeHtml(description), "\n", "<br>");
				}
				else if(description != null)
				{
					// Short descriptions are escaped, but their newlines are not turned into <br>.
					description = escapeHtml(description);
				}

				// Set the description in entry
				listEntryBean.setDescription(description);

			} catch (Exception e) {
				listEntryBean.setDescription("");
			}
		}
	}

	/**
	 * Same escaping as the project time controller. Null text throws.
	 */
	private static String escapeHtml(String text) {
		StringBuffer sb = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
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
}
