/*
 * Drives the appointment-calendar services end to end against a live session. main logs in with
 * the system credentials and makes sure a named calendar exists in a folder. Only when it had to
 * create that calendar does it seed it with appointments; it then queries and prints a week grid
 * and a day layout. All instance methods share the one SessionController given to the constructor.
 * Calendars are found by the path folder + "/" + name, and appointments are built through a
 * transactional session facade that gets its attributes and system options before create().
 */
package valdator.desk4web.appcalendar.ejb.test;

import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarAppClientBean;
import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarClientBean;
import valdator.desk4web.appcalendar.ejb.common.D4wAppCalendarSelectUtil;
import valdator.desk4web.appcalendar.ejb.common.D4wAppCalendarUtils;
import valdator.desk4web.appcalendar.sessionfacade.beans.D4wAppCalendarAppSessionFacade;
import valdator.desk4web.appcalendar.sessionfacade.beans.D4wAppCalendarSessionFacade;
import valdator.desk4web.appcalendar.webservices.beans.AppCalendarAppointmentBase;
import valdator.desk4web.appcalendar.webservices.beans.AppCalendarAppointmentBean;
import valdator.desk4web.appcalendar.webservices.beans.AppCalendarAppointmentEmptyBean;
import valdator.desk4web.appcalendar.webservices.beans.AppCalendarDisplayDayBean;
import valdator.roi.ejb.client.beans.DirectoryUserObjectClientBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.CredentialObject;
import valdator.roi.ejb.common.RoiProperties;
import valdator.roi.ejb.common.SessionController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

public class TestD4wAppCalendar {

	
	/**
	 * The only state: every lookup and facade below runs through this session, and no method here
	 * replaces it after construction.
	 */
	private SessionController sessionController = null;
	
	public TestD4wAppCalendar(SessionController sessionController) {
		super();
		this.sessionController = sessionController; 
	}
	
	private SessionController getSessionController() {
		return sessionController;
	}	

	
	/**
	 * Does nothing when folder + "/" + name already resolves to a calendar, so repeated calls
	 * create at most one. Display start, end and step are stored as given; main passes them as
	 * seconds since midnight, for example 6*60*60 for 6:00.
	 */
	public void createD4wAppCalendar(
		String nameCalendar, 
		String destinationFolder, 
		int defaultDisplayStartTime, 
		int defaultDisplayEndTime, 
		int defaultDisplayTimeStep,
		int AppCalendarType)
		throws Exception {

		D4wAppCalendarClientBean calendar = getD4wAppCalendar(nameCalendar, destinationFolder);
				
		if (calendar == null) {
			
			// The folder path has to resolve to a folder object, otherwise this cast throws
			// ClassCastException.
			FolderObjectClientBean destinationFolderObject = (FolderObjectClientBean)getSessionController().findGlobalObjectByPath(destinationFolder);

			D4wAppCalendarSessionFacade facade = new D4wAppCalendarSessionFacade(getSessionController());
			
			// All attributes are set on the facade before create(), which is the single call that
			// builds the calendar under the destination folder.
			facade.setWithTransaction(true);
			facade.setDestinationFolder(destinationFolderObject);
			facade.setAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE, nameCalendar);
			
			facade.setAttribute("DEFAULTDISPLAYSTARTTIME",	Integer.valueOf(defaultDisplayStartTime));
			facade.setAttribute("DEFAULTDISPLAYENDTIME",	Integer.valueOf(defaultDisplayEndTime));
			facade.setAttribute("DEFAULTDISPLAYTIMESTEP",	Integer.valueOf(defaultDisplayTimeStep));
			facade.setAttribute("APPCALENDARTYPE",			Integer.valueOf(AppCalendarType));
					
			facade.create();	
		}
		
	}


	/**
	 * A missing calendar is silently ignored, so calling this twice for the same path does not
	 * throw on the second call.
	 */
	public void deleteD4wAppCalendar(
		String nameCalendar, 
		String destinationFolder)
		throws Exception {

		D4wAppCalendarClientBean calendar = getD4wAppCalendar(nameCalendar, destinationFolder);
				
		if (calendar != null) {
			calendar.delete();
		}
	}
	
	/**
	 * Joins folder and name with "/", so a folder path with a trailing slash would give a double
	 * slash. Callers treat a null result as "no calendar at this path"; an object of another type
	 * there makes the cast throw.
	 */
	public D4wAppCalendarClientBean getD4wAppCalendar(
		String nameCalendar, 
		String destinationFolder)
		throws Exception {
			
		D4wAppCalendarClientBean calendar = (D4wAppCalendarClientBean)getSessionController().findGlobalObjectByPath(destinationFolder + "/" + nameCalendar);
		
		return calendar;
	}

	
	/**
	 * Counts one user's appointments on a single fixed day in a fixed calendar path and prints the
	 * count; it does not use the test calendar that main creates.
	 */
	public void test()
		throws Exception {
		DirectoryUserObjectClientBean user1 = getSessionController().getUserByName("d4wdemo_gl");
		DirectoryUserObjectClientBean user2 = getSessionController().getUserByName("d4wdemo_vb");
		
		D4wAppCalendarClientBean calendar = (D4wAppCalendarClientBean)getSessionController().findGlobalObjectByPath("/Home/roi/MyFiles/MyFirstAppCalendar");
		
		D4wAppCalendarUtils dacu = new D4wAppCalendarUtils(sessionController, "/Home/roi/MyFiles/MyFirstAppCalendar");
		// GregorianCalendar months are zero-based, so month 8 is the ninth month.
		Date tag = new GregorianCalendar(2005, 8, 19, 0, 0, 0).getTime();
		
		DirectoryUserObjectClientBean[] users = new DirectoryUserObjectClientBean[1];
		users[0] = user1;
		
		// Uses the single-day overload of getAppointments, limited to the users in the array.
		Vector v = dacu.getAppointments(tag, users);
		
		System.err.println("Gefunden : " + v.size());
		
	}

	/**
	 * Parses the fixed pattern year.month.day hour:minute:second in the default time zone; text in
	 * any other shape throws ParseException. main passes 1970.01.01 00:00:00 here as the repeat
	 * end of non-repeating appointments.
	 */
	public Date getDate(String myDate)
		throws Exception {

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
		Date date = sdf.parse(myDate);

		return date;
	}
	
	/**
	 * Creates anzApp non-repeating appointments of equal length, each offsetDay days after the
	 * previous one at the same time of day; anzApp of zero or less creates nothing. Each one uses
	 * repeat end new Date(0) and the same fixed demo user as creator and invitee.
	 */
	public void createD4wAppCalendarApp(D4wAppCalendarClientBean calendar, Date startDate, int offsetDay, int appLengthInHour, int anzApp) 
		throws Exception {


		for (int i = 0; i < anzApp; i++) {
			
			// The length is split into whole days and leftover hours: 26 hours gives anzDate 1 and
			// anzHouer 2, which are added to the day and hour fields of the start.
			int anzDate = appLengthInHour / 24;
			int anzHouer = appLengthInHour % 24;
						
			// The deprecated Date getters read the start in the default time zone, and getYear
			// counts from 1900, hence + 1900. GregorianCalendar is lenient by default, so an hour
			// past 23 or a day past the month's end rolls into the next day or month. Seconds are
			// set to 0.
			Date endDate = new GregorianCalendar(startDate.getYear() + 1900, startDate.getMonth(), startDate.getDate() + anzDate, startDate.getHours() + anzHouer, startDate.getMinutes(),0).getTime();
			
			createD4wAppCalendarApp(calendar, startDate, endDate, 0, 0, new Date(0), "invitationDescription", new String[]{"d4wdemo_gl"}, "d4wdemo_gl", "1");
			
			// Moves the start offsetDay days on for the next pass, keeping hour and minute; only
			// the local parameter is reassigned, not the caller's Date object.
			startDate = new GregorianCalendar(startDate.getYear() + 1900, startDate.getMonth(), startDate.getDate() + offsetDay, startDate.getHours(), startDate.getMinutes(), 0).getTime();
		}

		
	}
	
	/**
	 * Creates one appointment in the given calendar through a transactional facade. Dates and
	 * types go in as object attributes, while invitation text, users to add, reminder state and
	 * creator name go in as system options. creator has to name an existing user, because that
	 * lookup supplies the owner.
	 */
	public void createD4wAppCalendarApp(D4wAppCalendarClientBean calendar, 
		Date appStartDate,
		Date appEndDate,
		int  appTyp,
		int  appRepeatType,
		Date appRepeatEndDate,
		String invitationDescription, 
		String[] addToUser,
		String creator,
		String reminderStateFromCreator)
		throws Exception {
			
		DirectoryUserObjectClientBean owner = getSessionController().getUserByName(creator);
			
		D4wAppCalendarAppSessionFacade facade = new D4wAppCalendarAppSessionFacade(getSessionController());

		facade.setWithTransaction(true);
		facade.setDestinationFolder(calendar);
		// The name below is a template holding the $$ID$$ token, with name-with-id switched on.
		// Every call passes the same string, so distinct names depend on that id handling.
		facade.setNameWithId(true);
		facade.setAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE, D4wAppCalendarAppClientBean.CLASS_NAME + "_$$ID$$.txt");
		facade.setAttribute(GlobalObjectClientBean.OWNER_ATTRIBUTE, owner);

		facade.setAttribute("APPTYP",			Integer.valueOf(appTyp));
		facade.setAttribute("APPSTARTDATE", 	appStartDate);
		facade.setAttribute("APPENDDATE", 		appEndDate);
		facade.setAttribute("APPREPEATTYPE",	Integer.valueOf(appRepeatType));
		facade.setAttribute("APPREPEATENDDATE", appRepeatEndDate);
		// The calendar serves both as the destination folder and as the APPCALENDAR attribute.
		facade.setAttribute("APPCALENDAR", 		calendar);

		facade.setSystemOption("D4wAppCalendarInvitationDescription",	invitationDescription);
		facade.setSystemOption("AddUserTo_D4wAppCalendarApp", 			addToUser);
		facade.setSystemOption("ReminderStateFromCreator_D4wAppCalendarApp", reminderStateFromCreator);
		facade.setSystemOption("CreatorFrom_D4wAppCalendarApp",			creator);
		facade.create();	
	}
	
	/**
	 * Every element must be a D4wAppCalendarSelectUtil, or the cast throws. For each one it prints
	 * the values stored on the appointment bean next to the start, end, row count and time step
	 * held by the select util.
	 */
	public void printAppointments(Vector v)
		throws Exception {
		
		System.err.println("Gefundene Termine : " + v.size());

		// An empty vector prints only the count line.
		if (v.size() > 0) {
			int len = v.size();
			for (int i = 0; i < len; i++) {
				D4wAppCalendarSelectUtil util = (D4wAppCalendarSelectUtil) v.elementAt(i);
				D4wAppCalendarAppClientBean bean = util.getD4wAppCalendarAppClientBean();
				
				System.err.println("------(" + i + ")----------");
				System.err.println("StartDate      bean :" + bean.getAppStartDate());
				System.err.println("EndDate        bean :" + bean.getAppEndDate());
				System.err.println("RepeateType    bean :" + bean.getAppRepeatType());
				System.err.println("RepeateEndDate bean :" + bean.getAppRepeatEndDate());
				System.err.println("StartDate      util :" + util.getStartDate());
				System.err.println("EndDate        util :" + util.getEndDate());
				System.err.println("RowCount       util :" + util.getRowCount());
				System.err.println("Timestep       util :" + util.getTimestep());
				
				System.err.println("----------------");
				
			}			
		}
		
	}
	
	
	/**
	 * Seeding runs only when the test calendar is missing. On later runs the existing calendar and
	 * its appointments are reused, and only the week and day queries run.
	 */
	public static void main(String[] args) {

		System.err.println("Start");
	
		SessionController sessionController = null;

		try {
			RoiProperties rp = new RoiProperties();

			CredentialObject credential = new CredentialObject();
			credential.setUserName(rp.getRoiSystemUser());
			credential.setPassWord(rp.getRoiSystemPassword());
			credential.setModulInfo("TestAppointments");
			
			// If connecting fails, sessionController stays null, control goes to the catch block
			// and the finally block skips disconnect.
			sessionController = SessionController.connect(credential);
				
			TestD4wAppCalendar testD4wAppCalendar = new TestD4wAppCalendar(sessionController);

			String nameCalendar = "MyTestCalendar";
			String destinationFolder = "/Home/roi/MyFiles";
			
			D4wAppCalendarClientBean calendar = testD4wAppCalendar.getD4wAppCalendar(nameCalendar, destinationFolder);
			
			if (calendar == null) {

				// Seconds since midnight, with the step also in seconds: 6*60*60 = 21600, 20*60*60
				// = 72000 and 30*60 = 1800.
				int defaultDisplayStartTime	= 6  * 60 * 60; /*  6:00 */
				int defaultDisplayEndTime   = 20 * 60 * 60; /* 20:00 */
				int defaultDisplayTimeStep	= 30 * 60;      /* 30min */
				int AppCalendarType 		= 0;
				testD4wAppCalendar.createD4wAppCalendar(nameCalendar, destinationFolder, defaultDisplayStartTime, defaultDisplayEndTime, defaultDisplayTimeStep, AppCalendarType);
				
				// Looked up again by path so the appointments below get the newly created calendar
				// object.
				calendar = testD4wAppCalendar.getD4wAppCalendar(nameCalendar, destinationFolder);
				
				Date 				appStartDate 			= null;
				Date 				appEndDate 				= null;
				int 				appTyp 					= 0;
				int  				appRepeatType 			= 0;
				Date 				appRepeatEndDate 		= null;
				String 				invitationDescription 	= null;
				String[] 			addToUser 				= null;
				String 				creator 				= null;
				String 				reminderStateFromCreator= null;
				
				
				appStartDate = testD4wAppCalendar.getDate("2005.01.31 13:15:00");
				appEndDate = testD4wAppCalendar.getDate("2005.01.31 14:15:00");
				appTyp = 1;
				appRepeatType = 0;
				// Repeat type 0 is used with a repeat end value all the same, here the 1970 value.
				appRepeatEndDate = testD4wAppCalendar.getDate("1970.01.01 00:00:00");
				invitationDescription = "Hier steht der Einladungstext";
				addToUser = new String[]{"d4wdemo_gl"};
				creator = "d4wdemo_gl";
				reminderStateFromCreator = "1";
				testD4wAppCalendar.createD4wAppCalendarApp(calendar, appStartDate, appEndDate, appTyp, appRepeatType, appRepeatEndDate, invitationDescription, addToUser, creator, reminderStateFromCreator);

				// Same times one year earlier, now with repeat type 2 and an end date for the
				// series.
				appStartDate = testD4wAppCalendar.getDate("2004.01.31 13:15:00");
				appEndDate = testD4wAppCalendar.getDate("2004.01.31 14:15:00");
				appTyp = 1;
				appRepeatType = 2;
				appRepeatEndDate = testD4wAppCalendar.getDate("2005.01.01 00:00:00");
				invitationDescription = "Hier steht der Einladungstext";
				addToUser = new String[]{"d4wdemo_gl"};
				creator = "d4wdemo_gl";
				reminderStateFromCreator = "1";
				testD4wAppCalendar.createD4wAppCalendarApp(calendar, appStartDate, appEndDate, appTyp, appRepeatType, appRepeatEndDate, invitationDescription, addToUser, creator, reminderStateFromCreator);

				appStartDate = testD4wAppCalendar.getDate("2005.01.31 13:15:00");
				appEndDate = testD4wAppCalendar.getDate("2005.01.31 14:15:00");
				appTyp = 1;
				appRepeatType = 3;
				appRepeatEndDate = testD4wAppCalendar.getDate("2007.01.01 00:00:00");
				invitationDescription = "Hier steht der Einladungstext";
				addToUser = new String[]{"d4wdemo_gl"};
				creator = "d4wdemo_gl";
				reminderStateFromCreator = "1";
				testD4wAppCalendar.createD4wAppCalendarApp(calendar, appStartDate, appEndDate, appTyp, appRepeatType, appRepeatEndDate, invitationDescription, addToUser, creator, reminderStateFromCreator);
				

				
				// Month index 1 is the second month. The one-off appointments that follow start at
				// 7, 11 and 12 o'clock on the same day and last one to three hours, so several
				// overlap. offsetDay 1 with a count of 1 means each call creates exactly one
				// appointment.
				Date startDate = new GregorianCalendar(2004, 1, 3, 7, 0, 0).getTime();

				testD4wAppCalendar.createD4wAppCalendarApp(calendar, startDate, 1, 2, 1); //1. 02:00h
				
				startDate = new GregorianCalendar(2004, 1, 3, 7, 0, 0).getTime();

				
				testD4wAppCalendar.createD4wAppCalendarApp(calendar, startDate, 1, 1, 1); //1. 01:00h

				startDate = new GregorianCalendar(2004, 1, 3, 11, 0, 0).getTime();

				
				testD4wAppCalendar.createD4wAppCalendarApp(calendar, startDate, 1, 3, 1); //1. 03:00h

				startDate = new GregorianCalendar(2004, 1, 3, 11, 0, 0).getTime();

				
				testD4wAppCalendar.createD4wAppCalendarApp(calendar, startDate, 1, 1, 1); //1. 01:00h

				
				startDate = new GregorianCalendar(2004, 1, 3, 12, 0, 0).getTime();

				testD4wAppCalendar.createD4wAppCalendarApp(calendar, startDate, 1, 2, 1); //1. 02:00h
				
				startDate = new GregorianCalendar(2004, 1, 3, 12, 0, 0).getTime();

				
				testD4wAppCalendar.createD4wAppCalendarApp(calendar, startDate, 1, 3, 1); //1. 03:00h

				startDate = new GregorianCalendar(2004, 1, 3, 12, 0, 0).getTime();

				
				testD4wAppCalendar.createD4wAppCalendarApp(calendar, startDate, 1, 2, 1); //1. 02:00h

				startDate = new GregorianCalendar(2004, 1, 3, 12, 0, 0).getTime();

				
				testD4wAppCalendar.createD4wAppCalendarApp(calendar, startDate, 1, 1, 1); //1. 01:00h

				// Deprecated constructor: the year is counted from 1900 and the month from zero.
				Date start = new Date(105,0,1,9,15);
				appRepeatType = 0;
				appRepeatEndDate = testD4wAppCalendar.getDate("1970.01.01 00:00:00");

				// k changes only on even i, so pairs of passes share a step: i=0 and 1 add 0 days,
				// i=2 and 3 each add 1 day, i=4 and 5 each add 2 days. Because start accumulates,
				// the gaps grow, and the last start ends up 2*(0+1+...+49) = 2450 days after the
				// first.
				int k = 0;
				for (int i = 0; i < 100; i++) {

					if (i % 2 == 0) {
						k = i / 2;
					}

					// The 24L literal makes the day offset in milliseconds a long calculation.
					start = new Date(start.getTime() + (k * 24L * 60 * 60 * 1000));

					appStartDate = start;
					appEndDate = new Date(start.getTime() + (30 * 60 * 1000)); 

					System.err.println("Start : " + appStartDate);
					System.err.println("End   : " + appEndDate);
					System.err.println("--------------------------");
					
					// Reuses appTyp, invitation text, users, creator and reminder state left over
					// from the last explicit appointment above.
					testD4wAppCalendar.createD4wAppCalendarApp(calendar, appStartDate, appEndDate, appTyp, appRepeatType, appRepeatEndDate, invitationDescription, addToUser, creator, reminderStateFromCreator);
				
				}
				
			}
			
			System.err.println("\n\n------ Woche ------------");

			
			D4wAppCalendarUtils dacu = new D4wAppCalendarUtils(sessionController, calendar);
			
			DirectoryUserObjectClientBean[] users = new DirectoryUserObjectClientBean[1];
			users[0] = sessionController.getUserByName("d4wdemo_gl");
			
			Date startDate = new GregorianCalendar(2004, 1, 2, 0, 0, 0).getTime();
			Date endDate   = new GregorianCalendar(2004, 1, 8, 0, 0, 0).getTime();
				
			// Appointments are fetched for the users, then sorted, then reduced to the window. The
			// last result may be null, and the count printed below allows for that.
			Vector vApp = dacu.getAppointments(startDate, endDate, users);
				
			Vector vSort = dacu.getSortedAppointments(vApp, startDate, endDate);
			Vector v = dacu.getAppointmentsFromDate(vSort, startDate, endDate);

			
			System.err.println("\nStart : " + startDate + "\n" + "End   : " + endDate + "\nAnzahl Termine : " + (v != null ? v.size() : 0));
			System.err.println("------------------");
			
			// The grid size comes from the calendar's own display step, start and end. Each
			// printed row is read up to the width of the first row.
			boolean[][] bArrx = dacu.getWeekAppointmentsArray(v, startDate, endDate, calendar.getDefaultDisplayTimeStep(), calendar.getDefaultDisplayStartTime(), calendar.getDefaultDisplayEndTime());

			for (int y = 0; y < bArrx.length; y++) {
				String sx = "";
				for (int x = 0; x < bArrx[0].length; x++) {
					sx = sx + bArrx[y][x] + " ";
				}
				System.err.println(sx);
			}
			System.err.println("------------------");
			
			
			System.err.println("\n\n------ Tag ------------");

			
			D4wAppCalendarUtils dacu1 = new D4wAppCalendarUtils(sessionController, calendar);
			
			DirectoryUserObjectClientBean[] users1 = new DirectoryUserObjectClientBean[1];
			users1[0] = sessionController.getUserByName("d4wdemo_gl");
			
			Date startDate1 = new GregorianCalendar(2004, 1, 3, 0, 0, 0).getTime();
			Date endDate1   = new GregorianCalendar(2004, 1, 4, 0, 0, 0).getTime();
				
			// Day layout for a one-day window. Each returned row has a time and a list of cells. A
			// cell is either a full appointment with start, end and column layout, or an empty
			// filler with column layout only. Any other cell type prints just its class name.
			AppCalendarDisplayDayBean[] al = dacu1.getCalendarDisplayListForDay(startDate1, endDate1, calendar, users1, null);
			
			if (al != null) {
				
				int lenY = al.length;
				
				for (int y = 0; y < lenY; y++) {
					AppCalendarDisplayDayBean acddb = al[y];
					
					AppCalendarAppointmentBase[] alApp = acddb.getAppointments();
					
					System.err.println("-------------------------------------------" + acddb.transientGetActualTime());
					
					if (alApp != null) {
						
						int lenB = alApp.length;		
						
						for (int x = 0; x < lenB; x++) {
							Object oo = alApp[x];
							System.err.println("x:" + x + ", " + oo.getClass().getName());
							
							if (oo instanceof AppCalendarAppointmentBean) {
								AppCalendarAppointmentBean acab = (AppCalendarAppointmentBean) oo;
							
								System.err.println("StartDate   : " + acab.transientGetAppStartDate());
								System.err.println("EndDate     : " + acab.transientGetAppEndDate());
								System.err.println("ColSpan     : " + acab.getColSpan());
								System.err.println("ColType     : " + acab.getColType());
								System.err.println("ColumnWidth : " + acab.getColumnWidth());
							} else {
								
								if (oo instanceof AppCalendarAppointmentEmptyBean) {
									AppCalendarAppointmentEmptyBean empty = (AppCalendarAppointmentEmptyBean) oo;
									System.err.println("ColSpan     : " + empty.getColSpan());
									System.err.println("ColType     : " + empty.getColType());
									System.err.println("ColumnWidth : " + empty.getColumnWidth());
								}
							
							}
							
						}	
					}
				}
			}


			System.err.println("------------------");
			
		} catch (Exception e) {
			// A failure in setup, seeding or either query ends the run here with a stack trace,
			// and the steps after it are skipped.
			e.printStackTrace(System.err);
		} finally {
			if (sessionController != null) {
				// Errors from disconnect are swallowed so they cannot replace the result already
				// printed.
				try {
					sessionController.disconnect();
				} catch (Exception e) {}
			}
		}

		System.err.println("Ende Programm");
		
	}
}
