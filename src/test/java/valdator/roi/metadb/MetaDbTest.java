package valdator.roi.metadb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import valdator.agceptit.metadb.client.common.MetaDb;
import valdator.roi.RoiTestDatabase;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.MetaDbPropertyEntryObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.metadb.beans.MetaDbPropertyEntryBean;
import valdator.roi.sessionfacade.beans.FolderObjectSessionFacade;
import valdator.roi.sessionfacade.beans.GlobalObjectSessionFacade;
import valdator.roi.sessionfacade.beans.MetaDbPropertyBundleObjectSessionFacade;
import valdator.roi.sessionfacade.beans.MetaDbPropertyEntryObjectSessionFacade;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Hashtable;

import org.junit.Test;

public class MetaDbTest {

	private static GlobalObjectClientBean create(GlobalObjectSessionFacade facade, GlobalObjectClientBean folder, String name,
			Object... attributes) throws Exception {
		facade.setDestinationFolder(folder);
		facade.setAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE, name);
		for (int i = 0; i < attributes.length; i += 2) {
			facade.setAttribute((String) attributes[i], attributes[i + 1]);
		}
		return facade.create();
	}

	private static GlobalObjectClientBean entry(SessionController sc, GlobalObjectClientBean bundle, String name, Object value)
			throws Exception {
		boolean array = value instanceof String[];
		return create(new MetaDbPropertyEntryObjectSessionFacade(sc), bundle, name, "ENTRYDATATYPE", Long.valueOf(array ? MetaDbPropertyEntryBean.STRINGARRAY_TYPE : MetaDbPropertyEntryBean.STRING_TYPE),
				array ? "STRINGARRAYVALUE" : "STRINGVALUE", value);
	}

	@Test
	public void sessionReadsTheTreeAndDropsChangedValuesFromItsCache() throws Throwable {
		RoiTestDatabase.fresh("roi_test_metadb");
		System.setProperty("valdator.roi.IndexPath", Files.createTempDirectory("roiindex").resolve("index").toString());
		SessionController sc = RoiTestDatabase.connectSystemUser();
		GlobalObjectClientBean root = sc.getRootFolder();
		for (String name : new String[] { "valdator", "ngos", "MetaDb" }) {
			root = create(new FolderObjectSessionFacade(sc), root, name);
		}
		GlobalObjectClientBean servers = create(new MetaDbPropertyBundleObjectSessionFacade(sc), root, "MAIN_SERVER_MANAGEMENT");
		GlobalObjectClientBean server = create(new MetaDbPropertyBundleObjectSessionFacade(sc), servers, "DEFAULTSERVER");
		MetaDbPropertyEntryObjectClientBean protocol = (MetaDbPropertyEntryObjectClientBean) entry(sc, server, "Protocol", "https");
		entry(sc, server, "ParameterNames", new String[] { "a", "b" });
		entry(sc, server, "ParameterValues", new String[] { "1", "2" });

		MetaDb mdb = sc.getMetaDbInstance();
		assertSame(mdb, sc.getMetaDbInstance());
		assertArrayEquals(new String[] { "https" }, mdb.getSimplePropertyValue("MAIN_SERVER_MANAGEMENT/DEFAULTSERVER/Protocol"));
		assertArrayEquals(new String[] { "a", "b" }, mdb.getSimplePropertyValue("MAIN_SERVER_MANAGEMENT/DEFAULTSERVER/ParameterNames"));
		assertArrayEquals(new String[] { "DEFAULTSERVER" }, mdb.listSimplePropertyBundle("MAIN_SERVER_MANAGEMENT"));
		Hashtable<String, String> expected = new Hashtable<String, String>();
		expected.put("a", "1");
		expected.put("b", "2");
		assertEquals(expected, mdb.getParameterHash("MAIN_SERVER_MANAGEMENT/DEFAULTSERVER"));
		assertNull(mdb.getSimplePropertyValue("MAIN_SERVER_MANAGEMENT/DEFAULTSERVER/ServerPort"));

		protocol.setStringValue("http");
		entry(sc, server, "ServerPort", "443");
		// within MetaDb's poll interval the cache still answers
		assertArrayEquals(new String[] { "https" }, mdb.getSimplePropertyValue("MAIN_SERVER_MANAGEMENT/DEFAULTSERVER/Protocol"));
		// a listing holds the new entry, though the cache still knows it as missing
		assertEquals(4, mdb.listSimplePropertyEntry("MAIN_SERVER_MANAGEMENT/DEFAULTSERVER").length);
		Field interval = MetaDb.class.getDeclaredField("CHECK_INTERVAL");
		interval.setAccessible(true);
		interval.setLong(null, 0);
		assertArrayEquals(new String[] { "http" }, mdb.getSimplePropertyValue("MAIN_SERVER_MANAGEMENT/DEFAULTSERVER/Protocol"));
		assertArrayEquals(new String[] { "443" }, mdb.getSimplePropertyValue("MAIN_SERVER_MANAGEMENT/DEFAULTSERVER/ServerPort"));
	}
}
