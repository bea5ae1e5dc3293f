/*
 * Prints 100 passwords from CreatePassword.generateStrongPassword(6) to standard error. Whenever a
 * value is already a key in the Hashtable it draws again, so no password is printed twice.
 */
package valdator.commons.tests.password;

import valdator.commons.utils.CreatePassword;

import java.util.Hashtable;

public class TestCreatePassword {
	public TestCreatePassword() {
		Hashtable h = new Hashtable();
		
		for (int i=0;i<100;i++) {
			String pw;
			do {
				pw = String.valueOf(CreatePassword.generateStrongPassword(6));
			} while (h.containsKey(pw));
			h.put(pw,"");
			System.err.println(""+i+": "+pw);
		}	
	}
	
	public static void main(String[] args) {
		new TestCreatePassword();
	}
}
