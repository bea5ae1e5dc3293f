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
import valdator.roi.ejb.common.ServiceUtils;
import valdator.roi.ejb.common.SessionController;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class AutoUpdateTest {

	@Test
	public void versionsSortAsNumberTuples() {
		assertTrue(AutoUpdate.compareVersions("1_0_2", "1_0_10") < 0);
		assertTrue(AutoUpdate.compareVersions("4_1_0", "4_1_0_1") < 0);
		assertTrue(AutoUpdate.compareVersions("4_1_0_1", "4_1_1") < 0);
		assertTrue(AutoUpdate.compareVersions("NewVersion", "1_0_0") < 0);
	}

	/**
	 * the system phase on a fresh repository: it stops at the update that fails, goes on from it
	 * the next time, then runs nothing; a module whose installer ran is only recorded
	 */
	@Test
	public void systemPhaseStopsResumesAndRunsOnce() throws Exception {
		RoiTestDatabase.fresh("roi_test_autoupdate");
		SessionController sc = RoiTestDatabase.connectSystemUser();
		String deployPath = new RoiProperties().getDeployPath(); // target/classes, as the build fills it

		RoiDatabase.update("RENAME TABLE D4WAPPCALENDARAPP TO APPAWAY");
		try {
			AutoUpdate.run(deployPath);
			fail();
		} catch (Exception e) {
			assertFalse(ServiceUtils.autoupdateFinished());
		}
		assertEquals("4_1_6", version("Address"));
		assertEquals("1_0_0", version("AppCalendar"));
		assertEquals(null, version("SMB"));

		RoiDatabase.update("RENAME TABLE APPAWAY TO D4WAPPCALENDARAPP");
		assertEquals(Arrays.asList("UpdateAppCalendarVersion_1_0_1", "UpdateSMBVersion_1_0_0", "UpdateSMTPVersion_1_0_0"),
				AutoUpdate.run(deployPath));
		assertTrue(ServiceUtils.autoupdateFinished());
		for (String name : new String[] { "D4WADDRESSMAILINGLIST", "D4WADDRESSFOLDER", "D4WADDRESSFOLDERRELATION", "D4WAPPCALENDARFOLDER" }) {
			assertNotNull(name, RoiClass.get(name));
		}
		assertNotNull(RoiClass.get("D4WAPPCALENDARAPP").findAttribute("APPSTATUS"));
		assertNotNull(RoiDatabase.query("SELECT ZIPPOSTBOX, CITYPOSTBOX FROM D4WADDRESSDATA"));
		// the web.xml update works on a copy (ours has no "Action Servlet Mapping" mark, so it stays as it is)
		assertTrue(Files.exists(Paths.get(deployPath, "roi.ear.old/roiwebui.war/WEB-INF/web.xml")));
		assertFalse(new String(Files.readAllBytes(Paths.get("src/main/webapp/WEB-INF/web.xml"))).contains("wsfiling"));
		assertTrue(Files.exists(Paths.get(deployPath, "roi.ear.old/smtpexternserver.sar/META-INF/jboss-service.xml")));

		assertEquals(0, AutoUpdate.run(deployPath).size());
		RoiDatabase.update("DELETE FROM AUTOUPDATEVERSION WHERE MODULE = 'AppCalendar'");
		new RoiFileSystem(sc).createFullpath("/Administration/Version/Modul desk4web-AppCalendar");
		assertEquals(0, AutoUpdate.run(deployPath).size());
		assertEquals("1_0_1", version("AppCalendar"));
	}

	private static String version(String module) throws Exception {
		List<Object[]> rows = RoiDatabase.query("SELECT VERSION FROM AUTOUPDATEVERSION WHERE PHASE = 'system' AND MODULE = ?", module);
		return rows.isEmpty() ? null : (String) rows.get(0)[0];
	}
}
