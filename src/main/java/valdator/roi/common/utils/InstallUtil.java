package valdator.roi.common.utils;

import valdator.commons.xml.XMLUtils;
import valdator.roi.ejb.client.beans.AccessControlEntryObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.AccessControlListObjectClientBean;
import valdator.roi.ejb.client.beans.DirectoryObjectClientBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.SuperObjectClientBean;
import valdator.roi.ejb.client.beans.MetaDbPropertyEntryObjectClientBean;
import valdator.roi.ejb.common.AccessLevel;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.CredentialObject;
import valdator.roi.ejb.common.ExceptionUtils;
import valdator.roi.ejb.common.ObjectStore;
import valdator.roi.ejb.common.RoiClass;
import valdator.roi.ejb.common.RoiDatabase;
import valdator.roi.ejb.common.RoiFileSystem;
import valdator.roi.ejb.common.RoiProperties;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.metadb.beans.MetaDbPropertyEntryBean;
import valdator.roi.sessionfacade.beans.CustomAclObjectSessionFacade;
import valdator.roi.sessionfacade.beans.DirectoryUserObjectSessionFacade;
import valdator.roi.sessionfacade.beans.FileObjectSessionFacade;
import valdator.roi.sessionfacade.beans.GlobalObjectSessionFacade;
import valdator.roi.sessionfacade.beans.MetaDbPropertyBundleObjectSessionFacade;
import valdator.roi.sessionfacade.beans.MetaDbPropertyEntryObjectSessionFacade;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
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
 * <p>
 * An installation document (parseDocument, ImportFileStructure) is run element by element, all in
 * one transaction; a failing element leaves nothing of the document behind:
 * <pre>
 * &lt;Document&gt;
 *   &lt;Object path="/valdator/roi/Administration/Version/Modul x" class="GLOBALOBJECT" acl="Public"&gt;
 *     &lt;Attribute name="DESCRIPTION"&gt;1.0.3&lt;/Attribute&gt;
 *     &lt;Attribute name="PARAMETERNAMES"&gt;&lt;Value&gt;a&lt;/Value&gt;&lt;Value&gt;b&lt;/Value&gt;&lt;/Attribute&gt;
 *     &lt;Attribute name="MAINOBJECT" path="/valdator/roi/x"/&gt;
 *   &lt;/Object&gt;
 *   &lt;Link path="..." folder="..."/&gt;  &lt;Unlink path="..." folder="..."/&gt;
 *   &lt;Remove path="..."/&gt;  &lt;Rename path="..." name="new name"/&gt;
 *   &lt;Acl name="ACL_FTP" folder="/valdator/roi/Administration/Role"&gt;
 *     &lt;Entry grantee="roi" granted="true" bundles="AG_PB_READ,AG_PB_WRITE"/&gt;
 *   &lt;/Acl&gt;
 *   &lt;MetaDb key="MAIN_MODULE_MANAGEMENT/roiprotocols/ftp/control/Port" value="21"/&gt;
 *   &lt;MetaDb key="MAIN_MODULE_MANAGEMENT/x/ParameterNames"&gt;&lt;Value&gt;a&lt;/Value&gt;&lt;/MetaDb&gt;
 *   &lt;MetaDb key="MAIN_MODULE_MANAGEMENT/old" remove="true"/&gt;
 * &lt;/Document&gt;
 * </pre>
 * A path that does not start with "/" is relative to the target path, "." is the target path
 * itself; the target path is never created for its own sake. Object creates the object or updates
 * the attributes given: class is a UNIQUENAME (default FOLDEROBJECT; objects of folder classes
 * are folders), acl an ACL name (default: the parent folder's); missing parent folders are created
 * as FOLDEROBJECT with their parent's ACL. Attribute text is typed by the class attribute's data
 * type (BOOLEAN true/false, INTEGER, LONG, DOUBLE, DATE as yyyyMMddHHmmss); STRINGARRAY and
 * OBJECTARRAY take one Value per element, OBJECT (and an OBJECTARRAY Value) path="...", acl="name"
 * or user="name". Link files an existing object into one more folder (none when it is there),
 * Unlink takes it out of that folder only; Remove deletes with cascades and Rename renames, both
 * doing nothing when the object is missing. Acl creates the ACL when missing (in the folder when
 * given) and sets its entries, each replacing the entry of its grantee (a user or group name);
 * bundles are permission bundle names (AG_PB_READ, AG_PB_PROTECTED, AG_PB_WRITE, AG_PB_ALL).
 * MetaDb keys lie below /valdator/ngos/MetaDb: each segment a METADBPROPERTYBUNDLE folder, the last
 * a METADBPROPERTYENTRY with a string (value, ENTRYDATATYPE 1) or string array (Value children,
 * 64), created or updated; without either the key is a bundle alone; remove="true" deletes the
 * entry or bundle with all below it.
 */
public class InstallUtil {

	/** the class documents of a new repository, in this order */
	private static final String[] BASE_DOCUMENTS = { "valdator/roi/install/BaseClasses.xml",
			"valdator/roiwebui/installation/xml/RoiWebUIClasses.xml",
			"valdator/desk4web/address/installation/xml/D4wAddressClasses.xml",
			"valdator/desk4web/exeman/installation/xml/D4wExeManClasses.xml",
			"valdator/desk4web/forum/installation/xml/D4wForumClasses.xml",
			"valdator/desk4web/appcalendar/installation/xml/D4wAppCalendar.xml",
			"valdator/desk4web/appcalendar/installation/xml/D4wAppCalendarApp.xml",
			"valdator/desk4web/appcalendar/installation/xml/D4wAppCalendarUserApp.xml",
			"valdator/desk4web/appcalendar/installation/xml/D4wAppCalendarFeedback.xml",
			"valdator/desk4web/appcalendar/installation/xml/D4wAppCalendarInvitation.xml",
			"valdator/desk4web/appcalendar/installation/xml/D4wAppCalendarReminder.xml",
			"valdator/desk4web/projecttime/installation/xml/D4wProjectTime.xml",
			"valdator/roi/install/MailClasses.xml" };

	/** the permission bundles of a new repository and their access bits */
	private static final Object[][] PERMISSION_BUNDLES = {
			{ "AG_PB_READ", Long.valueOf(AccessLevel.READ | AccessLevel.GETCONTENT) },
			{ "AG_PB_PROTECTED", Long.valueOf(AccessLevel.READ | AccessLevel.GETCONTENT | AccessLevel.ADDITEM) },
			{ "AG_PB_WRITE", Long.valueOf(AccessLevel.READ | AccessLevel.GETCONTENT | AccessLevel.WRITE | AccessLevel.ADDITEM
					| AccessLevel.REMOVEITEM) },
			{ "AG_PB_ALL", Long.valueOf(AccessLevel.ALL) } };

	/** the folder below which the MetaDb keys of installation documents lie */
	public static final String METADB_ROOT = "/valdator/ngos/MetaDb";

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

	/**
	 * runs the installation document basePath + xmlFile (format above) with paths relative to
	 * targetPath, in one transaction
	 */
	public void parseDocument(SessionController sc, String targetPath, String basePath, String xmlFile) throws Exception {
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(basePath + xmlFile)).getDocumentElement();
		run(sc, targetPath, root, basePath + xmlFile);
	}

	/**
	 * runs the elements of an installation document (format above) with paths relative to
	 * targetPath, in one transaction; the ids of the objects its Object elements wrote, in order
	 */
	public static List<Long> run(SessionController sc, String targetPath, Element root, String source) throws Exception {
		List<Long> written = new ArrayList<Long>();
		RoiDatabase.begin();
		try {
			for (Element e : children(root)) {
				String path = resolve(targetPath, e.getAttribute("path"));
				GlobalObjectClientBean object = e.hasAttribute("path") ? sc.findGlobalObjectByPath(path) : null;
				switch (e.getTagName()) {
				case "Object":
					written.add(object(sc, targetPath, path, object, e).getId());
					break;
				case "Link":
					FolderObjectClientBean folder = new RoiFileSystem(sc).createFullpath(resolve(targetPath, e.getAttribute("folder")));
					if (!Arrays.stream(existing(object, path).getParents()).anyMatch(parent -> parent.getId().equals(folder.getId()))) {
						folder.addItem(object);
					}
					break;
				case "Unlink":
					GlobalObjectClientBean from = sc.findGlobalObjectByPath(resolve(targetPath, e.getAttribute("folder")));
					if (object != null && from instanceof FolderObjectClientBean) {
						((FolderObjectClientBean) from).removeItem(object);
					}
					break;
				case "Remove":
					if (object != null) {
						object.delete();
					}
					break;
				case "Rename":
					if (object != null) {
						object.setName(e.getAttribute("name"));
					}
					break;
				case "Acl":
					acl(sc, targetPath, e);
					break;
				case "MetaDb":
					metaDb(sc, e);
					break;
				default:
					throw new Exception("unknown element " + e.getTagName() + " in " + source);
				}
			}
			RoiDatabase.commit();
			return written;
		} catch (Exception e) {
			RoiDatabase.rollback();
			throw e;
		}
	}

	/**
	 * the ParameterAccessIdentifier object of this name gets the ACL "Public"
	 */
	public void makePAIPublic(SessionController sc, String name) throws Exception {
		String path = "/valdator/roi/Administration/ParameterAccessIdentifier/" + name;
		GlobalObjectSessionFacade facade = new GlobalObjectSessionFacade(sc);
		facade.setGlobalObject(existing(sc.findGlobalObjectByPath(path), path));
		facade.setAccessControlList(aclByName(sc, "Public"));
		facade.update();
	}

	/**
	 * creates or replaces the file named like the local file in the folder at the path (created as
	 * needed), with the local file's bytes as content
	 */
	public void uploadFile(SessionController sc, String localFile, String targetFolderPath) throws Exception {
		File file = new File(localFile);
		FolderObjectClientBean folder = new RoiFileSystem(sc).createFullpath(targetFolderPath);
		FileObjectSessionFacade facade = new FileObjectSessionFacade(sc);
		facade.setWithTransaction(true);
		try (InputStream in = new FileInputStream(file)) {
			facade.setContentStream(in);
			save(facade, folder.getItem(file.getName()), folder, file.getName());
		}
	}

	private static String resolve(String targetPath, String path) {
		return path.startsWith("/") ? path
				: path.equals(".") ? targetPath : targetPath.replaceAll("/+$", "") + "/" + path.replaceFirst("^\\./", "");
	}

	private static List<Element> children(Element element) {
		List<Element> children = new ArrayList<Element>();
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element) {
				children.add((Element) node);
			}
		}
		return children;
	}

	private static <T> T existing(T object, String what) throws Exception {
		if (object == null) {
			ExceptionUtils.handleException(what + " not found", ExceptionUtils.OBJECT_NOT_FOUND, ExceptionUtils.OBJECT_NOT_FOUND_CODE);
		}
		return object;
	}

	private static AccessControlListObjectClientBean aclByName(SessionController sc, String name) throws Exception {
		return existing(sc.getAclByName(name), "ACL " + name);
	}

	/**
	 * updates the existing object with the facade's values, else creates it with the name in the
	 * folder
	 */
	private static GlobalObjectClientBean save(GlobalObjectSessionFacade facade, GlobalObjectClientBean existing,
			FolderObjectClientBean folder, String name) throws Exception {
		if (existing != null) {
			facade.setGlobalObject(existing);
			return facade.update();
		}
		facade.setAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE, name);
		facade.setDestinationFolder(folder);
		return facade.create();
	}

	private static GlobalObjectClientBean object(SessionController sc, String targetPath, String path, GlobalObjectClientBean object, Element e)
			throws Exception {
		RoiClass cls = RoiClass.getExisting(e.hasAttribute("class") ? e.getAttribute("class") : FolderObjectClientBean.CLASS_NAME);
		GlobalObjectSessionFacade facade = new GlobalObjectSessionFacade(sc);
		// the definition of the class's own client bean, which its callback may expect
		facade.setGlobalObjectClientBeanDefinition(SuperObjectClientBean.createClientBean(sc, cls, null,
				new java.util.Hashtable<String, AttributeValue>()).getNewDefinition(sc));
		if (e.hasAttribute("acl")) {
			facade.setAccessControlList(aclByName(sc, e.getAttribute("acl")));
		}
		for (Element attribute : children(e)) {
			RoiClass.Attribute a = existing(cls.findAttribute(attribute.getAttribute("name")),
					"attribute " + attribute.getAttribute("name") + " of " + cls.getUniqueName());
			facade.setAttribute(a.getName(), value(sc, targetPath, a.getDataType(), attribute));
		}
		int slash = path.lastIndexOf('/');
		FolderObjectClientBean parent = (object == null) ? new RoiFileSystem(sc).createFullpath(path.substring(0, slash)) : null;
		return save(facade, object, parent, path.substring(slash + 1));
	}

	/**
	 * the value of an Attribute element as the data type wants it
	 */
	private static Object value(SessionController sc, String targetPath, String dataType, Element e) throws Exception {
		List<Element> values = children(e);
		String text = e.getTextContent().trim();
		switch (dataType) {
		case "STRING":
			return e.getTextContent();
		case "STRINGARRAY":
			return values.stream().map(Element::getTextContent).toArray(String[]::new);
		case "OBJECT":
			return reference(sc, targetPath, e);
		case "OBJECTARRAY":
			Long[] ids = new Long[values.size()];
			for (int i = 0; i < ids.length; i++) {
				ids[i] = reference(sc, targetPath, values.get(i)).getId();
			}
			return ids;
		}
		if (text.length() == 0) {
			return null;
		}
		switch (dataType) {
		case "BOOLEAN":
			return Boolean.valueOf(text);
		case "INTEGER":
			return Integer.valueOf(text);
		case "LONG":
			return Long.valueOf(text);
		case "DOUBLE":
			return Double.valueOf(text);
		default:
			return new SimpleDateFormat("yyyyMMddHHmmss").parse(text);
		}
	}

	/**
	 * the object an element names by acl="name", user="name" or path="..." (or its text as path)
	 */
	private static GlobalObjectClientBean reference(SessionController sc, String targetPath, Element e) throws Exception {
		if (e.hasAttribute("acl")) {
			return aclByName(sc, e.getAttribute("acl"));
		}
		if (e.hasAttribute("user")) {
			return existing(sc.getUserByName(e.getAttribute("user")), "user " + e.getAttribute("user"));
		}
		String path = resolve(targetPath, e.hasAttribute("path") ? e.getAttribute("path") : e.getTextContent().trim());
		return existing(sc.findGlobalObjectByPath(path), path);
	}

	private static void acl(SessionController sc, String targetPath, Element e) throws Exception {
		AccessControlListObjectClientBean acl = sc.getAclByName(e.getAttribute("name"));
		if (acl == null) {
			CustomAclObjectSessionFacade facade = new CustomAclObjectSessionFacade(sc);
			facade.setAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE, e.getAttribute("name"));
			if (e.hasAttribute("folder")) {
				facade.setDestinationFolder(new RoiFileSystem(sc).createFullpath(resolve(targetPath, e.getAttribute("folder"))));
			}
			acl = (AccessControlListObjectClientBean) facade.create();
		}
		for (Element entry : children(e)) {
			String name = entry.getAttribute("grantee");
			DirectoryObjectClientBean grantee = sc.getUserByName(name);
			AccessControlEntryObjectClientBeanDefinition def = new AccessControlEntryObjectClientBeanDefinition(sc);
			def.setGrantee(grantee != null ? grantee : existing(sc.getGroupByName(name), "user or group " + name));
			def.setGranted(!"false".equals(entry.getAttribute("granted")));
			for (String bundle : entry.getAttribute("bundles").split(",")) {
				List<Long> ids = ObjectStore.findByAttribute("PERMISSIONBUNDLEOBJECT", GlobalObjectClientBean.NAME_ATTRIBUTE, bundle.trim());
				def.addPermissionBundles(new GlobalObjectClientBean[] {
						sc.getObjectUnchecked(new AttributeValue(existing(ids.isEmpty() ? null : ids.get(0), "permission bundle " + bundle))) });
			}
			acl.grantOrRevokeAccess(def);
		}
	}

	private static void metaDb(SessionController sc, Element e) throws Exception {
		String key = e.getAttribute("key");
		if ("true".equals(e.getAttribute("remove"))) {
			GlobalObjectClientBean object = sc.findGlobalObjectByPath(METADB_ROOT + "/" + key);
			if (object != null) {
				object.delete();
			}
			return;
		}
		List<Element> values = children(e);
		boolean entry = e.hasAttribute("value") || !values.isEmpty();
		String[] segments = key.split("/");
		FolderObjectClientBean folder = new RoiFileSystem(sc).createFullpath(METADB_ROOT);
		for (int i = 0; i < segments.length - (entry ? 1 : 0); i++) {
			GlobalObjectClientBean bundle = folder.getItem(segments[i]);
			folder = (FolderObjectClientBean) (bundle != null ? bundle
					: save(new MetaDbPropertyBundleObjectSessionFacade(sc), null, folder, segments[i]));
		}
		if (entry) {
			MetaDbPropertyEntryObjectSessionFacade facade = new MetaDbPropertyEntryObjectSessionFacade(sc);
			if (e.hasAttribute("value")) {
				facade.setAttribute(MetaDbPropertyEntryObjectClientBean.STRINGVALUE_ATTRIBUTE, e.getAttribute("value"));
				facade.setAttribute(MetaDbPropertyEntryObjectClientBean.ENTRYDATATYPE_ATTRIBUTE, Long.valueOf(MetaDbPropertyEntryBean.STRING_TYPE));
			} else {
				facade.setAttribute(MetaDbPropertyEntryObjectClientBean.STRINGARRAYVALUE_ATTRIBUTE,
						values.stream().map(Element::getTextContent).toArray(String[]::new));
				facade.setAttribute(MetaDbPropertyEntryObjectClientBean.ENTRYDATATYPE_ATTRIBUTE, Long.valueOf(MetaDbPropertyEntryBean.STRINGARRAY_TYPE));
			}
			String name = segments[segments.length - 1];
			save(facade, folder.getItem(name), folder, name);
		}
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
			String schema;
			try (InputStream in = InstallUtil.class.getResourceAsStream("/valdator/roi/install/schema.sql")) {
				schema = new String(in.readAllBytes(), "UTF-8");
			}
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

			FolderObjectClientBeanDefinition root = new FolderObjectClientBeanDefinition(sc);
			root.setId(SessionController.ROOT_FOLDER_ID);
			root.setName("");
			root.setAcl(publicAcl);
			sc.createGlobalObject(root);

			DirectoryUserObjectSessionFacade user = new DirectoryUserObjectSessionFacade(sc);
			user.setUserName(properties.getRoiSystemUser());
			user.setPassWord(properties.getRoiSystemPassword());
			user.setLanguage("en");
			user.setAdminEnabled(Boolean.TRUE);
			user.setAccessControlList(publicAcl);
			// the owner of the root folder is the system user
			RoiDatabase.update("UPDATE GLOBALOBJECT SET OWNER = ? WHERE ID = ?", user.create().getId(), SessionController.ROOT_FOLDER_ID);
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
