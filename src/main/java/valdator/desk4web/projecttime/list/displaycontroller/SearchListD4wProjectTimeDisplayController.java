/*
 * Fills one entry of a search result list, whose wrapped object is the project-time record itself,
 * with display values. fillEntryBean lets the parent controller set the base values, stores the
 * login's session controller in sc, sets the attachment flag and then calls the six fill methods.
 * These take no arguments and work on the inherited listEntryBean field. Each writes its value
 * only while it is still null, and falls back to a default when reading fails.
 */
package valdator.desk4web.projecttime.list.displaycontroller;

import valdator.commons.string.StringUtils;
import valdator.desk4web.projecttime.ejb.client.beans.D4wProjectTimeClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.OptionListHelper;
import valdator.roiwebui.common.RoiWebUILogin;
import valdator.roiwebui.list.displaycontroller.SearchListDisplayController;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.filelist.entrybeans.ListEntryBean;

/**
 * Der SearchListD4wProjectTimeDisplayController befuellt die Eintraege einer Suchergebnisliste mit den Eigenschaften der Projektzeit-Objekte.
 */
public class SearchListD4wProjectTimeDisplayController extends SearchListDisplayController {

	/**
	 * Session controller of the current login, replaced on every fillEntryBean call and read by
	 * fillStatus.
	 */
	private SessionController sc = null;

	/**
	 * Gibt einem SearchListEntryBean all seine Eigenschaften mit. Um diese spaeter in den Filelist-Components von Darstellungsmodi zu nutzen.
	 */
	@Override
	public void fillEntryBean(final WebContext context, final ListEntryBean listEntry) throws Exception {
		// Hier muessen zunaechst durch SearchListDisplayController die grundlegenden Eigenschaften des SearchListEntryBeans gesetzt werden
		super.fillEntryBean(context, listEntry);
		// Login-Objekt aus der Session holen
		final RoiWebUILogin webUILogin = RoiWebUILogin.getInstance(context.getHttpSession(), null);
		this.sc = webUILogin.getSessionController();
		// The cast throws if the entry's object is not a D4wProjectTimeClientBean, and that
		// exception leaves fillEntryBean before any fill method runs.
		final D4wProjectTimeClientBean projectTime = (D4wProjectTimeClientBean) (listEntry.getObject());
		// With a null or empty attachment array the flag is not written at all.
		if (projectTime.getAllAttachments() != null && projectTime.getAllAttachments().length != 0) {
			listEntry.setAttribute("hasAttachment", new Boolean(true));
		}
		// These calls must come after sc is assigned, since fillStatus builds its option-list
		// lookup from it.
		fillStatus();
		fillHoursOfWork();
		fillWorkDate();
		fillWorkman();
		fillCustomerName();
		fillDescription();
	}

	/**
	 * Gibt die optionallist status sichtbar darstellen.
	 */
	public synchronized void fillStatus() {
		if (listEntryBean.getAttribute("status") == null) {
			try {
				final D4wProjectTimeClientBean projectTime = (D4wProjectTimeClientBean) listEntryBean.getObject();
				final OptionListHelper optionListHelper = new OptionListHelper(sc);
				optionListHelper.setOptionListName("MAIN_MODULE_MANAGEMENT/desk4web/projecttime/control/StatusOptionList");
				// The int flags are looked up as text, so flags 3 is looked up under the value
				// "3"; any failure stores an empty status.
				final String status = optionListHelper.getTextByValue(new Integer(projectTime.getFlags()).toString());
				listEntryBean.setAttribute("status", status);
			} catch (final Exception e) {
				listEntryBean.setAttribute("status", "");
			}
		}
	}

	/**
	 * Gibt hoursOfWork sichtbar darstellen.
	 */
	public synchronized void fillHoursOfWork() {
		if (listEntryBean.getAttribute("hoursOfWork") == null) {
			try {
				final D4wProjectTimeClientBean projectTime = (D4wProjectTimeClientBean) listEntryBean.getObject();
				listEntryBean.setAttribute("hoursOfWork", new Double(projectTime.getHoursOfWork()));
			} catch (final Exception e) {
				// The fallback is a Double of 0, so this method only stores Doubles, and a failed
				// read looks the same as zero hours.
				listEntryBean.setAttribute("hoursOfWork", new Double(0));
			}
		}
	}

	/**
	 * Gibt workDate sichtbar darstellen.
	 */
	public synchronized void fillWorkDate() {
		if (listEntryBean.getAttribute("workDate") == null) {
			try {
				final D4wProjectTimeClientBean projectTime = (D4wProjectTimeClientBean) listEntryBean.getObject();
				listEntryBean.setAttribute("workDate", projectTime.getWorkDate());
			} catch (final Exception e) {
				// On failure null is stored rather than an empty string, so the value stays either
				// a Date or null.
				listEntryBean.setAttribute("workDate", null);
			}
		}
	}

	/**
	 * Gibt workman sichtbar darstellen.
	 */
	public synchronized void fillWorkman() {
		if (listEntryBean.getAttribute("workman") == null) {
			try {
				final D4wProjectTimeClientBean projectTime = (D4wProjectTimeClientBean) listEntryBean.getObject();
				listEntryBean.setAttribute("workman", projectTime.getWorkman());
			} catch (final Exception e) {
				listEntryBean.setAttribute("workman", "");
			}
		}
	}

	/**
	 * Gibt customerName sichtbar darstellen.
	 */
	public synchronized void fillCustomerName() {
		if (listEntryBean.getAttribute("customerName") == null) {
			try {
				final D4wProjectTimeClientBean projectTime = (D4wProjectTimeClientBean) listEntryBean.getObject();
				listEntryBean.setAttribute("customerName", projectTime.getCustomerName());
			} catch (final Exception e) {
				listEntryBean.setAttribute("customerName", "");
			}
		}
	}

	/**
	 * Gibt description sichtbar darstellen.
	 */
	public synchronized void fillDescription() {
		// Unlike the other values, the description is kept in the entry's own description
		// property.
		if (listEntryBean.getDescription() == null) {
			try {
				final D4wProjectTimeClientBean projectTime = (D4wProjectTimeClientBean) listEntryBean.getObject();
				final StringUtils su = new StringUtils();
				String description = projectTime.getDescription();
				// Markup characters are escaped and "\n" becomes "<br>", e.g. "a\nb" gives "a<br>b"; a
				// null description becomes "".
				if (description != null) description = su.strReplace(D4wProjectTimeDisplayController.escapeHtml(description), "\n", "<br>");
				else description = "";
				listEntryBean.setDescription(description);
			} catch (final Exception e) {
				// Any failure, such as a wrong object type, leaves an empty description.
				listEntryBean.setDescription("");
			}
		}
	}
}
