/*
 * Connects with the system account named in the properties and asks one calendar for a single
 * user's appointments on one fixed day. It prints only how many were found. main opens the
 * session, passes it to the constructor and closes it in its finally block. test does every lookup
 * through that shared session.
 */
package valdator.desk4web.appcalendar.ejb.test;

import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarClientBean;
import valdator.desk4web.appcalendar.ejb.common.D4wAppCalendarUtils;
import valdator.roi.ejb.client.beans.DirectoryUserObjectClientBean;
import valdator.roi.ejb.common.CredentialObject;
import valdator.roi.ejb.common.RoiProperties;
import valdator.roi.ejb.common.SessionController;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

public class TestAppointments
{
	private SessionController sessionController					= null;
	
	public TestAppointments(SessionController sessionController)
	{
		this.sessionController	= sessionController;
	}
	
	private SessionController getSessionController()
	{
		return this.sessionController;
	}
	
	public void test() throws Exception
	{
		DirectoryUserObjectClientBean user1	= getSessionController().getUserByName("d4wdemo_gl");
		getSessionController().getUserByName("d4wdemo_vb");
		// The lookup casts to the calendar bean, while the utility on the next line receives the
		// same path as a string rather than the bean.
		D4wAppCalendarClientBean calendar = (D4wAppCalendarClientBean) getSessionController().findGlobalObjectByPath("/Home/roi/MyFiles/MyFirstAppCalendar");
		D4wAppCalendarUtils dacu 			= new D4wAppCalendarUtils(sessionController, "/Home/roi/MyFiles/MyFirstAppCalendar");
			
			
		// Termine am 19.09.2005 anfordern
		Date tag = new GregorianCalendar(2005, 8, 19, 0, 0, 0).getTime(); // 19.09.2005, 00:00
				
		DirectoryUserObjectClientBean[] users = new DirectoryUserObjectClientBean[] {user1};
				
		// This overload takes a single day and a user array, unlike the range form. The month
		// argument of the GregorianCalendar above is zero-based, so 8 means the ninth month.
		Vector v = dacu.getAppointments(tag,users);
		System.err.println("Gefunden : " + v.size());
		
	}
	
	public static void main(String[] args)
	{
		System.err.println("Hallo");
		SessionController sessionController = null;
		try
		{
			RoiProperties rp 					= new RoiProperties();
			CredentialObject credential 		= new CredentialObject();
			credential.setUserName(rp.getRoiSystemUser());
			credential.setPassWord(rp.getRoiSystemPassword());
			credential.setModulInfo("TestAppointments");
			sessionController = SessionController.connect(credential);
			
			TestAppointments testAppointments			= new TestAppointments(sessionController);
			testAppointments.test();
			
		}
		catch (Exception e)
		{
			e.printStackTrace(System.err);
		}
		finally
		{
			// Closes the session only if connect succeeded; errors from disconnect are ignored so
			// the program still reaches its final line.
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
