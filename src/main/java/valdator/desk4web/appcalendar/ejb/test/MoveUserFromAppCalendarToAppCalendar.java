/*
 * Connects to the server with a fixed account, resolves a source calendar, a target calendar and a
 * user, and lists every appointment the user has in the source calendar. For each appointment it
 * prints the folder path, owner, ACL and calendar name to standard error. main builds the
 * credential and connects, then hands the session to the constructor. move does all the lookups
 * and the listing. main's finally block closes the session whether or not move succeeded.
 */
package valdator.desk4web.appcalendar.ejb.test;

import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarAppClientBean;
import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarClientBean;
import valdator.desk4web.appcalendar.ejb.common.D4wAppCalendarSelectUtil;
import valdator.desk4web.appcalendar.ejb.common.D4wAppCalendarUtils;
import valdator.roi.ejb.client.beans.DirectoryUserObjectClientBean;
import valdator.roi.ejb.common.CredentialObject;
import valdator.roi.ejb.common.ExceptionUtils;
import valdator.roi.ejb.common.RoiProperties;
import valdator.roi.ejb.common.SessionController;

import java.util.Date;
import java.util.Vector;

public class MoveUserFromAppCalendarToAppCalendar
{
	/**
	 * Session supplied by the caller and used for every lookup; this class never opens or closes
	 * it.
	 */
	private SessionController sessionController	= null;
	
	public MoveUserFromAppCalendarToAppCalendar(SessionController sessionController)
	{
		this.sessionController	= sessionController;
	}
	
	private SessionController getSessionController()
	{
		return this.sessionController;
	}
	
	public void move(String calendarFrom, String calendarTo, String username) throws Exception
	{
		System.err.println("Gesucht wird :\n" +
							"calendarFrom : " + calendarFrom + "\n" +
							"calendarTo   : " + calendarTo + "\n" + 
							"username     : " + username + "\n");
		
		DirectoryUserObjectClientBean user						= getSessionController().getUserByName(username);
		// A path that resolves to an object of another type makes these casts throw
		// ClassCastException. That happens before the inner try, so the exception leaves move and
		// reaches main's catch.
		D4wAppCalendarClientBean fromCalendar 					= (D4wAppCalendarClientBean) getSessionController().findGlobalObjectByPath(calendarFrom);
		D4wAppCalendarClientBean toCalendar 					= (D4wAppCalendarClientBean) getSessionController().findGlobalObjectByPath(calendarTo);
		// If any of the three lookups returned null, the method returns after printing only the
		// header. Casting null succeeds, so a missing calendar ends up here rather than failing in
		// the cast.
		if (fromCalendar != null && toCalendar != null && user != null)
		{
			System.err.println("vor Suchen");
			D4wAppCalendarUtils utils			= new D4wAppCalendarUtils(getSessionController(), fromCalendar);
			// The range runs from the epoch to a far-future bound, because the deprecated Date
			// constructor counts years from 1900 and so 8100 lies far beyond any real appointment.
			// Only this one user is passed in the user array.
			Vector v							= utils.getAppointments(	new Date(0),
																			new Date(8100, 1, 1),
																			new DirectoryUserObjectClientBean[] {user});
			try
			{
				int len							= v.size();
				System.err.println("len = " + len);
				for (int i=0; i<len; i++)
				{
					Object oApp					= v.elementAt(i);
					// The runtime class is printed before the cast, so a failing cast still leaves
					// the actual element type in the log.
					System.err.println(oApp.getClass().getName());
					// Each element is expected to be a selection wrapper, and the appointment bean
					// is unwrapped from it.
					D4wAppCalendarSelectUtil su		= (D4wAppCalendarSelectUtil) oApp;
					D4wAppCalendarAppClientBean app	= su.getD4wAppCalendarAppClientBean();
					System.err.println(app.getAnyFolderPath());
					System.err.println("Owner      : " + app.getOwner().getName());
					System.err.println("ACL        : " + app.getAcl().getName());
					System.err.println("Calendar   : " + app.getAppCalendar().getName());
					
					app.getD4wAppCalendarFeedback();
					app.getD4wAppCalendarInvitation();
					
					app.getD4wAppCalendarUserApp(user);
				}
			}
			catch (Exception e)
			{
				// A failure on any element stops the remaining iterations and goes to the shared
				// handler instead of propagating directly to main.
				ExceptionUtils.handleException(e);
			}
		}
		
	}
	
	public static void main(String[] args)
	{
		System.err.println("Hallo");
		SessionController sessionController	= null;
		try
		{
			new RoiProperties();
			CredentialObject credential 		= new CredentialObject();
			credential.setUserName("roi");
			credential.setPassWord("PASSWORD_PLACEHOLDER");
			credential.setModulInfo("MoveApp");
			sessionController	= SessionController.connect(credential);
			MoveUserFromAppCalendarToAppCalendar moveUserFromAppCalendarToAppCalendar = new MoveUserFromAppCalendarToAppCalendar(sessionController);
			String calendarFrom		= "/valdator/roi/AppCalendar/Example Kalender/Example Kalender";
			String calendarTo		= "/valdator/roi/AppCalendar/Sample/Sample Kalender";
			String username			= "jane.doe";
			moveUserFromAppCalendarToAppCalendar.move(calendarFrom, calendarTo, username);
		}
		catch (Exception e)
		{
			e.printStackTrace(System.err);
		}
		finally
		{
			// Only a session that actually connected is closed, and disconnect errors are
			// swallowed so they cannot hide an earlier stack trace.
			if (sessionController != null)
			{
				try
                {
	                sessionController.disconnect();
                }
                catch (Exception e)
                {
                }
			}
		}
		System.err.println("Ende Programm");
		
	}
	
}
