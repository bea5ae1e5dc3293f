/*
 * Keeps a user's view settings for one calendar and moves them between memory and the user's
 * profile entries. loadSettings fills all four fields, from stored entries or from the calendar's
 * defaults. The setters change fields in memory. saveSettings then writes only the fields that are
 * not null. Values are stored as decimal strings and parsed back with new Integer(String), so a
 * stored entry that is not numeric makes loading throw NumberFormatException.
 */
package valdator.desk4web.appcalendar.ejb.common;

import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarClientBean;
import valdator.roi.ejb.client.beans.AppUserProfileObjectClientBean;
import valdator.roi.ejb.client.beans.DirectoryUserObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.sessionfacade.beans.AppUserProfileObjectSessionFacade;

/**
 * Holds four calendar view settings and stores each as a per-user profile entry of application
 * "desk4web". The keyword is the prefix plus the calendar id plus the field name, e.g. calendar
 * "42" gives "valdator.desk4web.appcalendar.calendarSettings_42_startTime". Save and load must build
 * identical keywords.
 */
public class AppCalendarSettingsUtils {

	/**
	 * The four settings stay null until a load or a setter fills them; null fields are skipped by
	 * saveSettings.
	 */
	private Integer startTime = null;
	private Integer endTime = null;
	private Integer timeStep = null;
	private Integer viewType = null;
	/**
	 * Fallback for viewType when no entry is stored or no user is given; it has no setter, so it
	 * stays 1.
	 */
	private Integer defaultViewType = new Integer(1);

	/**
	 * Each non-null field is handled the same way. The existing profile entry is looked up under
	 * its keyword. If found, it is bound to a fresh facade and updated; otherwise the facade
	 * creates a new entry. Each field uses its own facade, set to transaction mode separately, and
	 * is written in the order startTime, endTime, timeStep, viewType. The entry always belongs to
	 * the session's login user, not to a user passed in.
	 */
	public void saveSettings(String calendarId, SessionController sessionController) throws Exception {

		DirectoryUserObjectClientBean user = sessionController.getLoginUser();

		// Aktuelle Einstellungen
		if (this.startTime != null) {
			AppUserProfileObjectSessionFacade auposf = new AppUserProfileObjectSessionFacade(sessionController);
			AppUserProfileObjectClientBean aupocb = user.getApplicationUserProfile("desk4web", "valdator.desk4web.appcalendar.calendarSettings_" + calendarId + "_startTime");
			boolean create = true;
			// Binding the found object turns the later write into an update of that entry instead
			// of a duplicate create.
			if (aupocb != null) {
				auposf.setGlobalObject(aupocb);
				create = false;
			}
			auposf.setWithTransaction(true);
			auposf.setApplication("desk4web");
			// Must match the keyword used in the lookup above, or the next save would create a
			// second entry.
			auposf.setKeyword("valdator.desk4web.appcalendar.calendarSettings_" + calendarId + "_startTime");
			auposf.setValue(this.startTime.toString());
			auposf.setDirectoryUserObject(user);
			if (create) {
				auposf.create();
			} else {
				auposf.update();
			}
		}

	// Aktuelle Einstellungen
		if (this.endTime != null) {
			AppUserProfileObjectSessionFacade auposf = new AppUserProfileObjectSessionFacade(sessionController);
			AppUserProfileObjectClientBean aupocb = user.getApplicationUserProfile("desk4web", "valdator.desk4web.appcalendar.calendarSettings_" + calendarId + "_endTime");
			boolean create = true;
			if (aupocb != null) {
				auposf.setGlobalObject(aupocb);
				create = false;
			}
			auposf.setWithTransaction(true);
			auposf.setApplication("desk4web");
			auposf.setKeyword("valdator.desk4web.appcalendar.calendarSettings_" + calendarId + "_endTime");
			auposf.setValue(this.endTime.toString());
			auposf.setDirectoryUserObject(user);
			if (create) {
				auposf.create();
			} else {
				auposf.update();
			}
		}

		// Aktuelle Einstellungen
		if (this.timeStep != null) {
			AppUserProfileObjectSessionFacade auposf = new AppUserProfileObjectSessionFacade(sessionController);
			AppUserProfileObjectClientBean aupocb = user.getApplicationUserProfile("desk4web", "valdator.desk4web.appcalendar.calendarSettings_" + calendarId + "_timeStep");
			boolean create = true;
			if (aupocb != null) {
				auposf.setGlobalObject(aupocb);
				create = false;
			}
			auposf.setWithTransaction(true);
			auposf.setApplication("desk4web");
			auposf.setKeyword("valdator.desk4web.appcalendar.calendarSettings_" + calendarId + "_timeStep");
			auposf.setValue(this.timeStep.toString());
			auposf.setDirectoryUserObject(user);
			if (create) {
				auposf.create();
			} else {
				auposf.update();
			}
		}

		if (this.viewType != null) {
			AppUserProfileObjectSessionFacade auposf = new AppUserProfileObjectSessionFacade(sessionController);
			AppUserProfileObjectClientBean aupocb = user.getApplicationUserProfile("desk4web", "valdator.desk4web.appcalendar.calendarSettings_" + calendarId + "_viewType");
			boolean create = true;
			if (aupocb != null) {
				auposf.setGlobalObject(aupocb);
				create = false;
			}
			auposf.setWithTransaction(true);
			auposf.setApplication("desk4web");
			auposf.setKeyword("valdator.desk4web.appcalendar.calendarSettings_" + calendarId + "_viewType");
			auposf.setValue(this.viewType.toString());
			auposf.setDirectoryUserObject(user);
			if (create) {
				auposf.create();
			} else {
				auposf.update();
			}
		}

	}

	/**
	 * calendarId must be a decimal number, because it is parsed with new Long. The object loaded
	 * by that id is cast to D4wAppCalendarClientBean, so an id of another type throws
	 * ClassCastException.
	 */
	public void loadSettings(String calendarId, DirectoryUserObjectClientBean user, SessionController sessionController) throws Exception {

		D4wAppCalendarClientBean d4wAppCalendar = (D4wAppCalendarClientBean)sessionController.getGlobalObjectById(new Long(calendarId));
		loadSettings(calendarId, d4wAppCalendar, user);

	}

	/**
	 * Takes the key from the calendar's own id, so the keywords match those written by
	 * saveSettings for the same calendar.
	 */
	public void loadSettings(D4wAppCalendarClientBean d4wAppCalendar, DirectoryUserObjectClientBean user) throws Exception {

		String calendarId = d4wAppCalendar.getId().toString();

		loadSettings(calendarId, d4wAppCalendar, user);

	}

	/**
	 * With a user, each field takes its stored value when an entry exists and the calendar default
	 * otherwise. Example: a stored "8" for startTime with no endTime entry gives startTime 8 and
	 * endTime from getDefaultDisplayEndTime(). d4wAppCalendar is used only for these fallbacks and
	 * the no-user branch. Without a user, all four fields come from defaults and viewType becomes
	 * 1.
	 */
	public void loadSettings(String calendarId, D4wAppCalendarClientBean d4wAppCalendar, DirectoryUserObjectClientBean user) throws Exception {

		if (user != null) {
			AppUserProfileObjectClientBean aupocb = null;
			// Aktuelle Einstellungen
			aupocb = user.getApplicationUserProfile("desk4web", "valdator.desk4web.appcalendar.calendarSettings_" + calendarId + "_startTime");
			if (aupocb != null) {
				this.startTime = new Integer(aupocb.getAppValue());
			} else {
				this.startTime = new Integer(d4wAppCalendar.getDefaultDisplayStartTime());
			}

			// Aktuelle Einstellungen
			aupocb = user.getApplicationUserProfile("desk4web", "valdator.desk4web.appcalendar.calendarSettings_" + calendarId + "_endTime");
			if (aupocb != null) {
				this.endTime = new Integer(aupocb.getAppValue());
			} else {
				this.endTime = new Integer(d4wAppCalendar.getDefaultDisplayEndTime());
			}

			// Aktuelle Einstellungen
			aupocb = user.getApplicationUserProfile("desk4web", "valdator.desk4web.appcalendar.calendarSettings_" + calendarId + "_timeStep");
			if (aupocb != null) {
				this.timeStep = new Integer(aupocb.getAppValue());
			} else {
				this.timeStep = new Integer(d4wAppCalendar.getDefaultDisplayTimeStep());
			}

			// Aktuelle Einstellungen
			aupocb = user.getApplicationUserProfile("desk4web", "valdator.desk4web.appcalendar.calendarSettings_" + calendarId + "_viewType");
			if (aupocb != null) {
				this.viewType = new Integer(aupocb.getAppValue());
			} else {
				this.viewType = this.defaultViewType;
			}
		} else {
			// Aktuelle Einstellungen
			this.startTime = new Integer(d4wAppCalendar.getDefaultDisplayStartTime());
			// Aktuelle Einstellungen
			this.endTime = new Integer(d4wAppCalendar.getDefaultDisplayEndTime());
			// Aktuelle Einstellungen
			this.timeStep = new Integer(d4wAppCalendar.getDefaultDisplayTimeStep());
			// Aktuelle Einstellungen
			this.viewType = this.defaultViewType;
		}
	}

	/**
	 * The getters return null until loadSettings or a setter has filled the field.
	 */
	public Integer getStartTime() {
		return this.startTime;
	}
	public void setStartTime(Integer startTime) {
		this.startTime = startTime;
	}
	public Integer getEndTime() {
		return this.endTime;
	}
	public void setEndTime(Integer endTime) {
		this.endTime = endTime;
	}
	public Integer getTimeStep() {
		return this.timeStep;
	}
	public void setTimeStep(Integer timeStep) {
		this.timeStep = timeStep;
	}
	public Integer getViewType() {
		return this.viewType;
	}
	public void setViewType(Integer viewType) {
		this.viewType = viewType;
	}
}
