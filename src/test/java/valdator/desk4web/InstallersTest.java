package valdator.desk4web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import valdator.desk4web.appcalendar.installation.InstallDesk4webAppCalendar;
import valdator.desk4web.projecttime.installation.InstallDesk4webProjectTime;
import valdator.desk4web.reporting.installation.InstallDesk4webReporting;
import valdator.desk4web.wiki.installation.InstallDesk4webWiki;
import valdator.ngos.dynawebservices.server.installation.InstallNgOsWebservicesServer;
import valdator.roi.RoiTestDatabase;
import valdator.roi.ejb.common.SessionController;

import org.junit.Test;

public class InstallersTest {

	private static String[] args(String module) {
		return new String[] { "roi", "roi", "src/main/resources/valdator/" + module };
	}

	/**
	 * each installer, run as its main is run, registers its classes and creates its documents'
	 * objects
	 */
	@Test
	public void installersCreateTheirClassesAndObjects() throws Throwable {
		RoiTestDatabase.fresh("roi_test_installers");
		InstallDesk4webAppCalendar.main(args("desk4web/appcalendar"));
		InstallDesk4webProjectTime.main(args("desk4web/projecttime"));
		InstallDesk4webReporting.main(args("desk4web/reporting"));
		InstallDesk4webWiki.main(args("desk4web/wiki"));
		InstallNgOsWebservicesServer.main(args("ngos/dynawebservices/server"));
		SessionController sc = RoiTestDatabase.connectSystemUser();
		for (String module : new String[] { "desk4web-AppCalendar", "desk4web-ProjectTime", "desk4web-Reporting", "desk4web-Wiki",
				"NgOSWebservices" }) {
			assertNotNull(module, sc.findGlobalObjectByPath("/valdator/roi/Administration/Version/Modul " + module));
		}
		assertNotNull(sc.getClassObject("D4WPROJECTTIMEFOLDER"));
		assertNotNull(sc.getClassObject("D4WWIKIMOUNTPOINT"));
		assertNotNull(sc.findGlobalObjectByPath("/valdator/roi/ProjectTime"));
		assertNotNull(sc.findGlobalObjectByPath("/valdator/roi/Reports/desk4web/AccessMainReport.jrxml"));
		assertEquals("valdator.ngos.dynawebservices.server.services.StaticNgOsService", sc.getMetaDbInstance().getSimplePropertyValue(
				"MAIN_MODULE_MANAGEMENT/dynawebservices/providers/StaticNgOsService/class")[0]);
	}
}
