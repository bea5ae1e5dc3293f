/*
 * Looks up one stored appointment by a fixed path and one user by name. It then asks the session
 * for objects of the user-appointment class whose main-object attribute is that appointment and
 * whose owner is that user. It prints the user, appointment and login-user ids and the name of the
 * first match, or null when there is none. main opens a session with the system credentials, runs
 * test once and disconnects in finally.
 */
package valdator.desk4web.appcalendar.ejb.test;

import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarUserAppClientBean;
import valdator.roi.common.utils.JavaUtil;
import valdator.roi.ejb.client.beans.DirectoryUserObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBean;
import valdator.roi.ejb.common.CredentialObject;
import valdator.roi.ejb.common.ExceptionUtils;
import valdator.roi.ejb.common.RoiProperties;
import valdator.roi.ejb.common.SessionController;

public class TestGetSuperObjectByAttributes {

	
	private SessionController sessionController = null;
	
	public TestGetSuperObjectByAttributes(SessionController sessionController) {
		super();
		this.sessionController = sessionController; 
	}
	
	private SessionController getSessionController() {
		return sessionController;
	}	

	public void test()
		throws Exception {
		DirectoryUserObjectClientBean user = getSessionController().getUserByName("d4wdemo_vb");
		
		GlobalObjectClientBean clientBean = getSessionController().findGlobalObjectByPath("/Home/roi/MyFiles/MyFirstAppCalendar/2005/08/12/D4WAPPCALENDARAPP_1470586.txt");

		SuperObjectClientBean[] superObjectClientBeans = null;
		D4wAppCalendarUserAppClientBean bean = null;

		// The attribute names, values and the three int or boolean arrays are parallel, one entry
		// per attribute, so all of them must have the same length.
		superObjectClientBeans = getSessionController().getSuperObjectByAttributes(
							getSessionController(), 
							getSessionController().getClassObject(D4wAppCalendarUserAppClientBean.CLASS_NAME),
							new String[] {D4wAppCalendarUserAppClientBean.MAINOBJECT_ATTRIBUTE,	GlobalObjectClientBean.OWNER_ATTRIBUTE},
							new Object[]  {clientBean,	user},
							new int[]     {0,	0},
							new boolean[] {false, false},
							new int[]     {1,	1}, 
							null, 
							null);
		
		System.err.println("UserId = " + user.getId());
		System.err.println("MainObjectId = " + clientBean.getId());
		System.err.println("LoginUserId = " + getSessionController().getLoginUser().getId());
							
		try {
			JavaUtil ju = new JavaUtil();
			// Converts the generic result to a typed array. Only the first element is kept when
			// several match, and a null or empty result leaves bean null.
			D4wAppCalendarUserAppClientBean[] arr = (D4wAppCalendarUserAppClientBean[])ju.convertArray(superObjectClientBeans, D4wAppCalendarUserAppClientBean.class.getName());
			if (arr != null && arr.length > 0) {
				bean = arr[0];
			}
		} catch (Exception e) {
			// A conversion failure is passed to ExceptionUtils; bean then stays null and the name
			// prints as null.
			ExceptionUtils.handleException(e);
		}
		System.err.println("Name : " + (bean != null ? bean.getName() : null));
	}
	
	public static void main(String[] args) {

		System.err.println("Hallo");
	
		SessionController sessionController = null;

		try {
			RoiProperties rp = new RoiProperties();

			CredentialObject credential = new CredentialObject();
			credential.setUserName(rp.getRoiSystemUser());
			credential.setPassWord(rp.getRoiSystemPassword());
			credential.setModulInfo("TestGetSuperObjectByAttributes");
			
			sessionController = SessionController.connect(credential);
				
			TestGetSuperObjectByAttributes testGetSuperObjectByAttributes  = new TestGetSuperObjectByAttributes(sessionController);
			
			testGetSuperObjectByAttributes.test();
			
		} catch (Exception e) {
			e.printStackTrace(System.err);
		} finally {
			// Disconnect runs only if connect succeeded, and its own errors are ignored.
			if (sessionController != null) {
				try {
					sessionController.disconnect();
				} catch (Exception e) {}
			}
		}

		System.err.println("Ende Programm");
		
	}
}
