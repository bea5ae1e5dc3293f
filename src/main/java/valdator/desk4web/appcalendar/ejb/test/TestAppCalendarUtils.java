/*
 * Creates a test calendar if it is missing and adds one repeating appointment with an invitation
 * text, invited users and a reminder setting. It then reads back the day view for the
 * appointment's day and asks for the appointment's next occurrence, printing both to standard
 * error. main connects with the system account named in the properties and calls test. test wraps
 * all the work in a transaction that its finally block always aborts. The two create helpers go
 * through session facades that carry the attributes and system options. createD4wAppCalendar
 * relies on getD4wAppCalendar returning null for a path where nothing exists.
 */
package valdator.desk4web.appcalendar.ejb.test;

import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarAppClientBean;
import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarClientBean;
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
import valdator.roi.ejb.common.RoiTransactionHandler;
import valdator.roi.ejb.common.SessionController;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TestAppCalendarUtils
{
	private SessionController sessionController				= null;
	/**
	 * Defaults for the calendar that test() creates; createD4wAppCalendar takes them as
	 * parameters, so these fields matter only through that call.
	 */
	private String nameCalendar								= "TestCal";
	private String destinationFolder						= "/agorum/roi/Files/d4wdemo/Entwicklung";
	/**
	 * Times are counted in seconds from midnight, so 6 hours is 21600 and 20 hours is 72000. A
	 * step of 1800 seconds gives (72000 - 21600) / 1800 = 28 half-hour steps between them.
	 */
	private int defaultDisplayStartTime						= 60 * 60 * 6;	// um 6:00 Uhr, ab 6 Uhr morgens wird die Tagesansicht dargestellt
	private int defaultDisplayEndTime						= 60 * 60 * 20; // um 20:00 Uhr, bis 20 Uhr abends wird die Tagesansicht dargestellt	
	private int defaultDisplayTimeStep						= 60 * 30;		// 30 Minuten, die Zeitspalte wird alle 30 Minuten dargestellt	
	private int AppCalendarType								= 0;
	
	public TestAppCalendarUtils(SessionController sessionController)
	{
		this.sessionController	= sessionController;
	}
	
	private SessionController getSessionController()
	{
		return this.sessionController;
	}
	
	/**
	 * Erzeugt einen Kalender, falls er noch nicht existiert
	 */
	public void createD4wAppCalendar(String nameCalendar, String destinationFolder, int defaultDisplayStartTime, int defaultDisplayEndTime, int defaultDisplayTimeStep, int AppCalendarType) throws Exception
	{
		// Existence is checked by the joined folder and name path, so repeated calls with the same
		// arguments create the calendar only once.
		D4wAppCalendarClientBean calendar	= getD4wAppCalendar(nameCalendar, destinationFolder);
		if (calendar == null)
		{
			// The destination folder is resolved by path and given to the facade as the parent of
			// the new calendar.
			FolderObjectClientBean destinationFolderObject		= (FolderObjectClientBean) sessionController.findGlobalObjectByPath(destinationFolder);
			D4wAppCalendarSessionFacade facade					= new D4wAppCalendarSessionFacade(sessionController);
			facade.setWithTransaction(true);
			
			facade.setDestinationFolder(destinationFolderObject);
			facade.setAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE, nameCalendar);
			// Start, end and step are stored as Integer attributes under fixed upper-case keys,
			// together with the calendar type.
			facade.setAttribute("DEFAULTDISPLAYSTARTTIME", new Integer(defaultDisplayStartTime));
			facade.setAttribute("DEFAULTDISPLAYENDTIME", new Integer(defaultDisplayEndTime));
			facade.setAttribute("DEFAULTDISPLAYTIMESTEP", new Integer(defaultDisplayTimeStep));
			facade.setAttribute("APPCALENDARTYPE", new Integer(AppCalendarType));	
			
			// Den neuen Kalender erzeugen
			facade.create();
		}

	}

	/**
	 * Holt einen d4wCalendar
	 */
	public D4wAppCalendarClientBean getD4wAppCalendar(String nameCalendar, String destinationFolder) throws Exception
	{
		// The path is the folder, a slash and the name. A null lookup casts to null, which is what
		// createD4wAppCalendar tests for, while an object of another type at that path makes the
		// cast throw.
		D4wAppCalendarClientBean calendar 			= (D4wAppCalendarClientBean) getSessionController().findGlobalObjectByPath(destinationFolder + "/" + nameCalendar);
		return calendar;
		
	}
	
	public void test() throws Exception
	{
		RoiTransactionHandler rth	= null;
		try
		{
			// The transaction begins before any create call, so the calendar and the appointment
			// are made while it is open.
			rth	= new RoiTransactionHandler();
			rth.begin();
			createD4wAppCalendar(nameCalendar, destinationFolder, defaultDisplayStartTime, defaultDisplayEndTime, defaultDisplayTimeStep, AppCalendarType);
			// The calendar is looked up again after the create call, so the utility gets it the
			// same way whether it was just created or already existed.
			D4wAppCalendarClientBean calendar			= getD4wAppCalendar(nameCalendar, destinationFolder);
			D4wAppCalendarUtils dacu 					= new D4wAppCalendarUtils(sessionController, calendar);
			
			// Jetzt einen Termin erzeugen
			Date appStartDate 		= null;
			Date appEndDate 		= null;
			int appTyp 				= 0;
			int appRepeatType 		= 0;
			Date appRepeatEndDate 	= null;
			String invitationDescription 	= null; 
			String[] addToUser 		= null; 
			String creator 			= null; 
			String reminderStateFromCreator 	= null; 			
			
			appStartDate 			= getDate("2005.01.31 13:15:00"); // 31.01.2005 13:15 Uhr
			appEndDate 				= getDate("2005.01.31 14:15:00"); // 31.01.2005 14:15 Uhr
			appTyp 					= 1;
			appRepeatType 			= 1;
			appRepeatEndDate 		= getDate("2010.01.01 00:00:00");
			invitationDescription 	= "Hier steht der Einladungstext" ;			
			addToUser 				= new String[] {"d4wdemo_gl"};
			creator 				= "d4wdemo_gl";
			reminderStateFromCreator 	= "600";
			DirectoryUserObjectClientBean user	= sessionController.getUserByName("d4wdemo_gl");
			
			// Type and repeat type go through as plain integers, and the reminder setting goes
			// through as a string.
			D4wAppCalendarAppClientBean appointment 	= createD4wAppCalendarApp(calendar, appStartDate, appEndDate, appTyp, appRepeatType, appRepeatEndDate, invitationDescription, addToUser, creator, reminderStateFromCreator);
			// Taken after the appointment exists; it is the reference point for the
			// next-occurrence query below.
			Date startDate								= new Date();
			
			// Jetzt den Termin holen
			AppCalendarDisplayDayBean al[] 						= dacu.getCalendarDisplayListForDay(getDate("2005.01.31 00:00:00"),getDate("2005.01.31 23:59:59"), calendar, new DirectoryUserObjectClientBean[] {user}, null);
			if (al != null)
			{
				int lenY	= al.length;
				for (int y=0; y<lenY; y++)
				{
					// Jetzt alle Terminen eines Tages anzeigen
					AppCalendarDisplayDayBean acddb	= al[y];
					// Each row of the day view holds its own appointment array, which may be null
					// and is then skipped.
					AppCalendarAppointmentBase alApp[]	= acddb.getAppointments();
					System.err.println("-------------------------------------------" + acddb.transientGetActualTime());
					if (alApp != null)
					{
						int lenB	= alApp.length;
						for (int x=0; x<lenB; x++)
						{
							Object oo									= alApp[x];
							// Only real appointments are printed; empty placeholder cells are
							// recognised and left out.
							if (oo instanceof AppCalendarAppointmentBean)
							{
								AppCalendarAppointmentBean acab				= (AppCalendarAppointmentBean) oo;							
								System.err.println("StartDate   : " + acab.transientGetAppStartDate());
								System.err.println("EndDate     : " + acab.transientGetAppEndDate());
								System.err.println("ColSpan     : " + acab.getColSpan());
								System.err.println("ColType     : " + acab.getColType());
								System.err.println("ColumnWidth : " + acab.getColumnWidth());
							}
							else if (oo instanceof AppCalendarAppointmentEmptyBean)
							{
							}
							
						}
						
					}
					
				}
				
			}
			
			
			System.err.println("------------------");
			// Asks for the repeating appointment's next date relative to startDate, for the same
			// user.
			Date nextdate	= dacu.getNextDateFromAppointment(appointment, startDate, user);
			System.err.println("Nextdate : " + nextdate);
			
		}
		catch (Exception e)
		{
			// Failures are printed here, so test() returns normally even when a step throws.
			e.printStackTrace(System.err);
		}
		finally
		{
			// Die Transaktion wird immer verworfen
			if (rth != null)
			{
				try
                {
	                // Aborting rolls back whatever this transaction covers, and a failure while
	                // aborting is ignored.
	                rth.abort();
	                rth	= null;
                }
                catch (Exception e)
                {
                }
			}
		}
	}
	
	/**
	 * Erzeugt einen Datumswert aus einem Text im Format yyyy.MM.dd HH:mm:ss
	 */
	public Date getDate(String myDate)  throws Exception
	{
		// Each call builds a new formatter, so no parse state is shared between calls. Text whose
		// beginning does not match the pattern raises ParseException, and the default time zone
		// applies.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
		return sdf.parse(myDate);
		
	}
	
	public D4wAppCalendarAppClientBean createD4wAppCalendarApp(D4wAppCalendarClientBean calendar, Date appStartDate, Date appEndDate, int appTyp, int appRepeatType, Date appRepeatEndDate, String invitationDescription, String[] addToUser, String creator, String reminderStateFromCreator) throws Exception
	{
		// The owner attribute takes the user object looked up by name, while the creator is also
		// passed on below as the plain name.
		DirectoryUserObjectClientBean owner 				= sessionController.getUserByName(creator);
		D4wAppCalendarAppSessionFacade facade 				= new D4wAppCalendarAppSessionFacade(sessionController);
		facade.setWithTransaction(true);
		// The calendar is both the parent folder of the appointment and the value of its
		// APPCALENDAR attribute.
		facade.setDestinationFolder(calendar);
		facade.setNameWithId(true);
		// The name is the class-name constant followed by a marker and a .txt suffix, set together
		// with setNameWithId(true).
		facade.setAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE, D4wAppCalendarAppClientBean.CLASS_NAME + "_$$ID$$.txt");
		facade.setAttribute(GlobalObjectClientBean.OWNER_ATTRIBUTE, owner);
		facade.setAttribute("APPTYP", new Integer(appTyp));
		facade.setAttribute("APPSTARTDATE", appStartDate);
		facade.setAttribute("APPENDDATE", appEndDate);
		facade.setAttribute("APPREPEATTYPE", new Integer(appRepeatType));
		facade.setAttribute("APPREPEATENDDATE", appRepeatEndDate);
		facade.setAttribute("APPCALENDAR", calendar);
		
		// System options carry the invitation text, the invited user names, the reminder setting
		// and the creator name, separately from the stored attributes.
		facade.setSystemOption("D4wAppCalendarInvitationDescription", invitationDescription);
		facade.setSystemOption("AddUserTo_D4wAppCalendarApp", addToUser);
		facade.setSystemOption("ReminderStateFromCreator_D4wAppCalendarApp", reminderStateFromCreator);
		facade.setSystemOption("CreatorFrom_D4wAppCalendarApp", creator);
		// create() must return an appointment bean or this cast throws.
		return (D4wAppCalendarAppClientBean) facade.create();
		
	}	
	
	public static void main(String[] args)
	{
		System.err.println("Hallo");
		SessionController sessionController = null;
		try
		{
			RoiProperties rp 					= new RoiProperties();
			CredentialObject credential 		= new CredentialObject();
			// Account name and password come from the properties object rather than from literals.
			credential.setUserName(rp.getRoiSystemUser());
			credential.setPassWord(rp.getRoiSystemPassword());
			credential.setModulInfo("TestAppointments");
			sessionController = SessionController.connect(credential);
			
			TestAppCalendarUtils testAppCalendarUtils			= new TestAppCalendarUtils(sessionController);
			testAppCalendarUtils.test();
			
		}
		catch (Exception e)
		{
			e.printStackTrace(System.err);
		}
		finally
		{
			// Disconnects only after a successful connect; errors on disconnect are swallowed so
			// the earlier trace stays the last output before the final line.
			if (sessionController != null)
			{
				try
                {
	                sessionController.disconnect();
                }
                catch (Exception e2)
                {
                }
			}
		}
		System.err.println("Ende Programm");
		
	}	
	
}
