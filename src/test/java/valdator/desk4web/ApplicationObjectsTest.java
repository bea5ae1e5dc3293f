package valdator.desk4web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import valdator.desk4web.exeman.ejb.client.beans.D4wExeManExtensionClientBean;
import valdator.desk4web.exeman.ejb.client.beans.D4wExeManExtensionClientBeanDefinition;
import valdator.desk4web.exeman.ejb.client.beans.D4wExeManProfileClientBean;
import valdator.desk4web.exeman.ejb.client.beans.D4wExeManProfileClientBeanDefinition;
import valdator.desk4web.exeman.ejb.common.ExeManUtils;
import valdator.desk4web.forum.ejb.client.beans.D4wForumClientBean;
import valdator.desk4web.forum.ejb.client.beans.D4wForumClientBeanDefinition;
import valdator.desk4web.forum.ejb.client.beans.D4wForumFileClientBeanDefinition;
import valdator.desk4web.forum.ejb.client.beans.D4wForumLinkClientBeanDefinition;
import valdator.desk4web.forum.ejb.client.beans.D4wForumMediaClientBeanDefinition;
import valdator.desk4web.projecttime.ejb.client.beans.D4wProjectTimeClientBeanDefinition;
import valdator.desk4web.projecttime.ejb.client.beans.D4wProjectTimeFolderClientBean;
import valdator.desk4web.projecttime.ejb.common.DistinctColumnBean;
import valdator.desk4web.projecttime.ejb.common.GetDistinctColumnsFromFolderItems;
import valdator.desk4web.projecttime.sessionfacade.beans.D4wProjectTimeFolderSessionFacade;
import valdator.desk4web.wiki.ejb.client.beans.D4wWikiFileClientBean;
import valdator.desk4web.wiki.ejb.client.beans.D4wWikiFolderClientBean;
import valdator.desk4web.wiki.ejb.client.beans.D4wWikiFolderClientBeanDefinition;
import valdator.desk4web.wiki.ejb.client.beans.D4wWikiFolderPathRelationClientBean;
import valdator.desk4web.wiki.ejb.client.beans.D4wWikiMountPointClientBean;
import valdator.desk4web.wiki.ejb.client.beans.D4wWikiMountPointClientBeanDefinition;
import valdator.desk4web.wiki.sessionfacade.beans.D4wWikiMountPointSessionFacade;
import valdator.roi.RoiTestDatabase;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.MediaRelationObjectClientBean;
import valdator.roi.ejb.client.beans.RelationObjectClientBean;
import valdator.roi.ejb.client.beans.RelationObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.sessionfacade.beans.AllocationFileObjectSessionFacade;
import valdator.roi.sessionfacade.beans.FolderObjectSessionFacade;

import java.nio.file.Files;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class ApplicationObjectsTest {

	private static SessionController sc;

	private static FolderObjectClientBean myFiles;

	@BeforeClass
	public static void repository() throws Exception {
		RoiTestDatabase.fresh("roi_test_appobjects");
		System.setProperty("valdator.roi.IndexPath", Files.createTempDirectory("roiindex").resolve("index").toString());
		sc = RoiTestDatabase.connectSystemUser();
		myFiles = (FolderObjectClientBean) sc.findGlobalObjectByPath("/Home/roi/MyFiles");
		InstallUtil iu = new InstallUtil();
		for (String name : new String[] { "D4wProjectTime", "D4wProjectTimeFolder" }) {
			iu.createDBObject(sc, name.toUpperCase(), "src/main/resources/valdator/desk4web/projecttime", iu.mapPathToOS("/installation/xml/" + name + ".xml"));
		}
		for (String name : new String[] { "D4wWikiMountPoint", "D4wWikiFile", "D4wWikiFolder", "D4wWikiFolderPathRelation" }) {
			iu.createDBObject(sc, name.toUpperCase(), "src/main/resources/valdator/desk4web/wiki", iu.mapPathToOS("/installation/xml/" + name + ".xml"));
		}
	}

	private static GlobalObjectClientBean create(GlobalObjectClientBeanDefinition def, String name, FolderObjectClientBean folder)
			throws Exception {
		def.setName(name);
		def.setAddToFolderOption(folder);
		return sc.createGlobalObject(def);
	}

	@Test
	public void exeManProfilesHoldExtensionsAndAreFound() throws Exception {
		D4wExeManProfileClientBean profile = (D4wExeManProfileClientBean) create(new D4wExeManProfileClientBeanDefinition(sc), "Office",
				myFiles);
		D4wExeManExtensionClientBeanDefinition def = new D4wExeManExtensionClientBeanDefinition(sc);
		def.setExtension("odt");
		def.setCommand("soffice");
		def.setParameterOpen("-o");
		D4wExeManExtensionClientBean extension = (D4wExeManExtensionClientBean) create(def, "odt", profile);
		extension.setParameterPrint("-p");

		assertEquals("ExeManProfile", profile.getAreaName());
		extension = (D4wExeManExtensionClientBean) sc.findGlobalObjectByPath("/Home/roi/MyFiles/Office/odt");
		assertEquals("soffice -o -p", extension.getCommand() + " " + extension.getParameterOpen() + " " + extension.getParameterPrint());
		D4wExeManProfileClientBean[] profiles = new ExeManUtils().getAllProfiles(sc);
		assertEquals(1, profiles.length);
		assertEquals(profile.getId(), profiles[0].getId());
	}

	@Test
	public void forumEntryWritesItsFilesMediaLinksAndAnswersAsXml() throws Exception {
		GlobalObjectClientBean file = sc.createGlobalObject(named(new D4wForumFileClientBeanDefinition(sc), "plan.pdf"));
		GlobalObjectClientBean link = sc.createGlobalObject(named(new D4wForumLinkClientBeanDefinition(sc), "site"));
		AllocationFileObjectSessionFacade facade = new AllocationFileObjectSessionFacade(sc);
		facade.setGlobalObjectClientBeanDefinition(new D4wForumClientBeanDefinition(sc));
		facade.setAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE, "Topic");
		facade.setAttribute(GlobalObjectClientBean.MAINOBJECT_ATTRIBUTE, myFiles);
		facade.setAttribute(D4wForumClientBean.SUBJECT_ATTRIBUTE, "Release");
		facade.setFiles(new String[] { file.getId().toString() }, null);
		facade.setLinks(new String[] { link.getId().toString() }, null);
		facade.setDestinationFolder(myFiles);
		D4wForumClientBean topic = (D4wForumClientBean) facade.create();
		topic.addRelationship(sc.createGlobalObject(named(new D4wForumMediaClientBeanDefinition(sc), "logo.png")),
				new RelationObjectClientBeanDefinition(sc, MediaRelationObjectClientBean.CLASS_NAME));
		D4wForumClientBeanDefinition answerDef = new D4wForumClientBeanDefinition(sc);
		answerDef.setSubject("Re: Release");
		D4wForumClientBean answer = (D4wForumClientBean) sc.createGlobalObject(named(answerDef, "Answer.TXT"));
		topic.setAnswer(answer);

		assertEquals("Topic.txt", topic.getName());
		assertEquals("Answer.TXT", answer.getName());
		assertEquals(myFiles.getId(), sc.getGlobalObjectById(answer.getId()).getMainObject().getId());
		String xml = topic.getXml();
		assertTrue(xml, xml.matches("(?s)<OBJECT CLASS=\"D4WFORUM\" ID=\"" + topic.getId() + "\">.*<SUBJECT>Release</SUBJECT>.*"
				+ "<FILES>\n<OBJECT CLASS=\"D4WFORUMFILE\".*<NAME>plan.pdf</NAME>.*</FILES>\n<MEDIAS>\n<OBJECT CLASS=\"D4WFORUMMEDIA\".*</MEDIAS>\n"
				+ "<LINKS>\n<OBJECT CLASS=\"D4WFORUMLINK\".*</LINKS>\n<ANSWERS>\n<OBJECT CLASS=\"D4WFORUM\" ID=\"" + answer.getId()
				+ "\">.*<FILES>\n</FILES>.*</ANSWERS>\n</OBJECT>\n</ANSWERS>\n</OBJECT>\n"));
	}

	@Test
	public void forumEntryPassesANewAclToItsFilesAndAnswers() throws Exception {
		D4wForumClientBean topic = (D4wForumClientBean) sc.createGlobalObject(named(new D4wForumClientBeanDefinition(sc), "Acl"));
		GlobalObjectClientBean file = sc.createGlobalObject(named(new D4wForumFileClientBeanDefinition(sc), "a.txt"));
		topic.addRelationship(file, new RelationObjectClientBeanDefinition(sc, "FILERELATIONOBJECT"));
		D4wForumClientBean answer = (D4wForumClientBean) sc.createGlobalObject(named(new D4wForumClientBeanDefinition(sc), "Re"));
		topic.setAnswer(answer);
		topic.setAcl(sc.getAclByName("Private"));

		assertEquals(sc.getAclByName("Private").getId(), sc.getGlobalObjectById(file.getId()).getAcl().getId());
		assertEquals(sc.getAclByName("Private").getId(), sc.getGlobalObjectById(answer.getId()).getAcl().getId());
	}

	private static GlobalObjectClientBeanDefinition named(GlobalObjectClientBeanDefinition def, String name) {
		def.setName(name);
		return def;
	}

	@Test
	public void distinctColumnsCoverTheFolderAndTheProjectTimeFoldersAboveIt() throws Exception {
		D4wProjectTimeFolderSessionFacade facade = new D4wProjectTimeFolderSessionFacade(sc);
		facade.setAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE, "Times");
		facade.setDestinationFolder(myFiles);
		D4wProjectTimeFolderClientBean top = (D4wProjectTimeFolderClientBean) facade.create();
		FolderObjectSessionFacade sub = new FolderObjectSessionFacade(sc);
		sub.setClassnameFromDestinationFolder(true);
		sub.setAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE, "2024");
		sub.setDestinationFolder(top);
		D4wProjectTimeFolderClientBean year = (D4wProjectTimeFolderClientBean) sub.create();
		record(top, "Dave", "Zeus");
		record(year, "alice", "Apollo");
		record(year, "Bob", null);
		record(myFiles, "Carol", "Other");

		GetDistinctColumnsFromFolderItems distinct = new GetDistinctColumnsFromFolderItems(sc);
		distinct.fillDistinctItems(year);
		assertEquals("ProjectTimeFolder", year.getAreaName());
		assertArrayEquals(new String[] { "alice 1", "Bob 1", "Dave 1" }, keys(distinct.getVWorkman()));
		assertArrayEquals(new String[] { "Apollo 1", "Zeus 1" }, keys(distinct.getVProjectName()));
		assertArrayEquals(new String[] { "valdator.d4w.editmask.projecttime.NoValue 0" }, keys(distinct.getVPayScale()));
		distinct.fillDistinctItems(year, false);
		assertArrayEquals(new String[] { "alice 1", "Bob 1" }, keys(distinct.getVWorkman()));
		assertEquals(1, distinct.getProjectName().size());
	}

	private static void record(FolderObjectClientBean folder, String workman, String project) throws Exception {
		D4wProjectTimeClientBeanDefinition def = new D4wProjectTimeClientBeanDefinition(sc);
		def.setWorkman(workman);
		def.setProjectName(project);
		def.setHoursOfWork(1.5);
		create(def, "PT " + workman, folder);
	}

	private static String[] keys(Vector<?> beans) {
		String[] keys = new String[beans.size()];
		for (int i = 0; i < keys.length; i++) {
			keys[i] = ((DistinctColumnBean) beans.get(i)).getKey() + " " + ((DistinctColumnBean) beans.get(i)).getType();
		}
		return keys;
	}

	@Test
	public void wikiMountPointGetsAMediaFolderAndPassesItselfToWikiFoldersAndFilesAndCopies() throws Exception {
		D4wWikiMountPointSessionFacade facade = new D4wWikiMountPointSessionFacade(sc);
		facade.setAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE, "Wiki");
		facade.setAccessControlList(sc.getAclByName("Private"));
		facade.setDestinationFolder(myFiles);
		D4wWikiMountPointClientBean mountPoint = (D4wWikiMountPointClientBean) facade.create();
		FolderObjectSessionFacade folderFacade = new FolderObjectSessionFacade(sc);
		folderFacade.setClassnameFromDestinationFolder(true);
		folderFacade.setAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE, "Sub");
		folderFacade.setDestinationFolder(create(new D4wWikiFolderClientBeanDefinition(sc), "Docs",
				mountPoint));
		D4wWikiFolderClientBean sub = (D4wWikiFolderClientBean) folderFacade.create();
		SuperObjectClientBeanDefinition fileDef = sub.getFileObjectCreateDefinition(sc);
		D4wWikiFileClientBean file = (D4wWikiFileClientBean) create((GlobalObjectClientBeanDefinition) fileDef, "Start", sub);

		assertEquals("D4wWikiArea", mountPoint.getAreaName());
		FolderObjectClientBean media = (FolderObjectClientBean) sc.findGlobalObjectByPath("/Home/roi/MyFiles/Wiki/.media");
		assertEquals(myFiles.getAcl().getId(), media.getAcl().getId());
		assertEquals(mountPoint.getId(), ((D4wWikiFolderClientBean) sc.findGlobalObjectByPath(mountPoint, "Docs")).getWikiMountPoint().getId());
		assertEquals(mountPoint.getId(), ((D4wWikiFolderClientBean) sc.getGlobalObjectById(sub.getId())).getWikiMountPoint().getId());
		assertEquals(mountPoint.getId(), ((D4wWikiFileClientBean) sc.getGlobalObjectById(file.getId())).getWikiMountPoint().getId());
		RelationObjectClientBean[] filed = file.getLeftwardRelations(RelationObjectClientBean.CLASS_NAME);
		assertEquals(1, filed.length);
		assertTrue(filed[0] instanceof D4wWikiFolderPathRelationClientBean);
		assertEquals("/Home/roi/MyFiles/Wiki/Docs/Sub/Start", file.getAnyFolderPath());

		GlobalObjectClientBeanDefinition copyDef = new GlobalObjectClientBeanDefinition(sc);
		copyDef.setAddToFolderOption((FolderObjectClientBean) create(new D4wWikiMountPointClientBeanDefinition(sc), "Wiki2", myFiles));
		D4wWikiFileClientBean copy = (D4wWikiFileClientBean) file.copy(copyDef);
		assertEquals("/Home/roi/MyFiles/Wiki2/Start", copy.getAnyFolderPath());
		assertEquals(sc.findGlobalObjectByPath("/Home/roi/MyFiles/Wiki2").getId(), copy.getWikiMountPoint().getId());
	}
}
