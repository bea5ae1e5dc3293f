/*
 * Turns the edit mask's tab fields for a calendar appointment into a web-service request and sends
 * it in two phases. preSaveTabValues parses the form attributes (dates, numeric codes, texts,
 * private flag) and derives the internal type from the status. It then stores either an update
 * bean, when the form carries an object id, or a create bean under the context attribute
 * "requestBean". postSaveTabValues must run afterwards on the same context: it reads that bean,
 * calls the matching update or create operation of the calendar web service, and on success asks
 * the UI to close the tab and refresh its portal.
 */
package valdator.desk4web.appcalendar.editmasks.d4wappcalendarapp.actions;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.desk4web.appcalendar.common.AppCalendarWSUtils;
import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarAppClientBean;
import valdator.desk4web.appcalendar.webservices.beans.CreateD4wAppCalendarAppRequestBean;
import valdator.desk4web.appcalendar.webservices.beans.CreateD4wAppCalendarAppResponseBean;
import valdator.desk4web.appcalendar.webservices.beans.UpdateD4wAppCalendarAppRequestBean;
import valdator.desk4web.appcalendar.webservices.beans.UpdateD4wAppCalendarAppResponseBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm;
import valdator.roiwebui.editmasks.beans.CloseTabInfoBean;
import valdator.roiwebui.editmasks.common.EditMaskContext;
import valdator.roiwebui.editmasks.common.EditMaskSaveActionInterface;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Diese Klasse wird beim Anlegen und Aendern von Kalendereintraegen benutzt, um
 * die Werte der Felder des Tabs abzufangen und zu speichern.
 */
public class D4wAppCalendarAppMainTabSaveAction implements EditMaskSaveActionInterface {
	/**
	 * Diese Methode wird vor dem Speichern aufgerufen. Sie liest die Werte des
	 * Tabs aus und legt die passende Request Bean im Kontext ab.
	 */
	public ActionForward preSaveTabValues(final EditMaskContext editMaskContext,
			final GenericEditMaskActionForm actionForm, final HttpServletRequest request,
			final SessionController sessionController, final ActionMapping mapping) throws Exception {
		ActionForward actionForward = null;

		String objectId = null;
		// objectId stays null when the form has no object ids or they equal "-1". A null or empty
		// objectId later selects the create branch instead of the update branch.
		if (actionForm.getObjectIds() != null && !actionForm.getObjectIds().equals("-1")) {
			objectId = actionForm.getObjectIds().toString();
		}
		// Defaults to "0" when the form has no calendarId. On the update path the value is
		// replaced by the existing appointment's own calendar, so it only matters when creating.
		String calendarId = "0";
		if (actionForm.getAttribute("calendarId") != null) {
			calendarId = actionForm.getAttribute("calendarId").toString();
		}

		final ObjectLookupBean calendar = new ObjectLookupBean();
		calendar.setObjectId(new Long(calendarId));
		// Start and end must be twelve digits: year, month, day, hour and minute. A missing
		// attribute throws NullPointerException and unparseable text throws ParseException, and
		// either one ends the save.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
		final Date appointmentStartDate = sdf.parse(actionForm.getAttribute("appointmentStartDate").toString());
		final Date appointmentEndDate = sdf.parse(actionForm.getAttribute("appointmentEndDate").toString());

		// appointmentType, appointmentRepeatType and internalType must be present as decimal
		// strings, or Integer.valueOf throws NumberFormatException.
		final int appointmentType = (Integer.valueOf((String) actionForm.getAttribute("appointmentType"))).intValue();
		final String reminderState = (String) actionForm.getAttribute("reminderState");
		final int appointmentRepeatType = (Integer.valueOf((String) actionForm.getAttribute("appointmentRepeatType")))
				.intValue();
		// The repeat end date has no time part, so the format is switched to eight digits before
		// parsing it.
		sdf = new SimpleDateFormat("yyyyMMdd");
		Date appointmentRepeatEndDate = null;
		if (actionForm.getAttribute("appointmentRepeatEndDate") != null
				&& actionForm.getAttribute("appointmentRepeatEndDate").toString() != null
				&& (actionForm.getAttribute("appointmentRepeatEndDate").toString()).length() > 0) {
			appointmentRepeatEndDate = sdf.parse((String) actionForm.getAttribute("appointmentRepeatEndDate"));
		} else {
			// With no repeat end date given, the fixed date in this call is parsed instead, so
			// appointmentRepeatEndDate is never null after this block.
			appointmentRepeatEndDate = sdf.parse("00010101");
		}
		final String shortDescription = (String) actionForm.getAttribute("shortDescription");
		final String longDescription = (String) actionForm.getAttribute("longDescription");
		// The private flag is sent as the string "true" or "false". Anything other than an
		// attribute equal to "true", including null, yields "false".
		String appPrivate = "false";
		if (actionForm.getAttribute("private") != null && actionForm.getAttribute("private").equals("true")) {
			appPrivate = "true";
		}

		int internalType = (Integer.valueOf((String) actionForm.getAttribute("internalType"))).intValue();
		// status stays 0 when the form has no status attribute, and internalType is then sent as
		// read.
		int status = 0;

		if (actionForm.getAttribute("status") != null) {
			status = (Integer.valueOf((String) actionForm.getAttribute("status"))).intValue();
			// Status adjusts the internal type: internalType 1 with status 3 becomes 2, and any
			// status other than 0 or 3 forces 1 (status 5 with internalType 2 gives 1). Status 0,
			// or status 3 with an internalType other than 1, leaves it unchanged.
			if (internalType == 1 && status == 3) {
				internalType = 2;
			} else if (status != 0 && status != 3) {
				internalType = 1;
			}
		}

		// erzeuge die Request Bean, entweder zum Erzeugen oder zum Updaten
		// (Aendern) der Kalendereintraege
		final String creator = sessionController.getLoginUser().getName();

		// es existiert eine ObjectId bzw. es handelt sich um ein Update
		if (!(objectId == null) && !objectId.equals("")) {
			final UpdateD4wAppCalendarAppRequestBean requestBean = new UpdateD4wAppCalendarAppRequestBean();
			final ObjectLookupBean calendarApp = new ObjectLookupBean();
			// The object id must be numeric, or new Long throws NumberFormatException.
			calendarApp.setObjectId(new Long(objectId));
			requestBean.setCalendarApp(calendarApp);

			// The stored appointment is loaded so that its current calendar id overrides the
			// calendarId from the form.
			final D4wAppCalendarAppClientBean app = (D4wAppCalendarAppClientBean) sessionController.getGlobalObjectById(new Long(
					objectId));
			calendar.setObjectId(app.getAppCalendar().getId());

			requestBean.setCalendar(calendar);
			requestBean.transientSetAppStartDate(appointmentStartDate);
			requestBean.transientSetAppEndDate(appointmentEndDate);
			requestBean.setAppTyp(appointmentType);
			// On update the reminder travels as a pair of login user name and reminder state,
			// while the create bean takes the state alone via setReminderStateFromCreator.
			requestBean.setReminder(new String[] { creator, reminderState });
			requestBean.setAppRepeatType(appointmentRepeatType);
			if (appointmentRepeatEndDate != null) {
				requestBean.transientSetAppRepeatEndDate(appointmentRepeatEndDate);
			}
			requestBean.setShortDescription(shortDescription);
			requestBean.setLongDescription(longDescription);
			requestBean.setAppPrivate(appPrivate);
			requestBean.setAppInternalType(internalType);
			requestBean.setAppStatus(status);

			// postSaveTabValues reads this attribute back, so the name must match there.
			editMaskContext.setAttribute("requestBean", requestBean);
		}
		// keine ObjectId vorhanden, d.h. es muss ein neues Objekt erzeugt werden
		else {
			final CreateD4wAppCalendarAppRequestBean requestBean = new CreateD4wAppCalendarAppRequestBean();
			requestBean.setCalendar(calendar);
			requestBean.transientSetAppStartDate(appointmentStartDate);
			requestBean.transientSetAppEndDate(appointmentEndDate);
			requestBean.setAppTyp(appointmentType);
			requestBean.setReminderStateFromCreator(reminderState);
			requestBean.setAppRepeatType(appointmentRepeatType);
			if (appointmentRepeatEndDate != null) {
				requestBean.transientSetAppRepeatEndDate(appointmentRepeatEndDate);
			}
			requestBean.setShortDescription(shortDescription);
			requestBean.setLongDescription(longDescription);
			requestBean.setAppPrivate(appPrivate);
			requestBean.setAppInternalType(internalType);
			requestBean.setAppStatus(status);
			// Only new appointments record the login user as creator.
			requestBean.setCreator(creator);

			editMaskContext.setAttribute("requestBean", requestBean);
		}

		// Returns null whichever bean was built; the bean placed in the context is the method's
		// only result.
		return null;
	}

	/**
	 * Response bean classes, looked up by name through classForName on first use and reused by
	 * later calls.
	 */
	static Class updateD4wAppCalendarAppResponseBeanClass;
	static Class createD4wAppCalendarAppResponseBeanClass;

	// Die Methode wird nach dem Speichern des Tabs aufgerufen. Sie ruft den
	// Webservice zum Anlegen bzw. Aendern auf und schliesst danach den Tab.
	public ActionForward postSaveTabValues(final EditMaskContext editMaskContext,
			final GenericEditMaskActionForm actionForm, final HttpServletRequest request,
			final SessionController sessionController, final ActionMapping mapping) throws Exception {

		// Expects the bean stored by preSaveTabValues. Anything that is not an update bean goes
		// down the create path.
		final DynaGenericRequestBean requestBean = (DynaGenericRequestBean) editMaskContext.getAttribute("requestBean");

		final AppCalendarWSUtils wsUtils = new AppCalendarWSUtils();

		if (requestBean instanceof UpdateD4wAppCalendarAppRequestBean) {
			UpdateD4wAppCalendarAppResponseBean responseBean = null;
			try {
				// Calls the update operation of the D4wAppCalendarServices service, passing the
				// response class resolved on first use.
				responseBean = (UpdateD4wAppCalendarAppResponseBean) wsUtils.callWebService(sessionController,
						"D4wAppCalendarServices", "updateD4wAppCalendarApp",
						updateD4wAppCalendarAppResponseBeanClass == null ? updateD4wAppCalendarAppResponseBeanClass = classForName("valdator.desk4web.appcalendar.webservices.beans.UpdateD4wAppCalendarAppResponseBean")
								: updateD4wAppCalendarAppResponseBeanClass,
						(UpdateD4wAppCalendarAppRequestBean) requestBean);
			} catch (final Throwable e) {
				// Failures here, including a failed cast or class lookup, are printed to
				// stderr and rethrown, so the tab stays open.
				e.printStackTrace(System.err);
				throw new Exception(e);
			}

		} else {
			CreateD4wAppCalendarAppResponseBean responseBean = null;
			try {
				responseBean = (CreateD4wAppCalendarAppResponseBean) wsUtils.callWebService(sessionController,
						"D4wAppCalendarServices", "createD4wAppCalendarApp",
						createD4wAppCalendarAppResponseBeanClass == null ? createD4wAppCalendarAppResponseBeanClass = classForName("valdator.desk4web.appcalendar.webservices.beans.CreateD4wAppCalendarAppResponseBean")
								: createD4wAppCalendarAppResponseBeanClass,
						(CreateD4wAppCalendarAppRequestBean) requestBean);

			} catch (final Throwable e) {
				// Handled the same way as in the update branch: printed and rethrown wrapped, so
				// the close-tab info below is never set.
				e.printStackTrace(System.err);
				throw new Exception(e);
			}
		}

		// The tab closes and its portal refreshes once the web service call succeeded.
		final CloseTabInfoBean closeTabInfo = new CloseTabInfoBean();
		// The close request carries the tab's own number and its portal tab number with refresh
		// on. It is handed to the page as the request attribute "CloseTabInfoBean".
		closeTabInfo.setActualTabNumber(actionForm.getMyTabNumber());
		closeTabInfo.setPortalTabNumber(actionForm.getPortalTabNumber());
		closeTabInfo.setRefresh(true);
		request.setAttribute("CloseTabInfoBean", closeTabInfo);
		return null;
	}

	/**
	 * Converts the checked ClassNotFoundException into a NoClassDefFoundError with the same
	 * message, so the lookup can sit inline in an expression. In postSaveTabValues that error is
	 * caught by the Throwable handler.
	 */
	static Class classForName(final String className) {
		try {
			return Class.forName(className);
		} catch (final java.lang.ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
