/*
 * Manual check of ReloadablePropertyResourceBundle: it prints testProperty from TestBundle,
 * replaces the value with replaceProperty and prints it again. Any exception is printed to
 * standard error and ends the run.
 */
package valdator.commons.tests.property;

import valdator.commons.utils.ReloadablePropertyResourceBundle;

public class TestReloadBundle {
	public TestReloadBundle() {
		
	}
	
	public void doJob() {
		try {
			ReloadablePropertyResourceBundle prb = (ReloadablePropertyResourceBundle) ReloadablePropertyResourceBundle.getResourceBundle("TestBundle");
			
			System.err.println("TestProperty="+prb.getString("testProperty"));
			
			prb.replaceProperty("testProperty","hugo125533");
			
			// The bundle is fetched again rather than reading prb, so the second line shows what a
			// fresh getResourceBundle lookup returns after the replacement.
			prb = (ReloadablePropertyResourceBundle) ReloadablePropertyResourceBundle.getResourceBundle("TestBundle");
			
			System.err.println("TestProperty="+prb.getString("testProperty"));
		} catch (Exception e) {
			e.printStackTrace(System.err);
		}
	}
	
	public static void main(String[] args) {
		TestReloadBundle trb = new TestReloadBundle();
		trb.doJob();
	}
}
