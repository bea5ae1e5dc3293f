package valdator.roi.autoupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import valdator.roi.RoiTestDatabase;
import valdator.roi.ejb.common.RoiProperties;
import valdator.roi.ejb.common.SessionController;

import org.junit.Test;

public class AutoUpdateRunTest {

	/**
	 * every update runs once on a fresh repository, and what their documents create is found by
	 * path, by name and in MetaDb; the next run runs none
	 */
	@Test
	public void allUpdatesRunOnceAndTheirObjectsAreThere() throws Throwable {
		RoiTestDatabase.fresh("roi_test_autoupdate_run");
		SessionController sc = RoiTestDatabase.connectSystemUser();
		String deployPath = new RoiProperties().getDeployPath();
		assertEquals(166, AutoUpdate.run(deployPath).size());
		assertEquals(0, AutoUpdate.run(deployPath).size());

		for (String name : new String[] { "D4WADDRESSMAILINGLIST", "D4WADDRESSFOLDER", "D4WAPPCALENDARFOLDER" }) {
			assertNotNull(sc.getClassObject(name));
		}
		for (String path : new String[] { "/valdator/roi/webui/Portal/PullDownMenu/DefaultMandator/PullDown 0100 Files",
				"/valdator/roi/Administration/ParameterAccessIdentifier/SessionInfoAdministration",
				"/valdator/roi/Administration/Version/Modul FTP", "/valdator/roi/ExeManTemplates/AppCalendarTemplates/AppCalendar" }) {
			assertNotNull(path, sc.findGlobalObjectByPath(path));
		}
		assertNotNull(sc.getAclByName("ACL_FTP"));
		assertEquals("21", sc.getMetaDbInstance().getSimplePropertyValue("MAIN_MODULE_MANAGEMENT/roiprotocols/ftp/control/Port")[0]);
	}
}
