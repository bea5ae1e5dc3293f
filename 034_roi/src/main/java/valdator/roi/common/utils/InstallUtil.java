package valdator.roi.common.utils;

import valdator.commons.xml.XMLUtils;
import valdator.roi.ejb.client.beans.AccessControlListObjectClientBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition;
import valdator.roi.ejb.common.AccessLevel;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.CredentialObject;
import valdator.roi.ejb.common.RoiClass;
import valdator.roi.ejb.common.RoiDatabase;
import valdator.roi.ejb.common.RoiFileSystem;
import valdator.roi.ejb.common.RoiProperties;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.sessionfacade.beans.DirectoryUserObjectSessionFacade;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;


import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Installs the repository and registers classes.
 * <p>
 * A class document holds one or more class definitions:
 * <pre>
 * &lt;ClassObjects&gt;
 *   &lt;ClassObject uniqueName="MENUENTRY" superClass="FOLDEROBJECT" description="MenuEntry"
 *       clientBeanClass="..." callBackClass="..." ejbHomeClass="..." jndiNameEjb="MenuEntry"&gt;
 *     &lt;Attribute name="SORTORDER" description="SortOrder" dataType="LONG"/&gt;
 *   &lt;/ClassObject&gt;
 * &lt;/ClassObjects&gt;
 * </pre>
 * dataType is STRING (with dataLength), BOOLEAN, INTEGER, LONG, DOUBLE, DATE, OBJECT (a reference),
 * STRINGARRAY or OBJECTARRAY. A class's table is named by the optional attribute table, else by
 * its unique name; the optional id fixes the class id.
 */
public class InstallUtil {

	/** the class documents of a new repository, in this order */
	private static final String[] BASE_DOCUMENTS = { "valdator/roi/install/BaseClasses.xml",
			"valdator/roiwebui/installation/xml/RoiWebUIClasses.xml",
			"valdator/desk4web/address/installation/xml/D4wAddressClasses.xml",
			"valdator/desk4web/exeman/installation/xml/D4wExeManClasses.xml",
			"valdator/desk4web/forum/installation/xml/D4wForumClasses.xml", "installation/xml/D4wAppCalendar.xml",
			"installation/xml/D4wAppCalendarApp.xml", "installation/xml/D4wAppCalendarUserApp.xml",
			"installation/xml/D4wAppCalendarFeedback.xml", "installation/xml/D4wAppCalendarInvitation.xml",
			"installation/xml/D4wAppCalendarReminder.xml" };

	/** the permission bundles of a new repository and their access bits */
	private static final Object[][] PERMISSION_BUNDLES = {
			{ "AG_PB_READ", Long.valueOf(AccessLevel.READ | AccessLevel.GETCONTENT) },
			{ "AG_PB_PROTECTED", Long.valueOf(AccessLevel.READ | AccessLevel.GETCONTENT | AccessLevel.ADDITEM) },
			{ "AG_PB_WRITE", Long.valueOf(AccessLevel.READ | AccessLevel.GETCONTENT | AccessLevel.WRITE | AccessLevel.ADDITEM
					| AccessLevel.REMOVEITEM) },
			{ "AG_PB_ALL", Long.valueOf(AccessLevel.ALL) } };

	/** the id of class CLASSOBJECT, which every class's DATABASEOBJECT row names */
	public static final long CLASSOBJECT_CLASS_ID = 9;

	public InstallUtil() {
	}

	/**
	 * logs in as the user
	 */
	public SessionController newConnect(String user, String password) throws Exception {
		CredentialObject credential = new CredentialObject();
		credential.setUserName(user);
		credential.setPassWord(password);
		credential.setModulInfo("InstallUtil");
		return SessionController.connect(credential);
	}

	/**
	 * the path with the separators of this system
	 */
	public String mapPathToOS(String path) {
		return path.replace('/', File.separatorChar).replace('\\', File.separatorChar);
	}

	/**
	 * registers the class named classUniqueName from the class document basePath + xmlFile
	 */
	public void createDBObject(SessionController sessionController, String classUniqueName, String basePath, String xmlFile)
			throws Exception {
		Document doc = parse(new java.io.FileInputStream(basePath + xmlFile));
		NodeList classes = doc.getElementsByTagName("ClassObject");
		for (int i = 0; i < classes.getLength(); i++) {
			Element element = (Element) classes.item(i);
			if (element.getAttribute("uniqueName").equalsIgnoreCase(classUniqueName)) {
				registerClass(element);
				return;
			}
		}
		throw new Exception("class " + classUniqueName + " not found in " + basePath + xmlFile);
	}

	private static Document parse(InputStream in) throws Exception {
		try {
			return new XMLUtils().parseXML(new InputStreamReader(in, "UTF-8"));
		} finally {
			in.close();
		}
	}

	/**
	 * writes the class's CLASSOBJECT, DATABASEOBJECT and ATTRIBUTEOBJECT rows and creates its
	 * table; a class that exists is reported and left as it is. The document is checked before
	 * anything is written, and a refused one leaves nothing behind.
	 */
	private static void registerClass(Element element) throws Exception {
		String uniqueName = element.getAttribute("uniqueName").toUpperCase();
		if (RoiClass.get(uniqueName) != null) {
			System.err.println("InstallUtil: class " + uniqueName + " exists, left as it is");
			return;
		}
		String superName = element.getAttribute("superClass");
		long id = element.hasAttribute("id") ? Long.parseLong(element.getAttribute("id")) : RoiDatabase.nextId();
		long superId = id;
		if (superName.length() > 0 && !superName.equalsIgnoreCase(uniqueName)) {
			superId = RoiClass.getExisting(superName).getId();
		}
		String table = element.hasAttribute("table") ? element.getAttribute("table") : uniqueName;
		String description = element.getAttribute("description");

		List<String> columns = new ArrayList<String>();
		List<Object[]> attributeRows = new ArrayList<Object[]>();
		NodeList attributes = element.getElementsByTagName("Attribute");
		for (int i = 0; i < attributes.getLength(); i++) {
			Element attribute = (Element) attributes.item(i);
			String name = attribute.getAttribute("name").toUpperCase();
			String dataType = attribute.getAttribute("dataType").toUpperCase();
			int length = attribute.hasAttribute("dataLength") ? Integer.parseInt(attribute.getAttribute("dataLength")) : 0;
			columns.add(name + " " + RoiClass.Attribute.columnType(dataType, length));
			attributeRows.add(new Object[] { name, attribute.hasAttribute("description") ? attribute.getAttribute("description") : name,
					dataType, Integer.valueOf(length) });
		}
		boolean newTable = !element.hasAttribute("table") || !tableExists(table);
		if (newTable) {
			StringBuffer sql = new StringBuffer("CREATE TABLE " + table + " (ID BIGINT NOT NULL PRIMARY KEY");
			for (String column : columns) {
				sql.append(", ").append(column);
			}
			RoiDatabase.update(sql.append(") ENGINE=InnoDB").toString());
		}
		RoiDatabase.begin();
		try {
			RoiDatabase.update("INSERT INTO DATABASEOBJECT (ID, CLASSID, ACTIVE, NAME) VALUES (?, ?, 1, ?)", id, CLASSOBJECT_CLASS_ID,
					description);
			RoiDatabase.update("INSERT INTO CLASSOBJECT (ID, SUPERCLASS, ABSTRACT, CALLBACKCLASSPATH, SELECTORCLASSPATH, DESCRIPTION, "
					+ "CLIENTBEANCLASS, PARTITIONED, UNIQUENAME, EJBHOMECLASS, CLASSACL, DATABASEOBJECTNAME, FINAL, JNDINAMEENTITYHOME, "
					+ "JNDINAMEEJB, JNDINAMEHOME) VALUES (?, ?, ?, ?, NULL, ?, ?, 0, ?, ?, 0, ?, 0, NULL, ?, NULL)", id, superId,
					"true".equals(element.getAttribute("abstract")) ? 1 : 0, nullIfEmpty(element.getAttribute("callBackClass")),
					description, nullIfEmpty(element.getAttribute("clientBeanClass")), uniqueName,
					nullIfEmpty(element.getAttribute("ejbHomeClass")), table, nullIfEmpty(element.getAttribute("jndiNameEjb")));
			for (Object[] row : attributeRows) {
				long attributeClassId = RoiClass.getExisting("ATTRIBUTEOBJECT").getId();
				long attributeId = RoiDatabase.nextId();
				RoiDatabase.update("INSERT INTO DATABASEOBJECT (ID, CLASSID, NAME, ACTIVE) VALUES (?, ?, ?, 1)", attributeId,
						attributeClassId, row[0]);
				RoiDatabase.update("INSERT INTO ATTRIBUTEOBJECT (ID, DESCRIPTION, CLASS, DATATYPE, DATALENGTH, DATASCALE, ISUNIQUE, "
						+ "REQUIRED, INDEXED, SETABLE, UPDATEABLE, DATABASEOBJECTNAME, CLASSDOMAIN, VALUEDOMAIN, VALUEDEFAULT, "
						+ "VALUEDOMAINVALIDATED) VALUES (?, ?, ?, ?, ?, 0, 0, 0, 0, 1, 1, ?, 0, 0, NULL, 0)", attributeId, row[1], id,
						row[2], row[3], row[0]);
			}
			RoiDatabase.commit();
		} catch (Exception e) {
			RoiDatabase.rollback();
			if (newTable) {
				RoiDatabase.update("DROP TABLE " + table);
			}
			throw e;
		} finally {
			RoiClass.reload();
		}
	}

	private static String nullIfEmpty(String s) {
		return (s == null || s.length() == 0) ? null : s;
	}

	private static boolean tableExists(String table) throws SQLException {
		return !RoiDatabase.query("SELECT 1 FROM information_schema.TABLES WHERE TABLE_SCHEMA = DATABASE() AND TABLE_NAME = ?",
				table).isEmpty();
	}

	/**
	 * makes an empty database a repository: the base tables, the classes of the base documents,
	 * the access control lists "Public" and "Private", the permission bundles, the root folder, the system user of the
	 * settings and its folder /Home/&lt;user&gt;/MyFiles. A repository that is already there is
	 * left as it is. The autoupdate run (valdator.roi.autoupdate.AutoUpdate) follows.
	 */
	public static synchronized void installIfNeeded() throws Exception {
		if (!tableExists("CLASSOBJECT")) {
			String schema = new String(InstallUtil.class.getResourceAsStream("/valdator/roi/install/schema.sql").readAllBytes(), "UTF-8");
			for (String statement : schema.replaceAll("(?m)^--.*$", "").split(";")) {
				if (statement.trim().length() > 0) {
					RoiDatabase.update(statement.trim());
				}
			}
		}
		if (!RoiDatabase.query("SELECT ID FROM INTERNALOBJECT WHERE ID = ?", SessionController.ROOT_FOLDER_ID).isEmpty()) {
			return;
		}
		for (String document : BASE_DOCUMENTS) {
			NodeList classes = parse(InstallUtil.class.getResourceAsStream("/" + document)).getElementsByTagName("ClassObject");
			for (int i = 0; i < classes.getLength(); i++) {
				Element element = (Element) classes.item(i);
				if (RoiClass.get(element.getAttribute("uniqueName")) == null) {
					registerClass(element);
				}
			}
		}
		RoiProperties properties = new RoiProperties();
		RoiDatabase.begin();
		try {
			SessionController sc = SessionController.systemSession(null);
			AccessControlListObjectClientBean publicAcl = createAcl(sc, "Public");
			createAcl(sc, "Private");
			for (Object[] bundle : PERMISSION_BUNDLES) {
				GlobalObjectClientBeanDefinition def = new GlobalObjectClientBeanDefinition(sc, "PERMISSIONBUNDLEOBJECT");
				def.setName((String) bundle[0]);
				def.setAcl(publicAcl);
				def.setAttribute("PERMISSIONS", AttributeValue.newAttributeValueObject(bundle[1]));
				sc.createGlobalObject(def);
			}

			DirectoryUserObjectSessionFacade user = new DirectoryUserObjectSessionFacade(sc);
			user.setUserName(properties.getRoiSystemUser());
			user.setPassWord(properties.getRoiSystemPassword());
			user.setAdminEnabled(Boolean.TRUE);
			user.setAccessControlList(publicAcl);
			sc = SessionController.systemSession(user.create().getId());

			FolderObjectClientBeanDefinition root = new FolderObjectClientBeanDefinition(sc);
			root.setId(SessionController.ROOT_FOLDER_ID);
			root.setName("");
			root.setAcl(publicAcl);
			sc.createGlobalObject(root);
			new RoiFileSystem(sc).createFullpath("/Home/" + properties.getRoiSystemUser() + "/MyFiles");
			RoiDatabase.commit();
		} catch (Exception e) {
			RoiDatabase.rollback();
			throw e;
		}
	}

	private static AccessControlListObjectClientBean createAcl(SessionController sc, String name) throws Exception {
		GlobalObjectClientBeanDefinition def = new GlobalObjectClientBeanDefinition(sc, AccessControlListObjectClientBean.CLASS_NAME);
		def.setName(name);
		return (AccessControlListObjectClientBean) sc.createGlobalObject(def);
	}
}
