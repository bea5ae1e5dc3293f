package valdator.roi.autoupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import valdator.roi.RoiTestDatabase;
import valdator.roi.ejb.common.RoiClass;
import valdator.roi.ejb.common.RoiDatabase;
import valdator.roi.ejb.common.RoiFileSystem;
import valdator.roi.ejb.common.RoiProperties;
import valdator.roi.ejb.common.SessionController;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class AutoUpdateTest {

	/**
	 * the updates are classed by interface, by module in the order of the packages, by version as
	 * tuples of numbers
	 */
	@Test
	public void updatesInOrder() throws Exception {
		List<String> system = new ArrayList<String>();
		List<String> application = new ArrayList<String>();
		for (AutoUpdate.Update update : AutoUpdate.find()) {
			(update.phase.equals(AutoUpdate.SYSTEM) ? system : application).add(update.instance.getClass().getSimpleName());
		}
		assertEquals(Arrays.asList("UpdateRoiWebUIVersion_4_1_0_1", "UpdateAddressVersion_4_1_0", "UpdateAddressVersion_4_1_1",
				"UpdateAddressVersion_4_1_2", "UpdateAddressVersion_4_1_3", "UpdateAddressVersion_4_1_4", "UpdateAddressVersion_4_1_5",
				"UpdateAddressVersion_4_1_6", "UpdateAppCalendarVersion_1_0_0", "UpdateAppCalendarVersion_1_0_1", "UpdateSMBVersion_1_0_0",
				"UpdateSMTPVersion_1_0_0"), system);
		assertEquals(154, application.size());
		assertEquals(Arrays.asList("UpdateRoiWebUIVersion_4_1_0", "UpdateApplicationRoiWebUIVersion_4_1_1"), application.subList(0, 2));
		int v9 = application.indexOf("UpdateApplicationAppCalendarVersion_1_0_9");
		assertEquals("UpdateApplicationAppCalendarVersion_1_0_10", application.get(v9 + 1));
		int smb = application.indexOf("UpdateApplicationSMBVersion_NewVersion");
		assertEquals("UpdateApplicationSMBVersion_1_0_0", application.get(smb + 1));
		assertTrue(application.indexOf("UpdateApplicationAddressVersion_4_3_4") < application.indexOf("UpdateApplicationAppCalendarVersion_1_0_0"));
	}

	/**
	 * the system phase on a fresh repository: it stops at the update that fails, goes on from it
	 * the next time, then runs nothing; a module whose installer ran is only recorded
	 */
	@Test
	public void systemPhaseStopsResumesAndRunsOnce() throws Exception {
		RoiTestDatabase.fresh("roi_test_autoupdate");
		SessionController sc = RoiTestDatabase.connectSystemUser();
		String deployPath = new RoiProperties().getDeployPath(); // target/server/deploy, as the build fills it

		RoiDatabase.update("RENAME TABLE D4WAPPCALENDARAPP TO APPAWAY");
		try {
			AutoUpdate.runSystemPhase(deployPath);
			fail();
		} catch (Exception e) {
		}
		assertEquals("4_1_6", version("Address"));
		assertEquals("1_0_0", version("AppCalendar"));
		assertEquals(null, version("SMB"));

		RoiDatabase.update("RENAME TABLE APPAWAY TO D4WAPPCALENDARAPP");
		assertEquals(Arrays.asList("UpdateAppCalendarVersion_1_0_1", "UpdateSMBVersion_1_0_0", "UpdateSMTPVersion_1_0_0"),
				AutoUpdate.runSystemPhase(deployPath));
		for (String name : new String[] { "D4WADDRESSMAILINGLIST", "D4WADDRESSFOLDER", "D4WADDRESSFOLDERRELATION", "D4WAPPCALENDARFOLDER" }) {
			assertNotNull(name, RoiClass.get(name));
		}
		assertNotNull(RoiClass.get("D4WAPPCALENDARAPP").findAttribute("APPSTATUS"));
		assertNotNull(RoiDatabase.query("SELECT ZIPPOSTBOX, CITYPOSTBOX FROM D4WADDRESSDATA"));
		// the web.xml update works on a copy (ours has no "Action Servlet Mapping" mark, so it stays as it is)
		assertTrue(Files.exists(Paths.get(deployPath, "roi.ear.old/roiwebui.war/WEB-INF/web.xml")));
		assertFalse(new String(Files.readAllBytes(Paths.get("src/main/webapp/WEB-INF/web.xml"))).contains("wsfiling"));
		assertTrue(Files.exists(Paths.get(deployPath, "roi.ear.old/smtpexternserver.sar/META-INF/jboss-service.xml")));

		assertEquals(0, AutoUpdate.runSystemPhase(deployPath).size());
		RoiDatabase.update("DELETE FROM AUTOUPDATEVERSION WHERE MODULE = 'AppCalendar'");
		new RoiFileSystem(sc).createFullpath("/Administration/Version/Modul desk4web-AppCalendar");
		assertEquals(0, AutoUpdate.runSystemPhase(deployPath).size());
		assertEquals("1_0_1", version("AppCalendar"));
	}

	private static String version(String module) throws Exception {
		List<Object[]> rows = RoiDatabase.query("SELECT VERSION FROM AUTOUPDATEVERSION WHERE PHASE = 'system' AND MODULE = ?", module);
		return rows.isEmpty() ? null : (String) rows.get(0)[0];
	}
}
