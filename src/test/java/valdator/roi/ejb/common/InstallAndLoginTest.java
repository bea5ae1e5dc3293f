package valdator.roi.ejb.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import valdator.roi.RoiTestDatabase;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.exception.RoiException;

import org.junit.BeforeClass;
import org.junit.Test;

public class InstallAndLoginTest {

	@BeforeClass
	public static void emptyDatabase() throws Exception {
		RoiTestDatabase.fresh("roi_test_install");
	}

	@Test
	public void emptyDatabaseBecomesRepositoryOnceAndSecondStartKeepsIt() throws Exception {
		SessionController sc = RoiTestDatabase.connectSystemUser();
		FolderObjectClientBean myFiles = (FolderObjectClientBean) sc.findGlobalObjectByPath("/Home/roi/MyFiles");
		assertNotNull(myFiles);
		assertEquals("/Home/roi/MyFiles", myFiles.getAnyFolderPath());
		assertEquals(sc.getLoginUserId(), myFiles.getOwner().getId());
		assertEquals("roi", sc.getLoginUser().getName());
		assertEquals("/", sc.getRootFolder().getAnyFolderPath());
		assertNotNull(sc.getAclByName("Public"));
		assertEquals("MENUENTRY", sc.getClassObject("MenuEntry").getName());
		long objects = RoiDatabase.queryIds("SELECT COUNT(*) FROM INTERNALOBJECT").get(0);

		RoiTestDatabase.connectSystemUser();
		assertEquals(objects, RoiDatabase.queryIds("SELECT COUNT(*) FROM INTERNALOBJECT").get(0).longValue());
		assertEquals(1, RoiDatabase.queryIds("SELECT COUNT(*) FROM CLASSOBJECT WHERE UNIQUENAME = 'MENUENTRY'").get(0).longValue());
	}

	@Test
	public void wrongPasswordOrUserIsRefusedAndLogoutEndsTheSession() throws Exception {
		for (String[] login : new String[][] { { "roi", "wrong" }, { "nobody", "roi" }, { "roi", null } }) {
			try {
				RoiTestDatabase.connect(login[0], login[1]);
				fail("login accepted: " + login[0] + "/" + login[1]);
			} catch (RoiException e) {
				assertEquals(ExceptionUtils.LOGIN_FAILED, e.getErrorKey());
			}
		}
		SessionController sc = RoiTestDatabase.connectSystemUser();
		assertTrue(sc.isConnected());
		sc.disconnect();
		assertFalse(sc.isConnected());
		try {
			sc.getRootFolder();
			fail("disconnected session still reads");
		} catch (RoiException e) {
			assertEquals(ExceptionUtils.NOT_CONNECTED, e.getErrorKey());
		}
		sc.reconnectIfNeeded();
		assertNotNull(sc.getRootFolder());
	}
}
