package valdator.roi.ejb.client.beans;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import valdator.roi.RoiTestDatabase;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.callback.CustomFileObjectCallBack;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.RoiFileSystem;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.exception.RoiException;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class ObjectLifecycleTest {

	static final List<String> HOOKS = new ArrayList<String>();

	/** the callback of the test class: records each hook, refuses objects named "refused" */
	public static class RecordingCallBack extends CustomFileObjectCallBack {
		public void executeBeforeCreate(SessionController sc, SuperObjectClientBeanDefinition def) throws Exception {
			HOOKS.add("beforeCreate " + def.getAttribute("NAME").getString());
			if ("refused".equals(def.getAttribute("NAME").getString())) {
				throw new Exception("refused by callback");
			}
		}

		public void executeAfterCreate(SessionController sc, SuperObjectClientBeanDefinition def, SuperObjectClientBean bean) {
			HOOKS.add("afterCreate " + bean.getAttribute("NAME").getString());
		}

		public void executeBeforeUpdate(SessionController sc, SuperObjectClientBeanDefinition def, SuperObjectClientBean bean) {
			HOOKS.add("beforeUpdate " + bean.getAttribute("CATEGORY").getString());
		}

		public void executeAfterUpdate(SessionController sc, SuperObjectClientBeanDefinition def, SuperObjectClientBean bean) {
			HOOKS.add("afterUpdate " + bean.getAttribute("CATEGORY").getString());
		}

		public void executeBeforeDelete(SessionController sc, SuperObjectClientBeanDefinition def, SuperObjectClientBean bean) {
			HOOKS.add("beforeDelete " + bean.getAttribute("NAME").getString());
		}

		public void executeBeforeAddItem(SessionController sc, SuperObjectClientBeanDefinition def, SuperObjectClientBean lo,
				SuperObjectClientBean ro) {
			HOOKS.add("beforeAddItem " + lo.getAttribute("NAME").getString());
		}
	}

	private static SessionController sc;

	private static FolderObjectClientBean myFiles;

	@BeforeClass
	public static void repository() throws Exception {
		RoiTestDatabase.fresh("roi_test_objects");
		sc = RoiTestDatabase.connectSystemUser();
		new InstallUtil().createDBObject(sc, "TestDocument", "", ObjectLifecycleTest.class.getResource("/valdator/roi/TestClasses.xml").getPath());
		myFiles = (FolderObjectClientBean) sc.findGlobalObjectByPath("/Home/roi/MyFiles");
	}

	private static FolderObjectClientBean folder(String name, FolderObjectClientBean parent) throws Exception {
		FolderObjectClientBeanDefinition def = new FolderObjectClientBeanDefinition(sc);
		def.setName(name);
		def.setAddToFolderOption(parent);
		return (FolderObjectClientBean) sc.createGlobalObject(def);
	}

	private static FileObjectClientBean document(String name, FolderObjectClientBean parent) throws Exception {
		FileObjectClientBeanDefinition def = new FileObjectClientBeanDefinition(sc, "TESTDOCUMENT");
		def.setName(name);
		def.setAttribute("CATEGORY", AttributeValue.newAttributeValueObject("a"));
		def.setAddToFolderOption(parent);
		return (FileObjectClientBean) sc.createGlobalObject(def);
	}

	@Test
	public void objectsAreCreatedFoundUpdatedAndDeletedWithTheirCallbacks() throws Exception {
		FolderObjectClientBean projects = folder("Projects", myFiles);
		HOOKS.clear();
		FileObjectClientBean report = document("report", projects);
		assertEquals("[beforeCreate report, beforeAddItem Projects, afterCreate report]", HOOKS.toString());
		assertEquals("TESTDOCUMENT", report.getClassName());
		assertEquals(myFiles.getAcl().getId(), report.getAcl().getId());

		GlobalObjectClientBean byId = sc.getGlobalObjectById(report.getId());
		assertEquals("a", byId.getAttribute("CATEGORY").getString());
		assertEquals(report.getId(), sc.findGlobalObjectByPath("/Home/roi/MyFiles/Projects/report").getId());
		assertEquals(report.getId(), sc.findGlobalObjectByPath(projects, "./report").getId());

		HOOKS.clear();
		SuperObjectClientBeanDefinition def = report.getNewDefinition(sc);
		def.setAttribute("CATEGORY", AttributeValue.newAttributeValueObject("b"));
		report.update(def);
		report.setName("report2");
		assertEquals("[beforeUpdate a, afterUpdate b, beforeUpdate b, afterUpdate b]", HOOKS.toString());
		assertEquals("/Home/roi/MyFiles/Projects/report2", sc.getGlobalObjectById(report.getId()).getAnyFolderPath());
		assertNull(sc.findGlobalObjectByPath("/Home/roi/MyFiles/Projects/report"));

		report.setContent(new ByteArrayInputStream(new byte[] { 1, 2, 3 }));
		assertEquals(3, report.getContentSize());
		assertArrayEquals(new byte[] { 1, 2, 3 }, report.getContentStream().readAllBytes());

		FolderObjectClientBean day = new RoiFileSystem(sc).createDateFullpath(new java.util.GregorianCalendar(2005, 7, 12).getTime(), projects, null);
		assertEquals("/Home/roi/MyFiles/Projects/2005/08/12", day.getAnyFolderPath());

		HOOKS.clear();
		projects.delete();
		assertEquals("[beforeDelete report2]", HOOKS.toString());
		assertNull(sc.getGlobalObjectById(report.getId()));
		assertNull(sc.getGlobalObjectById(projects.getId()));
		assertNull(myFiles.getItem("Projects"));
	}

	@Test
	public void callbackThatThrowsAbortsTheCreate() throws Exception {
		FolderObjectClientBean folder = folder("Refusing", myFiles);
		try {
			document("refused", folder);
			fail("created");
		} catch (RoiException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("refused by callback"));
		}
		assertEquals(0, folder.getItems().length);
	}

	@Test
	public void itemInTwoFoldersOutlivesOneOfThem() throws Exception {
		FolderObjectClientBean first = folder("First", myFiles);
		FolderObjectClientBean second = folder("Second", myFiles);
		FileObjectClientBean shared = document("shared", first);
		second.addItem(shared);
		assertEquals(2, shared.getAllFolderPath().length);
		first.delete();
		FolderObjectClientBean[] parents = sc.getGlobalObjectById(shared.getId()).getParents();
		assertEquals(1, parents.length);
		assertEquals(second.getId(), parents[0].getId());
		second.removeItem(shared);
		assertEquals(0, second.getItems().length);
		assertEquals(shared.getId(), sc.getGlobalObjectById(shared.getId()).getId());
	}
}
