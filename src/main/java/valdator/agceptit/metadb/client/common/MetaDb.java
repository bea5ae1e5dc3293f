/*
 * Client facade over an accessor class that is loaded by name and talks to the metadata backend.
 * getInstance reuses a session object from the process-wide "MetaDbSessions" cache, or creates a
 * new one and connects it. Property lookups and bundle listings go through a per-session property
 * cache that holds forward entries (property key to result) and reverse entries (backend id to a
 * Vector of property keys). getPropertyCache polls the accessor for changed ids at most every 10
 * seconds and evicts the keys those ids map to. Remote calls in the retry loops get a second
 * attempt after a forced connection check, and groups and drive locations are kept in fields after
 * the first load.
 */
package valdator.agceptit.metadb.client.common;

import valdator.agceptit.metadb.client.beans.DeploymentDescriptorBean;
import valdator.agceptit.metadb.client.beans.GetPropertyBean;
import valdator.agceptit.metadb.client.beans.ListPropertyBean;
import valdator.agceptit.metadb.client.beans.PropertyBundleBean;
import valdator.agceptit.metadb.client.beans.PropertyElementBean;
import valdator.agceptit.metadb.client.beans.PropertyEntryBean;
import valdator.agceptit.metadb.client.beans.PropertyIdentifierBean;
import valdator.agceptit.metadb.client.interfaces.MetaDbAccessorInterface;
import valdator.commons.cache.GenericCache;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

public class MetaDb {
	/**
	 * 600000 ms, passed as both timing arguments to every GenericCache.getInstance call in this
	 * class.
	 */
	private static final int SESSION_TIMEOUT = 10 * 60 * 1000;
	private MetaDbAccessorInterface accessorImpl = null;

	/**
	 * Set by connect from the accessor; it is also part of the property cache name, so a new
	 * session key means a new, empty property cache.
	 */
	private String sessionKey = null;
	private MetaDbEnvironment mdbEnv = null;
	/**
	 * -1 means getPropertyCache has not run yet; its first call only records the time, so change
	 * polling starts on a later call once 10 s have passed.
	 */
	private long lastCheckTime = -1;
	private static long CHECK_INTERVAL = 10000;
	/**
	 * Time of the last real backend check in isConnected; the retry loops set it to 0 so the next
	 * isConnected call queries the accessor at once.
	 */
	private long lastIsConnectedTime = 0;
	private static final long CHECK_ISCONNECTED_TIME = 1L * 60L * 1000L;
	/**
	 * Loaded once by getAllGroupsOfUser and then returned on every later call; nothing here
	 * reloads it.
	 */
	private Vector groupsOfUser = null;
	/**
	 * Kept by getAllDriveLocations and replaced only when it is called with force set.
	 */
	private String[] driveLocations = null;

	/**
	 * Instances are created only through getInstance.
	 */
	private MetaDb() {
	}

	/**
	 * Returns early while this session key is still in the session cache, so reconnect does
	 * nothing until the entry has expired or been removed.
	 */
	private void connect(MetaDbEnvironment mdbEnv) throws MetaDbException {
		GenericCache gc = GenericCache.getInstance("MetaDbSessions", Integer.MAX_VALUE, SESSION_TIMEOUT, SESSION_TIMEOUT);

		if (sessionKey != null && gc.contains(sessionKey)) {
			return;
		}
		this.mdbEnv = mdbEnv;
		// Must come after mdbEnv is assigned, because getAccessorInterface reads the class name
		// from mdbEnv.
		getAccessorInterface();

		sessionKey = accessorImpl.connect(mdbEnv);

		// Registers this object so that getInstance with the new key finds the same instance.
		gc.put(sessionKey, this);
	}

	public boolean isConnected() {
		GenericCache gc = GenericCache.getInstance("MetaDbSessions", Integer.MAX_VALUE, SESSION_TIMEOUT, SESSION_TIMEOUT);

		if (gc.contains(sessionKey)) {
			gc.get(sessionKey);
			long curTime = System.currentTimeMillis();
			boolean bRet = true;
			// The backend is asked at most once a minute; between checks a cached session counts
			// as connected. Example: last check at 0 s, a call at 30 s returns true with no remote
			// call, and a call at 61 s queries the accessor.
			if (curTime - this.lastIsConnectedTime > CHECK_ISCONNECTED_TIME) {
				this.lastIsConnectedTime = curTime;
				try {
					bRet = accessorImpl.isConnected(mdbEnv);
				} catch (Throwable t) {
					bRet = false;
				}
				if (!bRet) {
					try {
						// The entry is removed first because connect returns early while the key
						// is still cached; removing it forces a new session.
						gc.remove(sessionKey);
						reconnect();
						bRet = accessorImpl.isConnected(mdbEnv);
					} catch (Throwable t) {
						bRet = false;
					}
				}
			}
			return bRet;
		} else {
			// The session has left the cache: a reconnect is tried, errors are swallowed, and this
			// call still returns false.
			try {
				reconnect();
			} catch (Throwable t) {
			}
		}
		return false;
	}

	/**
	 * Reuses the environment stored by the last connect.
	 */
	public void reconnect() throws MetaDbException {
		connect(this.mdbEnv);
	}

	/**
	 * A session key in the environment finds the cached instance; if the key is absent or has
	 * expired, a new instance connects with this environment.
	 */
	public static MetaDb getInstance(MetaDbEnvironment mdbEnv) throws MetaDbException {
		MetaDb mdb = null;

		GenericCache gc = GenericCache.getInstance("MetaDbSessions", Integer.MAX_VALUE, SESSION_TIMEOUT, SESSION_TIMEOUT);
		if (mdbEnv.getSessionKey() != null) {
			mdb = (MetaDb) gc.get(mdbEnv.getSessionKey());
		}
		if (mdb == null) {
			mdb = new MetaDb();
			mdb.connect(mdbEnv);
		}
		return mdb;
	}

	public PropertyEntryBean getPropertyValue(PropertyIdentifierBean identifierBean) throws MetaDbException {
		return getPropertyValue(identifierBean, false);
	}

	/**
	 * Answers from the property cache when it can and otherwise asks the accessor, caching the
	 * result unless notCached is set. Returns the entry or null.
	 */
	public PropertyEntryBean getPropertyValue(PropertyIdentifierBean identifierBean, boolean notCached) throws MetaDbException {

		GenericCache gc = getPropertyCache();
		boolean proceed = true;

		if (gc.contains(identifierBean.getUniqueId()) && !notCached) {
			proceed = false;
			GetPropertyBean gpb = (GetPropertyBean) gc.get(identifierBean.getUniqueId());
			if (gpb != null && gpb.getId() != null) {
				PropertyEntryBean entryBean = gpb.getEntry();
				try {
					// A cached bean with an id but no entry is a cached "no entry" answer: it
					// returns null without a remote call.
					if (entryBean == null && gpb.getId() != null) {
						gc.get(gpb.getId());
						return entryBean;
					} else if (entryBean != null && entryBean.getId() != null) {
						// The value is not used; only the lookup of the id key happens.
						gc.get(entryBean.getId());
						return entryBean;
					} else {
						proceed = true;
					}
				} catch (Exception e) {
					proceed = true;
				}
			} else {
				// A cached bean without an id is dropped and the property is fetched again.
				gc.remove(identifierBean.getUniqueId());
				proceed = true;
			}
		}
		if (proceed) {
			String orgProperty = identifierBean.getPropertyKey();
			if (notCached) {
				// With notCached, the accessor receives the key with a "NotCached:" prefix; the
				// original key is put back after the call returns.
				identifierBean.setPropertyKey("NotCached:" + orgProperty);
			}
			getAccessorInterface();
			this.isConnected();
			GetPropertyBean gpb = null;
			// Two attempts: after a MetaDbException, lastIsConnectedTime is reset so isConnected
			// really checks the backend and reconnects if needed, then the call is retried once; a
			// second failure is rethrown.
			int rCount = 2;
			while (rCount > 0) {
				try {
					gpb = accessorImpl.getProperty(identifierBean, mdbEnv);
					break;
				} catch (MetaDbException e) {
					this.lastIsConnectedTime = 0;
					this.isConnected();
					rCount--;
					if (rCount == 0) {
						throw e;
					}
				}
			}
			identifierBean.setPropertyKey(orgProperty);

			if (!notCached) {
				// Cached even when the entry is null, which gives the null answer on the hit path
				// above.
				gc.put(identifierBean.getUniqueId(), gpb);
			}

			// The entry's id wins over the bean's id. Example: bean id "b" with entry id "e" gives
			// "e"; bean id "b" with no entry gives "b", and the method returns null.
			String id = gpb.getId();
			if (gpb.getEntry() != null) {
				id = gpb.getEntry().getId();
			}
			if (id != null) {
				// Reverse mapping so a change report for this id evicts this property.
				if (!notCached) storeId(gc, id, identifierBean.getUniqueId());
				return gpb.getEntry();
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Adds ident to the Vector stored under the backend id, skipping duplicates. Ids and property
	 * keys share one cache, so an id must not equal a property key.
	 */
	private void storeId(GenericCache gc, String id, String ident) {
		Vector v = null;
		if (gc.contains(id)) {
			v = (Vector) gc.get(id);
		} else {
			v = new Vector();
			gc.put(id, v);
		}
		if (!v.contains(ident)) {
			v.addElement(ident);
		}
	}

	/**
	 * Lists the elements of a property bundle, filtered by mode
	 * (1 = bundles and entries, 2 = entries only, 3 = bundles only).
	 * @param identifier
	 * @param mode
	 * @return
	 */
	public PropertyElementBean[] listPropertyBundle(PropertyIdentifierBean identifier, int mode) throws MetaDbException {
		return listPropertyBundle(identifier, mode, false);
	}

	/**
	 * Lists the elements of a property bundle, filtered by mode
	 * (1 = bundles and entries, 2 = entries only, 3 = bundles only).
	 *
	 * @param identifier
	 * @param mode
	 * @param notCached
	 * @return
	 */
	public PropertyElementBean[] listPropertyBundle(PropertyIdentifierBean identifier, int mode, boolean notCached) throws MetaDbException {
		// Cached lists are stored under the raw property key, the same key space as single
		// properties.
		this.getAccessorInterface();
		this.isConnected();
		GenericCache gc = getPropertyCache();
		PropertyElementBean[] pebArr = null;
		String key = identifier.getPropertyKey();
		ListPropertyBean lpb = null;

		if (gc.contains(key) && !notCached) {
			String id = null;
			Object o = gc.get(key);
			// A GetPropertyBean stored under the same key is treated as a miss.
			if (o instanceof ListPropertyBean) {
				lpb = (ListPropertyBean) o;
			}
			if (lpb != null) gc.get(lpb.getId());
			if (lpb != null) pebArr = lpb.getElements();
			if (pebArr != null) {
				int len = pebArr.length;
				for (int i = 0; i < len; i++) {
					// If any entry of the cached list has been evicted, for example by change
					// polling, the whole list is fetched again.
					if (pebArr[i] instanceof PropertyEntryBean) {
						if (!gc.contains(pebArr[i].getKey())) {
							pebArr = null;
							lpb = null;
							break;
						}
					}
				}
			}
		}

		ArrayList resultList = new ArrayList();

		if (lpb == null) {
			String orgProperty = identifier.getPropertyKey();
			if (notCached) {
				identifier.setPropertyKey("NotCached:" + orgProperty);
			}
			int rCount = 2;
			while (rCount > 0) {
				try {
					lpb = accessorImpl.listPropertyBundle(identifier, mdbEnv);
					break;
				} catch (MetaDbException e) {
					this.lastIsConnectedTime = 0;
					this.isConnected();
					rCount--;
					if (rCount == 0) {
						throw e;
					}
				}
			}
			identifier.setPropertyKey(orgProperty);

			if (!notCached) {
				// key was read before the "NotCached:" prefix was added, so the list is cached
				// under the original key.
				gc.put(key, lpb);
				storeId(gc, lpb.getId(), key);
			}
			pebArr = lpb.getElements();
			if (pebArr != null) {
				if (!notCached) {
					int len = pebArr.length;
					for (int i = 0; i < len; i++) {
						if (pebArr[i] instanceof PropertyEntryBean) {
							PropertyEntryBean pvb = (PropertyEntryBean) pebArr[i];
							// An entry that is already cached is replaced by its cached entry;
							// otherwise a GetPropertyBean is built from the listed entry, so a
							// later getPropertyValue for that key is served from the cache.
							if (gc.contains(pebArr[i].getKey())) {
								// The cast requires that a cached value under an entry key is a
								// GetPropertyBean.
								GetPropertyBean gpb = (GetPropertyBean) gc.get(pebArr[i].getKey());
								if (gpb.getEntry() != null) {
									pebArr[i] = gpb.getEntry();

									gc.get(gpb.getEntry().getId());
								}

							} else {
								GetPropertyBean gpb = new GetPropertyBean();
								gpb.setId(pebArr[i].getId());
								gpb.setEntry((PropertyEntryBean) pebArr[i]);
								gc.put(pebArr[i].getKey(), gpb);
								storeId(gc, pebArr[i].getId(), pebArr[i].getKey());
							}
						}
					}
				}
			}
		}
		// Filters by mode. Example: [entry, bundle, entry] with mode 3 gives [bundle]. Elements of
		// any other type, and every element when mode is outside 1 to 3, are dropped.
		if (pebArr != null) {
			int len = pebArr.length;
			for (int i = 0; i < len; i++) {

				if (pebArr[i] instanceof PropertyEntryBean) {
					if (mode == 1 || mode == 2) {
						resultList.add(pebArr[i]);
					}
				} else if (pebArr[i] instanceof PropertyBundleBean) {
					if (mode == 1 || mode == 3) {
						resultList.add(pebArr[i]);
					}
				}
			}
			pebArr = null;
			len = resultList.size();
			// An empty result gives null, not an empty array.
			if (len > 0) {
				pebArr = new PropertyElementBean[len];
				for (int i = 0; i < len; i++) {
					pebArr[i] = (PropertyElementBean) resultList.get(i);
				}
			}
		}
		return pebArr;
	}

	/**
	 * Creates the accessor once per instance, from the environment parameter or else the MetaDb
	 * properties file. Any failure, including a null name or a class of the wrong type, becomes
	 * ACCESSORCLASS_NOTFOUND.
	 */
	private MetaDbAccessorInterface getAccessorInterface() throws MetaDbException {
		if (accessorImpl == null) {
			String interfaceName = null;
			try {
				interfaceName = (String) mdbEnv.getParameter("valdator.agceptit.metadb.JavaInterface");
				if (interfaceName == null) {
					MetaDbProperties mdbProps = new MetaDbProperties();
					interfaceName = mdbProps.getMetaDbJavaInterface();
				}
				Class c = Class.forName(interfaceName);
				accessorImpl = (MetaDbAccessorInterface) c.newInstance();
			} catch (Exception e) {
				throw new MetaDbException("Unable to create interface class: " + interfaceName + ", class not found", MetaDbException.ACCESSORCLASS_NOTFOUND, MetaDbException.ACCESSORCLASS_NOTFOUND_CODE);
			}
		}
		return accessorImpl;
	}

	public String[] getSimplePropertyValue(String key) throws MetaDbException {
		return getSimplePropertyValue(key, false);
	}

	/**
	 * Returns null both for a missing entry and for an empty value array, so callers never get an
	 * empty array.
	 */
	public String[] getSimplePropertyValue(String key, boolean notCached) throws MetaDbException {
		PropertyIdentifierBean identifierBean = new PropertyIdentifierBean();
		identifierBean.setPropertyKey(key);
		PropertyEntryBean valueBean = this.getPropertyValue(identifierBean, notCached);
		String[] retValue = null;
		if (valueBean != null) {
			retValue = valueBean.getValue();
		}
		if (retValue != null && retValue.length != 0) {
			return retValue;
		}
		return null;
	}

	public String[] listSimplePropertyBundle(String key) throws MetaDbException {
		return listSimplePropertyBundle(key, false);
	}

	public String[] listSimplePropertyBundle(String key, boolean notCached) throws MetaDbException {
		PropertyIdentifierBean identifierBean = new PropertyIdentifierBean();
		identifierBean.setPropertyKey(key);
		String[] sArr = null;
		// Mode 3 returns only PropertyBundleBean elements, which the cast below relies on; no
		// bundles gives null.
		PropertyElementBean[] pebArr = listPropertyBundle(identifierBean, 3, notCached);
		ArrayList servNames = null;
		if (pebArr != null) {
			int len = pebArr.length;
			servNames = new ArrayList();
			for (int i = 0; i < len; i++) {
				servNames.add(((PropertyBundleBean) pebArr[i]).getName());
			}
		}
		if (servNames != null) {
			int len = servNames.size();
			sArr = new String[len];
			for (int i = 0; i < len; i++) {
				sArr[i] = (String) servNames.get(i);
			}
		}
		return sArr;
	}

	public String[] listSimplePropertyEntry(String key) throws MetaDbException {
		return listSimplePropertyEntry(key, false);
	}

	public String[] listSimplePropertyEntry(String key, boolean notCached) throws MetaDbException {
		PropertyIdentifierBean identifierBean = new PropertyIdentifierBean();
		identifierBean.setPropertyKey(key);
		String[] sArr = null;
		// Mode 2 returns only PropertyEntryBean elements, which the cast below relies on.
		PropertyElementBean[] pebArr = listPropertyBundle(identifierBean, 2, notCached);
		ArrayList servNames = null;
		if (pebArr != null) {
			int len = pebArr.length;
			servNames = new ArrayList();
			for (int i = 0; i < len; i++) {
				servNames.add(((PropertyEntryBean) pebArr[i]).getName());
			}
		}
		if (servNames != null) {
			int len = servNames.size();
			sArr = new String[len];
			for (int i = 0; i < len; i++) {
				sArr[i] = (String) servNames.get(i);
			}
		}
		return sArr;
	}

	public String getSessionKey() {
		return sessionKey;
	}


	/**
	 * Any error is ignored. getPropertyCache may first run a change poll before the cache is
	 * cleared.
	 */
	public void invalidateCache() {
		try {
			GenericCache gc = getPropertyCache();
			gc.invalidateCache();
		} catch (Throwable e) {
		}
	}

	// ---------------------------------------------------------------
	// Propertyhandling
	// ---------------------------------------------------------------
	private GenericCache getPropertyCache() throws MetaDbException {
		// Named per session and capped at 1000 entries.
		GenericCache gc = GenericCache.getInstance("MetaDbPropertyCache_" + sessionKey, 1000, SESSION_TIMEOUT, SESSION_TIMEOUT);

		if (lastCheckTime != -1) {
			if (System.currentTimeMillis() - lastCheckTime > CHECK_INTERVAL) {
				lastCheckTime = System.currentTimeMillis();
				this.getAccessorInterface();
				this.isConnected();
				String[] changes = null;
				// There is no loop here, so one failed change query is neither retried nor
				// rethrown: rCount only drops to 1, changes stays null and this poll evicts
				// nothing.
				int rCount = 2;
				try {
					changes = accessorImpl.getPropertyChanges(mdbEnv);
				} catch (MetaDbException e) {
					this.lastIsConnectedTime = 0;
					this.isConnected();
					rCount--;
					if (rCount == 0) {
						throw e;
					}
				}
				if (changes != null && changes.length > 0) {
					int len = changes.length;
					for (int i = 0; i < len; i++) {
						// "all" clears the whole cache, reverse entries included, and ends
						// processing of the list.
						if (changes[i].equals("all")) {
							System.err.println("MetaDb Cache, clear all...");
							gc.removeAll();
							break;
						} else {
							// get Vector of key
							Vector keys = (Vector) gc.get(changes[i]);
							if (keys != null) {
								gc.remove(changes[i]);
								int len1 = keys.size();

								for (int j = 0; j < len1; j++) {
									String key = (String) keys.elementAt(j);
									System.err.println(key + " has changed");
									gc.remove(key);
								}
							}
						}
					}
				}
			}
		} else {
			lastCheckTime = System.currentTimeMillis();
		}
		return gc;
	}

	// ---------------------------------------------------------------
	// Groupshandling
	// ---------------------------------------------------------------

	public synchronized Vector getAllGroupsOfUser() throws MetaDbException {
		// The property key names a backend function rather than a stored property; the result
		// never goes into the property cache.
		log("getting all groups...");

		if (groupsOfUser != null) {
			log("already loaded, returning");
			return groupsOfUser;
		}
		log("not loaded, load them...");
		// Assigned before loading and set back to null on the final failure, so a failed load is
		// retried on the next call.
		groupsOfUser = new Vector();

		PropertyIdentifierBean identifier = new PropertyIdentifierBean();
		identifier.setPropertyKey("FUNCTION_GETALLGROUPS_OF_ACTUAL_USER");
		log("get Accessor");
		this.getAccessorInterface();
		this.isConnected();
		ListPropertyBean lpb = null;
		log("got Accessor");
		int rCount = 2;
		while (rCount > 0) {
			try {
				lpb = accessorImpl.listPropertyBundle(identifier, mdbEnv);
				break;
			} catch (MetaDbException e) {
				this.lastIsConnectedTime = 0;
				this.isConnected();
				rCount--;
				if (rCount == 0) {
					groupsOfUser = null;
					throw e;
				}
			}
		}
		log("listed");
		PropertyElementBean[] elements = lpb.getElements();
		if (elements != null) {
			log("found elements");
			int len = elements.length;
			log("found groups: " + len);
			for (int i = 0; i < len; i++) {
				if (elements[i] instanceof PropertyBundleBean) {
					PropertyBundleBean pbb = (PropertyBundleBean) elements[i];
					groupsOfUser.addElement(pbb.getName());
					log("found group: " + pbb.getName());
				}
			}
		} else {
			log("found NO elements");
		}
		return groupsOfUser;
	}

	public synchronized String[] getAllDriveLocations(String uniqueId) throws MetaDbException {
		return getAllDriveLocations(uniqueId, false);
	}

	/**
	 * force skips the stored array and reloads it; the machine id travels in the identifier.
	 */
	public synchronized String[] getAllDriveLocations(String uniqueId, boolean force) throws MetaDbException {
		if (!force && driveLocations != null) {
			return driveLocations;
		}

		Vector driveLocationsTemp = new Vector();

		PropertyIdentifierBean identifier = new PropertyIdentifierBean();
		identifier.setPropertyKey("FUNCTION_GETALLDRIVE_LOCATIONS");
		identifier.setMachineUniqueId(uniqueId);
		this.getAccessorInterface();
		this.isConnected();
		ListPropertyBean lpb = null;
		int rCount = 2;
		while (rCount > 0) {
			try {
				lpb = accessorImpl.listPropertyBundle(identifier, mdbEnv);
				break;
			} catch (MetaDbException e) {
				this.lastIsConnectedTime = 0;
				this.isConnected();
				rCount--;
				if (rCount == 0) {
					throw e;
				}
			}
		}

		PropertyElementBean[] elements = lpb.getElements();
		if (elements != null) {
			int len = elements.length;
			for (int i = 0; i < len; i++) {
				if (elements[i] instanceof PropertyBundleBean) {
					PropertyBundleBean pbb = (PropertyBundleBean) elements[i];
					driveLocationsTemp.addElement(pbb.getName());
				}
			}
		}

		// Unlike the property listings, no bundles gives an empty array, not null.
		int len = driveLocationsTemp.size();
		driveLocations = new String[len];
		for (int i = 0; i < len; i++) {
			driveLocations[i] = (String) driveLocationsTemp.elementAt(i);
		}
		return driveLocations;
	}


	/**
	 * One attempt with no retry and no caching.
	 */
	public DeploymentDescriptorBean getDeploymentDescriptor(String serviceName) throws MetaDbException {
		this.getAccessorInterface();
		this.isConnected();
		DeploymentDescriptorBean dd = accessorImpl.getDeploymentDescriptor(serviceName, mdbEnv);
		return dd;
	}


	private void log(String msg) {
	}


	public Hashtable getParameterHash(String key) throws Throwable {
		return getParameterHash(key, false);
	}

	/**
	 * Pairs two parallel properties, key/ParameterNames and key/ParameterValues, by index and
	 * skips empty names. The values array must exist and be at least as long as the names, and a
	 * null value cannot go into a Hashtable. Returns null when there are no names.
	 */
	public Hashtable getParameterHash(String key, boolean notCached) throws Throwable {
		String[] parameterNames = getSimplePropertyValue(key + "/ParameterNames", notCached);
		String[] parameterValues = getSimplePropertyValue(key + "/ParameterValues", notCached);

		Hashtable params = null;
		if (parameterNames != null && parameterNames.length > 0) {
			params = new Hashtable();
			int len = parameterNames.length;
			for (int i = 0; i < len; i++) {
				if (parameterNames[i].length() > 0) {
					params.put(parameterNames[i], parameterValues[i]);
				}
			}
		}
		return params;
	}

}
