package valdator.roi.ejb.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import valdator.roi.RoiTestDatabase;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.exception.RoiException;

import java.nio.file.Files;
import java.nio.file.Path;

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
	public void aRefusedClassDocumentLeavesNothingAndAnExistingClassIsKept() throws Exception {
		SessionController sc = RoiTestDatabase.connectSystemUser();
		Path doc = Files.createTempFile("classes", ".xml");
		Files.write(doc, ("<ClassObjects><ClassObject uniqueName=\"BADCLASS\" superClass=\"GLOBALOBJECT\"><Attribute name=\"GOOD\" "
				+ "dataType=\"STRING\"/><Attribute name=\"BAD\" dataType=\"COLOUR\"/></ClassObject><ClassObject uniqueName=\"GOODCLASS\" "
				+ "superClass=\"GLOBALOBJECT\"><Attribute name=\"GOOD\" dataType=\"STRING\"/></ClassObject></ClassObjects>").getBytes());
		InstallUtil iu = new InstallUtil();
		try {
			iu.createDBObject(sc, "BADCLASS", "", doc.toString());
			fail("unknown data type accepted");
		} catch (IllegalArgumentException e) {
		}
		iu.createDBObject(sc, "GOODCLASS", "", doc.toString());
		iu.createDBObject(sc, "GOODCLASS", "", doc.toString());
		assertEquals(1, RoiDatabase.queryIds("SELECT COUNT(*) FROM CLASSOBJECT WHERE UNIQUENAME IN ('BADCLASS', 'GOODCLASS')").get(0).longValue());
		assertEquals(1, RoiDatabase.queryIds("SELECT COUNT(*) FROM ATTRIBUTEOBJECT WHERE DATABASEOBJECTNAME = 'GOOD'").get(0).longValue());
		assertEquals(0, RoiDatabase.queryIds("SELECT COUNT(*) FROM information_schema.TABLES WHERE TABLE_SCHEMA = DATABASE() "
				+ "AND TABLE_NAME = 'BADCLASS'").get(0).longValue());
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
		try {
			sc.isConnected();
			fail("disconnected session still reads");
		} catch (RoiException e) {
			assertEquals(ExceptionUtils.NOT_CONNECTED, e.getErrorKey());
		}
		sc.reconnectIfNeeded();
		assertNotNull(sc.getRootFolder());
	}
}
