package valdator.desk4web.projecttime.list.displaycontroller;

import valdator.commons.string.StringUtils;
import valdator.desk4web.projecttime.ejb.client.beans.D4wProjectTimeClientBean;
import valdator.desk4web.projecttime.list.entrybeans.D4wProjectTimeEntryBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.OptionListHelper;
import valdator.roiwebui.common.RoiWebUILogin;
import valdator.roiwebui.common.WebResourcesProperties;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.filelist.entrybeans.ListEntryBean;

/**
 * This class creates an entry in the list view.
 */
public class D4wProjectTimeDisplayController extends BaseProjectTimeDisplayController {

	/**
	 * Holds the entry between fillEntryBean and the fill methods, so each instance works on one
	 * entry at a time.
	 */
	private D4wProjectTimeEntryBean listEntryBean = null;
	private SessionController sessionController = null;

	/**
	 * Creates a new entry
	 */
	public void fillEntryBean(WebContext context, ListEntryBean entryBean) throws Exception {
		super.fillEntryBean(context, entryBean);

		// The session controller is taken from the HTTP session, and fillStatus needs it for the
		// option list lookup.
		RoiWebUILogin login = RoiWebUILogin.getInstance(context.getHttpSession(), null);
		sessionController = login.getSessionController();
		WebResourcesProperties wrp = WebResourcesProperties.getInstance();
		D4wProjectTimeEntryBean entry = (D4wProjectTimeEntryBean) entryBean;
		D4wProjectTimeClientBean tmpObject = (D4wProjectTimeClientBean) entry.getObject();
		String symbol = wrp.getSmallIcon(tmpObject);

		// Set the small icon
		entryBean.setSymbol(symbol);

		// More than one parent means the entry is a link
		try {

			// If reading the parents fails, the error is ignored and the entry stays a non-link.
			if (tmpObject.getParents().length > 1) {

				entry.setIsLink(true);
			}

		} catch (Exception e) {
		}
		// checks if there is an attachment
		if (tmpObject.getAllAttachments() != null && tmpObject.getAllAttachments().length != 0) {

			entry.setHasAttachment(true);
		}

		// Separate from the flag above: this one comes from the object's own hasAttachments(),
		// while the one above comes from the attachment array length.
		entry.setHasAttachments(tmpObject.hasAttachments());

		// Must run before the fill calls, which all read listEntryBean.
		setEntryBean(entryBean);

		// Add values from the projecttime object to the entry
		fillStatus();
		fillHoursOfWork();
		fillWorkDate();
		fillWorkClassification();
		fillWorkman();
		fillWorkmanCompany();
		fillCustomerName();
		fillActivityType();
		fillPayScale();
		fillWorkSkill();
		fillTravelTime();
		fillTravelRange();
		fillDescription();

	}

	/**
	 * Sets the entryBean
	 */
	public void setEntryBean(ListEntryBean entryBean) {
		listEntryBean = (D4wProjectTimeEntryBean) entryBean;
	}

	/**
	 * Fills the initial status of projecttime
	 */
	synchronized public void fillStatus() {
		// Each fill method runs only while its field is unset (null, or 0 for numbers), so values
		// already on the entry are kept.
		if (listEntryBean.getStatus() == null) {
			try {
				// Gets the item
				D4wProjectTimeClientBean object = (D4wProjectTimeClientBean) listEntryBean.getObject();

				// Creates a new optionlisthelper
				OptionListHelper optionListHelper = new OptionListHelper(sessionController);

				// Optionlist to gather from
				optionListHelper.setOptionListName("MAIN_MODULE_MANAGEMENT/desk4web/projecttime/control/StatusOptionList");

				// The status text is looked up by the flags value as a decimal string, e.g. flags
				// 2 looks up "2". A failed lookup leaves "".
				String status = optionListHelper.getTextByValue(new Integer(object.getFlags()).toString());

				// Set status in entry
				listEntryBean.setStatus(status);

			} catch (Exception e) {
				listEntryBean.setStatus("");
			}
		}
	}

	/**
	 * Fills the hours of work
	 */
	synchronized public void fillHoursOfWork() {
		// A real value of 0 hours cannot be told apart from unset, so it is read again on every
		// call and stays 0.
		if (listEntryBean.getHoursOfWork() == 0) {
			try {
				// Gets the item
				D4wProjectTimeClientBean object = (D4wProjectTimeClientBean) listEntryBean.getObject();

				// Set hours in entry
				listEntryBean.setHoursOfWork(object.getHoursOfWork());

			} catch (Exception e) {
				listEntryBean.setHoursOfWork(0);
			}
		}
	}
	
	/**
	 * Fills the work date
	 */
	synchronized public void fillWorkDate() {
		if (listEntryBean.getWorkDate() == null) {
			try {
				// Gets the item
				D4wProjectTimeClientBean object = (D4wProjectTimeClientBean) listEntryBean.getObject();

				// Set the date in entry
				listEntryBean.setWorkDate(object.getWorkDate());

			} catch (Exception e) {
				// On error the date stays null, unlike the string fields, which fall back to "".
				listEntryBean.setWorkDate(null);
			}
		}
	}
	
	/**
	 * Fills the work classification
	 */
	synchronized public void fillWorkClassification() {
		if (listEntryBean.getWorkClassification() == null) {
			try {
				// Gets the item
				D4wProjectTimeClientBean object = (D4wProjectTimeClientBean) listEntryBean.getObject();

				// Set the work classification in entry
				listEntryBean.setWorkClassification(object.getWorkClassification());

			} catch (Exception e) {
				// The "" fallback is not null, so the field is not read again on a later call.
				listEntryBean.setWorkClassification("");
			}
		}
	}
	
	/**
	 * Fills the workman
	 */
	synchronized public void fillWorkman() {
		if (listEntryBean.getWorkman() == null) {
			try {
				// Gets the item
				D4wProjectTimeClientBean object = (D4wProjectTimeClientBean) listEntryBean.getObject();

				// Set the workman in entry
				listEntryBean.setWorkman(object.getWorkman());

			} catch (Exception e) {
				listEntryBean.setWorkman("");
			}
		}
	}
	
	/**
	 * Fills the workman company
	 */
	synchronized public void fillWorkmanCompany() {
		if (listEntryBean.getWorkmanCompany() == null) {
			try {
				// Gets the item
				D4wProjectTimeClientBean object = (D4wProjectTimeClientBean) listEntryBean.getObject();

				// Set the workman company in entry
				listEntryBean.setWorkmanCompany(object.getWorkmanCompany());

			} catch (Exception e) {
				listEntryBean.setWorkmanCompany("");
			}
		}
	}
	
	/**
	 * Fills the customer name
	 */
	synchronized public void fillCustomerName() {
		if (listEntryBean.getCustomerName() == null) {
			try {
				// Gets the item
				D4wProjectTimeClientBean object = (D4wProjectTimeClientBean) listEntryBean.getObject();

				// Set the customer name in entry
				listEntryBean.setCustomerName(object.getCustomerName());

			} catch (Exception e) {
				listEntryBean.setCustomerName("");
			}
		}
	}
	
	/**
	 * Fills the activity type
	 */
	synchronized public void fillActivityType() {
		if (listEntryBean.getActivityType() == null) {
			try {
				// Gets the item
				D4wProjectTimeClientBean object = (D4wProjectTimeClientBean) listEntryBean.getObject();

				// Set the activity type in entry
				listEntryBean.setActivityType(object.getActivityType());

			} catch (Exception e) {
				listEntryBean.setActivityType("");
			}
		}
	}
	
	/**
	 * Fills the pay scale
	 */
	synchronized public void fillPayScale() {
		if (listEntryBean.getPayScale() == null) {
			try {
				// Gets the item
				D4wProjectTimeClientBean object = (D4wProjectTimeClientBean) listEntryBean.getObject();

				// Set the pay scale in entry
				listEntryBean.setPayScale(object.getPayScale());

			} catch (Exception e) {
				listEntryBean.setPayScale("");
			}
		}
	}
	
	/**
	 * Fills the work skill
	 */
	synchronized public void fillWorkSkill() {
		if (listEntryBean.getWorkSkill() == null) {
			try {
				// Gets the item
				D4wProjectTimeClientBean object = (D4wProjectTimeClientBean) listEntryBean.getObject();

				// Set the work skill in entry
				listEntryBean.setWorkSkill(object.getWorkSkill());

			} catch (Exception e) {
				listEntryBean.setWorkSkill("");
			}
		}
	}
	
	/**
	 * Fills the travel time
	 */
	synchronized public void fillTravelTime() {
		// Same zero-means-unset rule as hours of work.
		if (listEntryBean.getTravelTime() == 0) {
			try {
				// Gets the item
				D4wProjectTimeClientBean object = (D4wProjectTimeClientBean) listEntryBean.getObject();

				// Set the travel time in entry
				listEntryBean.setTravelTime(object.getTravelTime());

			} catch (Exception e) {
				listEntryBean.setTravelTime(0);
			}
		}
	}
	
	/**
	 * Fills the travel range
	 */
	synchronized public void fillTravelRange() {
		if (listEntryBean.getTravelRange() == 0) {
			try {
				// Gets the item
				D4wProjectTimeClientBean object = (D4wProjectTimeClientBean) listEntryBean.getObject();

				// Set the travel range in entry
				listEntryBean.setTravelRange(object.getTravelRange());

			} catch (Exception e) {
				listEntryBean.setTravelRange(0);
			}
		}
	}
	
	/**
	 * Fills the description
	 */
	synchronized public void fillDescription() {
		if (listEntryBean.getDescription() == null) {
			try {
				// Gets the item
				D4wProjectTimeClientBean object = (D4wProjectTimeClientBean) listEntryBean.getObject();
				StringUtils su = new StringUtils();
				String description = object.getDescription();
				// A null description becomes "".
				if(description != null) {
				// Escape first, then replace newlines, so the inserted <br> tags are not escaped.
				// For example, "a<b\nc" becomes "a&lt;b<br>c".
				description = su.strReplace(escapeHtml(description), "\n", "<br>");
				}
				else
				{
					description = "";
				}

				// Set the description in entry
				listEntryBean.setDescription(description);

			} catch (Exception e) {
				listEntryBean.setDescription("");
			}
		}
	}

	/**
	 * Escapes the five HTML-special characters, e.g. "Tom's & Co" becomes "Tom&#39;s &amp; Co".
	 * Null text throws, so callers check for null first.
	 */
	public static String escapeHtml(String text) {
		// The initial capacity is the input length. The buffer grows as the entities expand the
		// text.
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
