package valdator.roi.ejb.common;

import valdator.agceptit.metadb.client.common.MetaDb;
import valdator.agceptit.metadb.client.common.MetaDbEnvironment;
import valdator.agceptit.metadb.client.common.MetaDbException;
import valdator.commons.cache.GenericCache;
import valdator.commons.string.StringUtils;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.client.beans.AccessControlListObjectClientBean;
import valdator.roi.ejb.client.beans.AccessControlEntryObjectClientBean;
import valdator.roi.ejb.client.beans.ClassObjectClientBean;
import valdator.roi.ejb.client.beans.DirectoryGroupObjectClientBean;
import valdator.roi.ejb.client.beans.DirectoryObjectClientBean;
import valdator.roi.ejb.client.beans.DirectoryUserObjectClientBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.SuperObjectClientBean;
import valdator.roi.ejb.interfaces.remote.GlobalObjectRemote;
import valdator.roi.metadb.common.MetaDbSessionAccessorImpl;
import valdator.roi.metadb.common.MetaDbUtils;
import valdator.roi.search.SearchClass;
import valdator.webcomponents.webservices.beans.WebServiceSessionBean;
import valdator.webcomponents.webservices.common.GenericWebService;

import java.io.Serializable;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.naming.Context;
import javax.naming.InitialContext;

/**
 * A logged-in user's handle on the repository: it reads objects and hands every change to the
 * session bean of the object's class, found through the JNDI name in CLASSOBJECT.
 */
public class SessionController implements Serializable {

	/** the id of the root folder, "/" */
	public static final Long ROOT_FOLDER_ID = Long.valueOf(100);

	private static final Map<String, Object> HOMES = new HashMap<String, Object>();

	private static Context context = null;

	private CredentialObject credential = null;

	private Long loginUserId = null;

	private Long sessionId = null;

	private boolean connected = false;

	private boolean systemUser = false;

	private Date metaDbCheckTime = new Date();

	private String webServiceSessionId = null;

	/**
	 * logs in with the credential; a RoiException when the user is unknown or the password wrong.
	 * The first connect to an empty database installs the repository.
	 */
	public static SessionController connect(CredentialObject credential) throws Exception {
		return connect(credential, true);
	}

	public static SessionController connect(CredentialObject credential, boolean newSession) throws Exception {
		InstallUtil.installIfNeeded();
		SessionController sessionController = new SessionController();
		sessionController.credential = credential;
		sessionController.login();
		return sessionController;
	}

	/**
	 * a session of the system itself, without login, for the installer
	 */
	public static SessionController systemSession(Long userId) {
		SessionController sessionController = new SessionController();
		sessionController.loginUserId = userId;
		sessionController.connected = true;
		sessionController.systemUser = true;
		return sessionController;
	}

	private void login() throws Exception {
		String userName = credential.getUserName();
		List<Long> ids = (userName == null) ? null
				: ObjectStore.findByAttribute(DirectoryUserObjectClientBean.CLASS_NAME, GlobalObjectClientBean.NAME_ATTRIBUTE, userName);
		if (ids == null || ids.isEmpty() || !checkPassword(credential.getPassWord(), (String) ObjectStore.loadAttributes(
				RoiClass.get(DirectoryUserObjectClientBean.CLASS_NAME), ids.get(0)).getOrDefault(
				DirectoryUserObjectClientBean.PASSWORD_ATTRIBUTE, new AttributeValue(null)).getAttributeValue())) {
			ExceptionUtils.handleException("login failed for " + userName, ExceptionUtils.LOGIN_FAILED, ExceptionUtils.LOGIN_FAILED_CODE);
		}
		loginUserId = ids.get(0);
		systemUser = AccessLevel.isSystemUser(loginUserId);
		sessionId = Long.valueOf(RoiDatabase.nextId());
		connected = true;
	}

	/**
	 * the stored form of a password: a random salt and the PBKDF2 (HMAC-SHA256, 100000 rounds) hash
	 * of the password; checkPassword reads the older "SHA-256:" form (one SHA-256 round) as well
	 */
	public static String hashPassword(String password) throws Exception {
		byte[] salt = new byte[8];
		new SecureRandom().nextBytes(salt);
		return hash("PBKDF2", salt, password);
	}

	private static String hash(String scheme, byte[] salt, String password) throws Exception {
		String text = password == null ? "" : password;
		byte[] hash;
		if ("PBKDF2".equals(scheme)) {
			hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(
					new PBEKeySpec(text.toCharArray(), salt, 100000, 256)).getEncoded();
		} else {
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			digest.update(salt);
			hash = digest.digest(text.getBytes("UTF-8"));
		}
		StringUtils su = new StringUtils();
		return scheme + ":" + su.toHexString(salt) + ":" + su.toHexString(hash);
	}

	public static boolean checkPassword(String password, String stored) throws Exception {
		if (stored == null || !(stored.startsWith("PBKDF2:") || stored.startsWith("SHA-256:"))) {
			return false;
		}
		StringTokenizer st = new StringTokenizer(stored, ":");
		String scheme = st.nextToken();
		return MessageDigest.isEqual(hash(scheme, StringUtils.hexToByte(st.nextToken()), password).getBytes(), stored.getBytes());
	}

	public void disconnect() {
		connected = false;
	}

	/**
	 * true while connected; a RoiException (NotConnected) once the session is disconnected, which
	 * is how the web services tell a dead session
	 */
	public boolean isConnected() throws Exception {
		checkConnected();
		return true;
	}

	/**
	 * logs in again with the stored credential when the session was disconnected
	 */
	public void reconnectIfNeeded() throws Exception {
		if (!connected) {
			login();
		}
	}

	public void reconnectIfNeeded(boolean newSession) throws Exception {
		reconnectIfNeeded();
	}

	private void checkConnected() throws Exception {
		if (!connected) {
			ExceptionUtils.handleException("Not connected", ExceptionUtils.NOT_CONNECTED, ExceptionUtils.NOT_CONNECTED_CODE);
		}
	}

	public CredentialObject getCredential() {
		return credential;
	}

	public Long getLoginUserId() {
		return loginUserId;
	}

	public DirectoryUserObjectClientBean getLoginUser() throws Exception {
		return (DirectoryUserObjectClientBean) getObjectUnchecked(new AttributeValue(loginUserId));
	}

	/**
	 * the user whose rights the web UI marks on the objects it shows an administrator: the login
	 * user
	 */
	public DirectoryObjectClientBean getCheckAccessUser() throws Exception {
		return getLoginUser();
	}

	public Long getSessionId() {
		return sessionId;
	}

	public Long getSequenceId() throws Exception {
		return Long.valueOf(RoiDatabase.nextId());
	}

	/**
	 * the class of this unique name; a RoiException when there is none
	 */
	public ClassObjectClientBean getClassObject(String className) throws Exception {
		return ClassObjectClientBean.create(this, RoiClass.getExisting(className));
	}

	/**
	 * whether the session belongs to the system user, who has every right
	 */
	public boolean isSystemUser() {
		return systemUser;
	}

	/**
	 * whether the login user may administrate
	 */
	public boolean isAdminEnabled() {
		try {
			return systemUser || getObjectUnchecked(new AttributeValue(loginUserId))
					.getAttribute(DirectoryUserObjectClientBean.ADMINENABLED_ATTRIBUTE).getBoolean();
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * the object with this id as a client bean of its class; null when there is none, a
	 * RoiException when the login user may not read it
	 */
	public GlobalObjectClientBean getGlobalObjectById(Long id) throws Exception {
		GlobalObjectClientBean bean = getObjectUnchecked(new AttributeValue(id));
		if (bean != null && !bean.checkEffectiveAccess(AccessLevel.READ)) {
			ExceptionUtils.handleException("no read access on object " + id, ExceptionUtils.NOT_ALLOWED, ExceptionUtils.NOT_ALLOWED_CODE);
		}
		return bean;
	}

	/**
	 * the object if it exists and the login user may read it, else null
	 */
	public GlobalObjectClientBean getReadableObject(Long id) throws Exception {
		GlobalObjectClientBean bean = getObjectUnchecked(new AttributeValue(id));
		return (bean == null || bean.checkEffectiveAccess(AccessLevel.READ)) ? bean : null;
	}

	/**
	 * the object that the value refers to, whatever the login user's rights; null when there is
	 * none
	 */
	public GlobalObjectClientBean getObjectUnchecked(AttributeValue reference) throws Exception {
		checkConnected();
		if (reference.getAttributeValue() == null) {
			return null;
		}
		long id = reference.getLong();
		RoiClass cls = ObjectStore.classOf(id);
		if (cls == null) {
			return null;
		}
		Hashtable<String, AttributeValue> values = ObjectStore.loadAttributes(cls, id);
		return (GlobalObjectClientBean) SuperObjectClientBean.createClientBean(this, cls, Long.valueOf(id), values);
	}

	public FolderObjectClientBean getRootFolder() throws Exception {
		return (FolderObjectClientBean) getObjectUnchecked(new AttributeValue(ROOT_FOLDER_ID));
	}

	/**
	 * the object at the path, e.g. "/Home/roi/MyFiles"; null when there is none
	 */
	public GlobalObjectClientBean findGlobalObjectByPath(String path) throws Exception {
		return findGlobalObjectByPath(getRootFolder(), path);
	}

	/**
	 * the object at the path below the folder; "." stands for the folder itself and a path that
	 * starts with "/" starts at the root folder
	 */
	public GlobalObjectClientBean findGlobalObjectByPath(FolderObjectClientBean folder, String path) throws Exception {
		GlobalObjectClientBean current = path.startsWith("/") ? getRootFolder() : folder;
		StringTokenizer st = new StringTokenizer(path, "/");
		while (current != null && st.hasMoreTokens()) {
			String name = st.nextToken();
			if (!name.equals(".")) {
				current = (current instanceof FolderObjectClientBean) ? ((FolderObjectClientBean) current).getItem(name) : null;
			}
		}
		return current;
	}

	/**
	 * the user with this name; null when there is none
	 */
	public DirectoryUserObjectClientBean getUserByName(String name) throws Exception {
		return (DirectoryUserObjectClientBean) findByName(DirectoryUserObjectClientBean.CLASS_NAME, name);
	}

	/**
	 * the group with this name; null when there is none
	 */
	public DirectoryGroupObjectClientBean getGroupByName(String name) throws Exception {
		return (DirectoryGroupObjectClientBean) findByName(DirectoryGroupObjectClientBean.CLASS_NAME, name);
	}

	/**
	 * the access control list with this name; null when there is none
	 */
	public AccessControlListObjectClientBean getAclByName(String name) throws Exception {
		return (AccessControlListObjectClientBean) findByName(AccessControlListObjectClientBean.CLASS_NAME, name);
	}

	private GlobalObjectClientBean findByName(String className, String name) throws Exception {
		checkConnected();
		List<Long> ids = ObjectStore.findByAttribute(className, GlobalObjectClientBean.NAME_ATTRIBUTE, name);
		return ids.isEmpty() ? null : getObjectUnchecked(new AttributeValue(ids.get(0)));
	}

	/**
	 * the objects of the class (or a subclass) whose attribute matches the value: with like as an
	 * SQL LIKE pattern, else exactly; a null value matches all. Null when none matches.
	 */
	public SuperObjectClientBean[] getSuperObjectByAttribute(SessionController sessionController, String attribute, String value,
			boolean like, ClassObjectClientBean classObject) throws Exception {
		checkConnected();
		List<Long> ids = ObjectStore.findByAttribute(classObject.getName(), attribute, value, like);
		List<SuperObjectClientBean> beans = new ArrayList<SuperObjectClientBean>();
		for (Long id : ids) {
			SuperObjectClientBean bean = getReadableObject(id);
			if (bean != null) {
				beans.add(bean);
			}
		}
		return beans.isEmpty() ? null : beans.toArray(new SuperObjectClientBean[beans.size()]);
	}

	/**
	 * the objects of the class (or a subclass) that meet the conditions: attribute i compared
	 * with value i by operator i (0 equal, 1 not equal, 2 less than, 3 greater than, 4 like; equal
	 * when not given), negated where flag i is true, and joined from left to right to the next
	 * condition by AND (connective i 1, or not given) or OR (0). Without attributes, all objects of
	 * the class. Null when none meets them.
	 */
	public SuperObjectClientBean[] getSuperObjectByAttributes(SessionController sessionController, ClassObjectClientBean classObject,
			String[] attributes, Object[] values, int[] operators, boolean[] flags, int[] connectives, Object unused1, Object unused2)
			throws Exception {
		valdator.roi.search.SearchClass search = new valdator.roi.search.SearchClass(this);
		for (int i = 0; attributes != null && i < attributes.length; i++) {
			if (i > 0 && connectives != null && connectives[i - 1] == 0) {
				search.setSearchClauseOR();
			} else {
				search.setSearchClauseAND();
			}
			search.setAttribute(classObject.getName(), attributes[i], values[i], operators == null ? SearchClass.EQUAL : operators[i],
					flags != null && flags[i]);
		}
		search.openSearch(classObject.getName());
		return search.getItems();
	}

	/**
	 * the ids (as Longs) of at most max objects whose indexed text matches the query, best first,
	 * of those the login user may read; a malformed query gives a RoiException whose nested
	 * exception is Lucene's ParseException
	 */
	public java.util.Vector<Long> indexSearch(String query, int max) throws Exception {
		checkConnected();
		List<Long> ids = null;
		try {
			ids = FullTextIndex.search(query, max);
		} catch (org.apache.lucene.queryParser.ParseException e) {
			throw new valdator.roi.exception.RoiException(e.getMessage(), ExceptionUtils.REMOTEEXCEPTIONOFFSET + "QueryNotValid", 30, e);
		}
		java.util.Vector<Long> result = new java.util.Vector<Long>();
		for (Long id : ids) {
			if (getReadableObject(id) != null) {
				result.add(id);
			}
		}
		return result;
	}

	/**
	 * the login user's event assistance entries, newest first
	 */
	public EventAssistanceBean[] getEventAssistanceEntries() throws Exception {
		checkConnected();
		return EventAssistanceBean.entries(this);
	}

	/**
	 * marks the login user's event assistance entry as read
	 */
	public void setEventAssistanceEntryRead(Long entryId) throws Exception {
		checkConnected();
		RoiDatabase.update("UPDATE EVENTASSISTANCE SET ISREAD = 1 WHERE ID = ? AND USERID = ?", entryId, loginUserId);
	}

	/** the bundle of text keys named by their common prefix, e.g. "valdator.d4waddress.properties.Salutation" */
	public valdator.agceptit.metadb.client.beans.PropertyBundleBean getPropertyBundleByName(String name) {
		valdator.agceptit.metadb.client.beans.PropertyBundleBean bundle = new valdator.agceptit.metadb.client.beans.PropertyBundleBean();
		bundle.setName(name);
		return bundle;
	}

	/**
	 * the MetaDb settings tree (below MetaDbUtils.ROOT_PATH), read in-process with this session's
	 * rights through MetaDbSessionAccessorImpl; one instance per session
	 */
	public MetaDb getMetaDbInstance() throws MetaDbException {
		MetaDbEnvironment mdbEnv = new MetaDbEnvironment();
		mdbEnv.setParameter("valdator.agceptit.metadb.JavaInterface", MetaDbSessionAccessorImpl.class.getName());
		mdbEnv.setParameter(MetaDbSessionAccessorImpl.SESSION_CONTROLLER, this);
		mdbEnv.setSessionKey((sessionId == null) ? null : "RoiSession_" + sessionId);
		return MetaDb.getInstance(mdbEnv);
	}

	/**
	 * the id of a web-service session (GenericWebService's cache "WebServiceSessions") that works
	 * with this session controller, so that this session calls the web services of its own server
	 * as itself; opened again when the cache has dropped it
	 */
	public String getWebServiceSessionId() {
		if (webServiceSessionId == null || GenericWebService.getWebServiceSessionBean(webServiceSessionId) == null) {
			WebServiceSessionBean wsSessionBean = new WebServiceSessionBean();
			wsSessionBean.setWsSessionId(GenericWebService.generateWsSessionId());
			wsSessionBean.setAttribute("SessionController", this);
			GenericCache.getInstance("WebServiceSessions", 10000, 5000, 600000).put(wsSessionBean.getWsSessionId(), wsSessionBean);
			webServiceSessionId = wsSessionBean.getWsSessionId();
		}
		return webServiceSessionId;
	}

	/**
	 * the ids of the MetaDb entries and bundles changed since the previous call (since the login
	 * at first), for a MetaDb client of this session to drop from its cache; its caller (a web
	 * service) declares no exception, so a failure comes as an unchecked one
	 */
	public String[] getMetaDbChangedIds() {
		try {
			checkConnected();
			Date since = metaDbCheckTime;
			metaDbCheckTime = new Date();
			return MetaDbUtils.getChangedIds(since);
		} catch (Exception e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	/**
	 * creates the object of the definition through its class's session bean; with the
	 * definition's addToFolder option it is added to that folder
	 */
	public GlobalObjectClientBean createGlobalObject(GlobalObjectClientBeanDefinition def) throws Exception {
		Long id = getRemote(def.getAttribute(valdator.roi.ejb.beans.GlobalObjectEntity.CLASS_ID).getLong()).createObject(this, def);
		return getObjectUnchecked(new AttributeValue(id));
	}

	/**
	 * the session bean of the class, through the home under the JNDI name that CLASSOBJECT gives
	 * for it or its nearest superclass
	 */
	public GlobalObjectRemote getRemote(long classId) throws Exception {
		checkConnected();
		String jndiName = RoiClass.get(classId).getEffectiveJndiNameEjb();
		Object home;
		synchronized (HOMES) {
			home = HOMES.get(jndiName);
			if (home == null) {
				home = context().lookup(jndiName);
				HOMES.put(jndiName, home);
			}
		}
		return (GlobalObjectRemote) home.getClass().getMethod("create").invoke(home);
	}

	/**
	 * the JNDI context of the embedded EJB container, which starts with the first lookup; its
	 * beans are those of META-INF/ejb-jar.xml, named by their ejb-name and called by reference
	 */
	private static synchronized Context context() throws Exception {
		if (context == null) {
			Properties properties = new Properties();
			properties.put(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
			properties.put("openejb.jndiname.format", "{deploymentId}");
			properties.put("openejb.localcopy", "false");
			context = new InitialContext(properties);
		}
		return context;
	}

	/**
	 * all classes, by their unique names
	 */
	public ApplicationHashtable getAllClassObjects() throws Exception {
		checkConnected();
		Hashtable<String, ClassObjectClientBean> classes = new Hashtable<String, ClassObjectClientBean>();
		for (Object[] row : RoiDatabase.query("SELECT ID FROM CLASSOBJECT")) {
			RoiClass cls = RoiClass.get(((Number) row[0]).longValue());
			classes.put(cls.getUniqueName(), ClassObjectClientBean.create(this, cls));
		}
		return new ApplicationHashtable(classes);
	}

	/**
	 * whether the object has content
	 */
	public boolean isDocument(GlobalObjectClientBean object) {
		return object instanceof ContentInterface;
	}

	/**
	 * the bytes free in the tables of the repository's database
	 */
	public long getFreeDBSize() throws Exception {
		checkConnected();
		Object free = RoiDatabase.query("SELECT SUM(DATA_FREE) FROM information_schema.TABLES WHERE TABLE_SCHEMA = DATABASE()").get(0)[0];
		return (free == null) ? 0 : ((Number) free).longValue();
	}

	/**
	 * the groups that hold the user or group, each with the depth it was found at (1 for a direct
	 * membership), down to the depth (all when 0); unique lists each group once only
	 */
	public AssociatedGroupOfDirectoryObject[] getAssociatedGroupOfDirectoryObject(DirectoryObjectClientBean directoryObject, int depth,
			boolean unique) throws Exception {
		checkConnected();
		List<AssociatedGroupOfDirectoryObject> found = new ArrayList<AssociatedGroupOfDirectoryObject>();
		List<Long> seen = new ArrayList<Long>();
		List<Long> level = new ArrayList<Long>();
		level.add(directoryObject.getId());
		List<Long> groupIds = ObjectStore.findByAttribute(DirectoryGroupObjectClientBean.CLASS_NAME, GlobalObjectClientBean.NAME_ATTRIBUTE, null);
		for (int d = 1; !level.isEmpty() && d <= groupIds.size() && (depth <= 0 || d <= depth); d++) {
			List<Long> next = new ArrayList<Long>();
			for (Long groupId : groupIds) {
				if (!java.util.Collections.disjoint(java.util.Arrays.asList(AccessLevel.members(groupId)), level)
						&& !(unique && seen.contains(groupId)) && !next.contains(groupId)) {
					next.add(groupId);
					seen.add(groupId);
					found.add(new AssociatedGroupOfDirectoryObject((DirectoryObjectClientBean) getGlobalObjectById(groupId), d));
				}
			}
			level = next;
		}
		return found.toArray(new AssociatedGroupOfDirectoryObject[found.size()]);
	}

	/**
	 * the access control lists with an entry for the user or for a group that holds the user
	 */
	public AccessControlListObjectClientBean[] getAssociatedAclsOfDirectoryUser(DirectoryUserObjectClientBean user) throws Exception {
		List<Long> grantees = new ArrayList<Long>(AccessLevel.groupsOf(user.getId()));
		grantees.add(user.getId());
		return aclsOf(grantees);
	}

	/**
	 * the access control lists with an entry for the group, or also for the groups that hold it
	 * unless directOnly
	 */
	public AccessControlListObjectClientBean[] getAssociatedAclsOfDirectoryGroup(DirectoryGroupObjectClientBean group, boolean directOnly)
			throws Exception {
		List<Long> grantees = directOnly ? new ArrayList<Long>() : new ArrayList<Long>(AccessLevel.groupsOf(group.getId()));
		grantees.add(group.getId());
		return aclsOf(grantees);
	}

	private AccessControlListObjectClientBean[] aclsOf(List<Long> grantees) throws Exception {
		checkConnected();
		List<AccessControlListObjectClientBean> acls = new ArrayList<AccessControlListObjectClientBean>();
		List<Long> aclIds = new ArrayList<Long>();
		for (Long grantee : grantees) {
			for (Long entryId : ObjectStore.findByAttribute(AccessControlEntryObjectClientBean.CLASS_NAME,
					AccessControlEntryObjectClientBean.GRANTEE_ATTRIBUTE, grantee)) {
				Long aclId = getObjectUnchecked(new AttributeValue(entryId)).getAttribute(AccessControlEntryObjectClientBean.ACCESSCONTROLLIST_ATTRIBUTE).getLong();
				if (!aclIds.contains(aclId)) {
					aclIds.add(aclId);
					acls.add((AccessControlListObjectClientBean) getGlobalObjectById(aclId));
				}
			}
		}
		return acls.toArray(new AccessControlListObjectClientBean[acls.size()]);
	}

	/**
	 * the name of the user with this alias; null when no user has it
	 */
	public String getUserNameByAliasName(String aliasName) throws Exception {
		checkConnected();
		for (Long id : ObjectStore.findByAttribute(DirectoryUserObjectClientBean.CLASS_NAME, GlobalObjectClientBean.NAME_ATTRIBUTE, null)) {
			GlobalObjectClientBean user = getObjectUnchecked(new AttributeValue(id));
			String[] aliases = user.getAttribute(UserManager.ALIASES_ATTRIBUTE).getStringArrayObject(this);
			if (aliases != null && java.util.Arrays.asList(aliases).contains(aliasName)) {
				return user.getName();
			}
		}
		return null;
	}
}
