package valdator.roi.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import valdator.roi.RoiTestDatabase;
import valdator.roi.ejb.client.beans.ClassObjectClientBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.RelationObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBean;
import valdator.roi.ejb.common.ExceptionUtils;
import valdator.roi.ejb.common.RoiTransactionHandler;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.ejb.messaging.common.MessageBean;
import valdator.roi.ejb.messaging.common.MessageUtils;
import valdator.roi.exception.RoiException;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.apache.lucene.queryParser.ParseException;
import org.junit.BeforeClass;
import org.junit.Test;

public class TransactionsAndSearchTest {

	private static SessionController sc;

	private static FolderObjectClientBean myFiles;

	@BeforeClass
	public static void repository() throws Exception {
		RoiTestDatabase.fresh("roi_test_search");
		System.setProperty("valdator.roi.IndexPath", Files.createTempDirectory("roiindex").resolve("index").toString());
		sc = RoiTestDatabase.connectSystemUser();
		myFiles = (FolderObjectClientBean) sc.findGlobalObjectByPath("/Home/roi/MyFiles");
	}

	private static GlobalObjectClientBean object(String name, String description) throws Exception {
		GlobalObjectClientBeanDefinition def = new GlobalObjectClientBeanDefinition(sc);
		def.setName(name);
		def.setAttribute(GlobalObjectClientBean.DESCRIPTION_ATTRIBUTE, valdator.roi.ejb.common.AttributeValue.newAttributeValueObject(description));
		def.setAddToFolderOption(myFiles);
		return sc.createGlobalObject(def);
	}

	@Test
	public void abortedTransactionLeavesNothingAndEndedOneKeepsAll() throws Exception {
		RoiTransactionHandler rth = new RoiTransactionHandler();
		rth.begin();
		object("draft 1", null);
		object("draft 2", null).setName("draft 3");
		rth.abort();
		assertNull(myFiles.getItem("draft 1"));
		assertNull(myFiles.getItem("draft 3"));

		rth.begin();
		object("final 1", null);
		object("final 2", null).setName("final 3");
		rth.end();
		assertNotNull(myFiles.getItem("final 1"));
		assertNotNull(myFiles.getItem("final 3"));
	}

	@Test
	public void aFailingCallKeepsTheTransactionOpenAndTheIndexFollowsCommits() throws Exception {
		GlobalObjectClientBean kept = object("kept", "plain");
		RoiTransactionHandler rth = new RoiTransactionHandler();
		rth.begin();
		kept.setDescription("aardvark");
		try {
			sc.getRemote(kept.getAttribute("CLASSID").getLong()).deleteObject(sc, Long.valueOf(-1), null);
			fail("missing object deleted");
		} catch (RoiException e) {
			assertEquals(ExceptionUtils.OBJECT_NOT_FOUND, e.getErrorKey());
		}
		object("after failure", null);
		rth.abort();
		assertNull(myFiles.getItem("after failure"));
		assertEquals(0, sc.indexSearch("aardvark", 10).size());
		assertEquals(1, sc.indexSearch("plain", 10).size());
	}

	@Test
	public void conditionsAreNegatedJoinedInOrderAndChecked() throws Exception {
		GlobalObjectClientBean gamma = object("gamma", null);
		object("delta", null);
		String name = GlobalObjectClientBean.NAME_ATTRIBUTE;
		SuperObjectClientBean[] found = sc.getSuperObjectByAttributes(sc, sc.getClassObject(GlobalObjectClientBean.CLASS_NAME),
				new String[] { name, name, name }, new Object[] { "gamma", "delta", "delta" }, new int[] { 0, 0, 0 },
				new boolean[] { false, false, true }, new int[] { 0, 1, 1 }, null, null);
		assertEquals(1, found.length);
		assertEquals(gamma.getId(), found[0].getId());
		ClassObjectClientBean folders = sc.getClassObject(FolderObjectClientBean.CLASS_NAME);
		assertEquals(sc.getSuperObjectByAttribute(sc, name, null, false, folders).length,
				sc.getSuperObjectByAttributes(sc, folders, null, null, null, null, null, null, null).length);
		SearchClass search = new SearchClass(sc);
		search.setAttributeEQUAL(GlobalObjectClientBean.CLASS_NAME, "NOSUCHATTRIBUTE", "x", false);
		try {
			search.openSearch(GlobalObjectClientBean.CLASS_NAME);
			fail("unknown attribute searched");
		} catch (RoiException e) {
			assertEquals(ExceptionUtils.OBJECT_NOT_FOUND, e.getErrorKey());
		}
		try {
			gamma.getRelations(RelationObjectClientBean.CLASS_NAME, "LEFTOBJECT = 0 OR 1", null, null);
			fail("side spliced into SQL");
		} catch (RoiException e) {
			assertTrue(e.getNestedException() instanceof IllegalArgumentException);
		}
	}

	@Test
	public void objectsAreFoundByClassAttributesAndText() throws Exception {
		GlobalObjectClientBean alpha = object("alpha report", "quarterly figures for the north region");
		object("beta report", "holiday schedule");
		FolderObjectClientBean folder = (FolderObjectClientBean) sc.createGlobalObject(folderDef("alpha folder"));

		SearchClass search = new SearchClass(sc);
		search.setBindOn();
		search.setClassname(new String[] { GlobalObjectClientBean.CLASS_NAME, FolderObjectClientBean.CLASS_NAME });
		search.setJoin(GlobalObjectClientBean.CLASS_NAME, null, FolderObjectClientBean.CLASS_NAME, null);
		search.setAttribute(GlobalObjectClientBean.CLASS_NAME, GlobalObjectClientBean.NAME_ATTRIBUTE, "alpha%", SearchClass.LIKE);
		search.openSearch(GlobalObjectClientBean.CLASS_NAME);
		GlobalObjectClientBean[] found = search.getItems();
		search.closeSearch();
		assertEquals(1, found.length);
		assertEquals(folder.getId(), found[0].getId());

		search = new SearchClass(sc);
		search.setAttributeEQUAL(GlobalObjectClientBean.CLASS_NAME, GlobalObjectClientBean.NAME_ATTRIBUTE, "beta report", false);
		search.setSearchClauseOR();
		search.setAttributeEQUAL(GlobalObjectClientBean.CLASS_NAME, GlobalObjectClientBean.OWNER_ATTRIBUTE, sc.getLoginUser(), false);
		search.openSearch(GlobalObjectClientBean.CLASS_NAME);
		assertTrue(search.getItems().length > 2);

		SuperObjectClientBean[] byAttributes = sc.getSuperObjectByAttributes(sc, sc.getClassObject(GlobalObjectClientBean.CLASS_NAME),
				new String[] { GlobalObjectClientBean.NAME_ATTRIBUTE, GlobalObjectClientBean.OWNER_ATTRIBUTE },
				new Object[] { "alpha report", sc.getLoginUser() }, new int[] { 0, 0 }, new boolean[] { false, false },
				new int[] { 1, 1 }, null, null);
		assertEquals(alpha.getId(), byAttributes[0].getId());
		assertNull(sc.getSuperObjectByAttribute(sc, GlobalObjectClientBean.NAME_ATTRIBUTE, "gamma%", true,
				sc.getClassObject(GlobalObjectClientBean.CLASS_NAME)));

		Vector<Long> hits = sc.indexSearch("north AND quarterly", 10);
		assertEquals(1, hits.size());
		assertEquals(alpha.getId(), hits.get(0));
		alpha.delete();
		assertEquals(0, sc.indexSearch("north", 10).size());
		GlobalObjectClientBeanDefinition hidden = new GlobalObjectClientBeanDefinition(sc);
		hidden.setName("hidden northern");
		hidden.setSystemOption("doNotIndex", "true");
		sc.createGlobalObject(hidden);
		assertEquals(0, sc.indexSearch("northern", 10).size());
		try {
			sc.indexSearch("report AND (", 10);
			fail("malformed query accepted");
		} catch (RoiException e) {
			assertTrue(e.getNestedException() instanceof ParseException);
		}
	}

	private static GlobalObjectClientBeanDefinition folderDef(String name) throws Exception {
		GlobalObjectClientBeanDefinition def = new valdator.roi.ejb.client.beans.FolderObjectClientBeanDefinition(sc);
		def.setName(name);
		def.setAddToFolderOption(myFiles);
		return def;
	}

	@Test
	public void topicListenersReceiveTheMessages() throws Exception {
		final List<Object> received = new ArrayList<Object>();
		MessageUtils.TopicListener listener = message -> received.add(message.getObjectProperty("value"));
		MessageUtils.subscribe("updateObjectListener", listener);
		MessageBean message = new MessageBean();
		message.setObjectProperty("value", Long.valueOf(42));
		message.setObjectProperty("eventType", "updateObjectListener");
		new MessageUtils().publishToTopic("updateObjectListener", message, true);
		new MessageUtils().publishToTopic("otherTopic", message, true);
		assertEquals(1, received.size());
		assertEquals(Long.valueOf(42), received.get(0));
		MessageUtils.unsubscribe("updateObjectListener", listener);
		new MessageUtils().publishToTopic("updateObjectListener", message, true);
		assertEquals(1, received.size());
	}
}
