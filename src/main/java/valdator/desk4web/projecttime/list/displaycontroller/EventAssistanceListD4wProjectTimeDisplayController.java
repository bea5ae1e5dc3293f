/*
 * Fills one entry of an event list with display values taken from the project-time object attached
 * to that entry's event. fillEntryBean first lets the parent controller set the base values,
 * stores the login's session controller in sc, and sets the last modifier and the attachment flag.
 * It then calls the six fill methods in turn. These take no arguments: each reads the event from
 * the inherited listEntryBean field, writes one attribute or the description only while it is
 * still null, and stores an empty string when reading fails.
 */
package valdator.desk4web.projecttime.list.displaycontroller;

import valdator.commons.string.StringUtils;
import valdator.desk4web.projecttime.ejb.client.beans.D4wProjectTimeClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.EventAssistanceBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.OptionListHelper;
import valdator.roiwebui.common.RoiWebUIHelper;
import valdator.roiwebui.common.RoiWebUILogin;
import valdator.roiwebui.list.displaycontroller.EventAssistanceListDisplayController;
import valdator.roiwebui.list.entrybeans.EventAssistanceListEntryBean;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.filelist.entrybeans.ListEntryBean;

/**
 * Der EventAssistanceListD4wProjectTimeDisplayController befuellt die Eintraege einer Ereignisliste mit den Eigenschaften der zugehoerigen Projektzeit-Objekte.
 */
public class EventAssistanceListD4wProjectTimeDisplayController extends EventAssistanceListDisplayController {

	/**
	 * Session controller of the current login, replaced on every fillEntryBean call and shared by
	 * all calls on this controller instance; fillStatus needs it for its option-list lookup.
	 */
	private SessionController sc = null;

	/**
	 * Gibt einem EventAssistanceListEntryBean all seine Eigenschaften mit. Um diese spaeter in den Filelist-Components von Darstellungsmodi zu nutzen.
	 */
	@Override
	public void fillEntryBean(final WebContext context, final ListEntryBean listEntry) throws Exception {
		// Hier muessen zunaechst durch EventAssistanceListDisplayController die grundlegenden Eigenschaften des EventAssistanceListEntryBeans gesetzt werden
		super.fillEntryBean(context, listEntry);
		// Login-Objekt aus der Session holen
		final RoiWebUILogin webUILogin = RoiWebUILogin.getInstance(context.getHttpSession(), null);
		this.sc = webUILogin.getSessionController();
		// The event is read from the inherited listEntryBean field, not from the listEntry
		// parameter, and the fill methods below also work on that field.
		final EventAssistanceBean event = ((EventAssistanceBean) listEntryBean.getObject());
		// Unlike in the fill methods, a failing getGlobalObject or a global object that is not a
		// D4wProjectTimeClientBean is not caught here, so fillEntryBean ends with that exception
		// before any fill method runs.
		final D4wProjectTimeClientBean projectTime = (D4wProjectTimeClientBean) event.getGlobalObject();
		final RoiWebUIHelper roiWebUIHelper = new RoiWebUIHelper();
		((EventAssistanceListEntryBean) listEntry).setLastModifier(roiWebUIHelper.getFullNameFromLastModifier(context, projectTime));
		// The flag is only set when at least one attachment exists; with a null or empty array the
		// attribute is not written.
		if (projectTime.getAllAttachments() != null && projectTime.getAllAttachments().length != 0) {
			((EventAssistanceListEntryBean) listEntry).setAttribute("hasAttachment", new Boolean(true));
		}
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
		final EventAssistanceBean event = ((EventAssistanceBean) listEntryBean.getObject());
		GlobalObjectClientBean project = null;
		// If the global object cannot be read, project stays null, and the call on it below throws
		// inside the guarded block, which then stores the fallback.
		try {
			project = event.getGlobalObject();
		} catch (final Exception e) {}
		final EventAssistanceListEntryBean listEntry = listEntryBean;
		// A status attribute that is already present is kept unchanged.
		if (listEntry.getAttribute("status") == null) {
			try {
				final OptionListHelper optionListHelper = new OptionListHelper(sc);
				optionListHelper.setOptionListName("MAIN_MODULE_MANAGEMENT/desk4web/projecttime/control/StatusOptionList");
				// The int flags are turned into decimal text and looked up as an option value;
				// flags 3 gives the key "3", and the stored text is whatever the option list maps
				// to that value.
				final String status = optionListHelper.getTextByValue(new Integer(project.getFlags()).toString());
				listEntry.setAttribute("status", status);
			} catch (final Exception e) {
				listEntry.setAttribute("status", "");
			}
		}
	}

	/**
	 * Gibt hoursOfWork sichtbar darstellen.
	 */
	public synchronized void fillHoursOfWork() {
		final EventAssistanceBean event = ((EventAssistanceBean) listEntryBean.getObject());
		GlobalObjectClientBean project = null;
		try {
			project = event.getGlobalObject();
		} catch (final Exception e) {}
		final EventAssistanceListEntryBean listEntry = listEntryBean;
		if (listEntry.getAttribute("hoursOfWork") == null) {
			try {
				// The hours are boxed into a Double, but the fallback is an empty String, so
				// readers of hoursOfWork may get either type.
				listEntry.setAttribute("hoursOfWork", new Double(((D4wProjectTimeClientBean) project).getHoursOfWork()));
			} catch (final Exception e) {
				listEntry.setAttribute("hoursOfWork", "");
			}
		}
	}

	/**
	 * Gibt workDate sichtbar darstellen.
	 */
	public synchronized void fillWorkDate() {
		final EventAssistanceBean event = ((EventAssistanceBean) listEntryBean.getObject());
		GlobalObjectClientBean project = null;
		try {
			project = event.getGlobalObject();
		} catch (final Exception e) {}
		final EventAssistanceListEntryBean listEntry = listEntryBean;
		if (listEntry.getAttribute("workDate") == null) {
			try {
				listEntry.setAttribute("workDate", ((D4wProjectTimeClientBean) project).getWorkDate());
			} catch (final Exception e) {
				listEntry.setAttribute("workDate", "");
			}
		}
	}

	/**
	 * Gibt workman sichtbar darstellen.
	 */
	public synchronized void fillWorkman() {
		final EventAssistanceBean event = ((EventAssistanceBean) listEntryBean.getObject());
		GlobalObjectClientBean project = null;
		try {
			project = event.getGlobalObject();
		} catch (final Exception e) {}
		final EventAssistanceListEntryBean listEntry = listEntryBean;
		if (listEntry.getAttribute("workman") == null) {
			try {
				listEntry.setAttribute("workman", ((D4wProjectTimeClientBean) project).getWorkman());
			} catch (final Exception e) {
				listEntry.setAttribute("workman", "");
			}
		}
	}

	/**
	 * Gibt customerName sichtbar darstellen.
	 */
	public synchronized void fillCustomerName() {
		final EventAssistanceBean event = ((EventAssistanceBean) listEntryBean.getObject());
		GlobalObjectClientBean project = null;
		try {
			project = event.getGlobalObject();
		} catch (final Exception e) {}
		final EventAssistanceListEntryBean listEntry = listEntryBean;
		if (listEntry.getAttribute("customerName") == null) {
			try {
				listEntry.setAttribute("customerName", ((D4wProjectTimeClientBean) project).getCustomerName());
			} catch (final Exception e) {
				listEntry.setAttribute("customerName", "");
			}
		}
	}

	/**
	 * Gibt description sichtbar darstellen.
	 */
	public synchronized void fillDescription() {
		final EventAssistanceBean event = ((EventAssistanceBean) listEntryBean.getObject());
		GlobalObjectClientBean project = null;
		try {
			project = event.getGlobalObject();
		} catch (final Exception e) {}
		final EventAssistanceListEntryBean listEntry = listEntryBean;
		// This check and the result use the entry's description property rather than an attribute.
		if (listEntry.getDescription() == null) {
			try {
				final StringUtils su = new StringUtils();
				String description = project.getDescription();
				// Markup characters are escaped and "\n" is replaced for HTML display, e.g. "a\nb"
				// becomes "a<br>b"; a "\r" in front of it is kept.
				if (description != null) description = su.strReplace(D4wProjectTimeDisplayController.escapeHtml(description), "\n", "<br>");
				else description = "";
				listEntry.setDescription(description);
			} catch (final Exception e) {
				// Any failure, including a null project, leaves an empty description.
				listEntry.setDescription("");
			}
		}
	}
}
