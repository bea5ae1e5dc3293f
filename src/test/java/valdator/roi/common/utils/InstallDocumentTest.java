package valdator.roi.common.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import valdator.roi.RoiTestDatabase;
import valdator.roi.ejb.client.beans.AccessControlEntryObjectClientBean;
import valdator.roi.ejb.client.beans.AccessControlListObjectClientBean;
import valdator.roi.ejb.client.beans.FileObjectClientBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.MetaDbPropertyEntryObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.exception.RoiException;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;

import org.junit.BeforeClass;
import org.junit.Test;

public class InstallDocumentTest {

	private static SessionController sc;

	private static File dir;

	@BeforeClass
	public static void repository() throws Exception {
		RoiTestDatabase.fresh("roi_test_documents");
		System.setProperty("valdator.roi.IndexPath", Files.createTempDirectory("roiindex").resolve("index").toString());
		sc = RoiTestDatabase.connectSystemUser();
		dir = Files.createTempDirectory("documents").toFile();
	}

	private static File write(String name, String content) throws Exception {
		File file = new File(dir, name);
		Files.writeString(file.toPath(), content);
		return file;
	}

	private static GlobalObjectClientBean at(String path) throws Exception {
		return sc.findGlobalObjectByPath(path);
	}

	@Test
	public void aDocumentCreatesItsObjectsAndRunsAgainToTheSameResult() throws Exception {
		InstallUtil iu = new InstallUtil();
		iu.uploadFile(sc, write("report.txt", "v1").getPath(), "/test/files");
		iu.uploadFile(sc, write("report.txt", "v2").getPath(), "/test/files");
		write("doc.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Document>"
				+ "<Acl name=\"ACL_TEST\" folder=\"acls\"><Entry grantee=\"roi\" granted=\"true\" bundles=\"AG_PB_READ, AG_PB_WRITE\"/></Acl>"
				+ "<Rename path=\"files/report.txt\" name=\"renamed.txt\"/>"
				+ "<Object path=\"/valdator/roi/Administration/ParameterAccessIdentifier/Test\" class=\"GLOBALOBJECT\" acl=\"ACL_TEST\">"
				+ "<Attribute name=\"DESCRIPTION\">1.0.3</Attribute><Attribute name=\"FLAGS\">3</Attribute>"
				+ "<Attribute name=\"EXPIRATIONDATE\">20300102030405</Attribute><Attribute name=\"MAINOBJECT\" path=\"files/renamed.txt\"/>"
				+ "<Attribute name=\"SCOPEACLS\"><Value acl=\"Public\"/><Value acl=\"ACL_TEST\"/></Attribute></Object>"
				+ "<Link path=\"/valdator/roi/Administration/ParameterAccessIdentifier/Test\" folder=\"A\"/>"
				+ "<Link path=\"A/Test\" folder=\"B\"/><Unlink path=\"A/Test\" folder=\"B\"/>"
				+ "<Object path=\"Gone\"/><Remove path=\"Gone\"/>"
				+ "<MetaDb key=\"MAIN/ftp/Port\" value=\"21\"/><MetaDb key=\"MAIN/x/Names\"><Value>a</Value><Value>b</Value></MetaDb>"
				+ "<MetaDb key=\"MAIN/smb/SharePoints\"/><MetaDb key=\"MAIN/old\" value=\"1\"/><MetaDb key=\"MAIN/old\" remove=\"true\"/>"
				+ "</Document>");
		iu.parseDocument(sc, "/test", dir.getPath(), "/doc.xml");
		new ImportFileStructure(sc).importFileStructure(new File(dir, "doc.xml").getPath(), "/test");

		FileObjectClientBean file = (FileObjectClientBean) at("/test/files/renamed.txt");
		assertEquals("v2", new String(file.getContentStream().readAllBytes()));
		assertEquals(1, ((FolderObjectClientBean) at("/test/files")).getItems().length);
		AccessControlListObjectClientBean acl = (AccessControlListObjectClientBean) at("/test/acls/ACL_TEST");
		AccessControlEntryObjectClientBean[] entries = acl.getAccessControlEntries();
		assertEquals(1, entries.length);
		assertEquals(2, ((Long[]) entries[0].getAttribute(AccessControlEntryObjectClientBean.PERMISSIONBUNDLES_ATTRIBUTE).getAttributeValue()).length);

		GlobalObjectClientBean pai = at("/valdator/roi/Administration/ParameterAccessIdentifier/Test");
		assertEquals("GLOBALOBJECT", pai.getClassName());
		assertEquals(acl.getId(), pai.getAcl().getId());
		assertEquals("1.0.3", pai.getDescription());
		assertEquals(3, pai.getFlags());
		assertEquals(new SimpleDateFormat("yyyyMMddHHmmss").parse("20300102030405"), pai.getExpirationDate());
		assertEquals(file.getId(), pai.getMainObject().getId());
		assertArrayEquals(new Long[] { sc.getAclByName("Public").getId(), acl.getId() }, pai.getScopeAclsById());
		assertEquals(pai.getId(), at("/test/A/Test").getId());
		assertEquals(1, ((FolderObjectClientBean) at("/test/A")).getItems().length);
		assertNull(at("/test/B/Test"));
		assertNull(at("/test/Gone"));
		assertEquals(sc.getAclByName("Public").getId(), at("/valdator/roi/Administration").getAcl().getId());

		MetaDbPropertyEntryObjectClientBean port = (MetaDbPropertyEntryObjectClientBean) at("/valdator/ngos/MetaDb/MAIN/ftp/Port");
		assertEquals("21", port.getStringValue());
		assertEquals(1, port.getAttribute(MetaDbPropertyEntryObjectClientBean.ENTRYDATATYPE_ATTRIBUTE).getLong());
		GlobalObjectClientBean names = at("/valdator/ngos/MetaDb/MAIN/x/Names");
		assertArrayEquals(new String[] { "a", "b" }, (String[]) names.getAttribute("STRINGARRAYVALUE").getAttributeValue());
		assertEquals(64, names.getAttribute(MetaDbPropertyEntryObjectClientBean.ENTRYDATATYPE_ATTRIBUTE).getLong());
		assertEquals("METADBPROPERTYBUNDLE", at("/valdator/ngos/MetaDb/MAIN/smb/SharePoints").getClassName());
		assertEquals("METADBPROPERTYBUNDLE", at("/valdator/ngos/MetaDb/MAIN").getClassName());
		assertNull(at("/valdator/ngos/MetaDb/MAIN/old"));
		assertEquals(3, ((FolderObjectClientBean) at("/valdator/ngos/MetaDb/MAIN")).getItems().length);

		iu.makePAIPublic(sc, "Test");
		assertEquals(sc.getAclByName("Public").getId(), at("/valdator/roi/Administration/ParameterAccessIdentifier/Test").getAcl().getId());
	}

	@Test
	public void aFailingDocumentLeavesNothing() throws Exception {
		write("fail.xml", "<Document><Object path=\"/fail/a\"/><MetaDb key=\"FAIL/x\" value=\"1\"/>"
				+ "<Object path=\"/fail/b\" class=\"NOSUCHCLASS\"/></Document>");
		try {
			new ImportFileStructure(sc).importFile(new File(dir, "fail.xml").getPath(), "/dummyFolder");
			fail("unknown class accepted");
		} catch (RoiException e) {
			assertTrue(e.getMessage().contains("NOSUCHCLASS"));
		}
		assertNull(at("/fail"));
		assertNull(at("/valdator/ngos/MetaDb/FAIL"));
	}
}
