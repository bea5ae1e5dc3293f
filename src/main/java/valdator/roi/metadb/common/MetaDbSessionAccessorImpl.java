package valdator.roi.metadb.common;

import valdator.agceptit.metadb.client.beans.DeploymentDescriptorBean;
import valdator.agceptit.metadb.client.beans.GetPropertyBean;
import valdator.agceptit.metadb.client.beans.ListPropertyBean;
import valdator.agceptit.metadb.client.beans.PropertyBundleBean;
import valdator.agceptit.metadb.client.beans.PropertyElementBean;
import valdator.agceptit.metadb.client.beans.PropertyEntryBean;
import valdator.agceptit.metadb.client.beans.PropertyIdentifierBean;
import valdator.agceptit.metadb.client.common.MetaDbEnvironment;
import valdator.agceptit.metadb.client.common.MetaDbException;
import valdator.agceptit.metadb.client.interfaces.MetaDbAccessorInterface;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.metadb.beans.MetaDbPropertyBean;
import valdator.roi.metadb.beans.MetaDbPropertyBundleBean;
import valdator.roi.metadb.beans.MetaDbPropertyEntryBean;

import java.util.Date;
import java.util.Hashtable;

/**
 * The MetaDb accessor of the server: reads the settings tree in-process through the
 * SessionController in the environment parameter "sessionController", answering as the web
 * service accessor does. Its changes are those modified since its previous poll (since its
 * connect at first).
 */
public class MetaDbSessionAccessorImpl implements MetaDbAccessorInterface {

	/** the environment parameter that holds the SessionController */
	public static final String SESSION_CONTROLLER = "sessionController";

	private static long nextSessionId = 0;

	private Date lastCheck = null;

	public void setParameters(Hashtable parameters) {
	}

	/**
	 * the environment's session key, or a new one when it has none
	 */
	public String connect(MetaDbEnvironment mdbEnv) throws MetaDbException {
		if (lastCheck == null) {
			lastCheck = new Date();
		}
		return (mdbEnv.getSessionKey() != null) ? mdbEnv.getSessionKey() : "MetaDbSession_" + newSessionId();
	}

	private static synchronized long newSessionId() {
		return ++nextSessionId;
	}

	public GetPropertyBean getProperty(PropertyIdentifierBean propId, MetaDbEnvironment mdbEnv) throws MetaDbException {
		try {
			MetaDbUtils mdbu = new MetaDbUtils(sessionController(mdbEnv));
			MetaDbPropertyBean item = mdbu.findByPath(propId.getPropertyKey());
			GetPropertyBean gpb = new GetPropertyBean();
			gpb.setId((item != null) ? item.getId() + "" : mdbu.getLastFoundId());
			if (item instanceof MetaDbPropertyEntryBean) {
				MetaDbPropertyEntryBean entry = (MetaDbPropertyEntryBean) item;
				PropertyEntryBean peb = new PropertyEntryBean();
				peb.setName(entry.getName());
				peb.setValue(mdbu.replaceStringValue(entry, entry.getEntryDataType()));
				peb.setKey(propId.getPropertyKey());
				peb.setId(gpb.getId());
				gpb.setEntry(peb);
			} else if (item != null) {
				// a bundle answers with its id alone (the admin masks link entries into one by it)
				PropertyEntryBean peb = new PropertyEntryBean();
				peb.setKey(propId.getPropertyKey());
				peb.setId(gpb.getId());
				gpb.setEntry(peb);
			}
			return gpb;
		} catch (Exception e) {
			throw failure(e);
		}
	}

	public ListPropertyBean listPropertyBundle(PropertyIdentifierBean inptIdentifier, MetaDbEnvironment mdbEnv) throws MetaDbException {
		try {
			MetaDbUtils mdbu = new MetaDbUtils(sessionController(mdbEnv));
			MetaDbPropertyBean path = mdbu.findByPath(inptIdentifier.getPropertyKey());
			ListPropertyBean lpb = new ListPropertyBean();
			lpb.setId((path != null) ? path.getId() + "" : mdbu.getLastFoundId());
			MetaDbPropertyBean[] items = mdbu.getItems(inptIdentifier.getPropertyKey(),
					(path instanceof MetaDbPropertyBundleBean) ? (MetaDbPropertyBundleBean) path : null);
			if (items != null && items.length > 0) {
				PropertyElementBean[] elements = new PropertyElementBean[items.length];
				for (int i = 0; i < items.length; i++) {
					if (items[i] instanceof MetaDbPropertyEntryBean) {
						MetaDbPropertyEntryBean entry = (MetaDbPropertyEntryBean) items[i];
						PropertyEntryBean peb = new PropertyEntryBean();
						peb.setName(entry.getName());
						peb.setValue(mdbu.replaceStringValue(entry, entry.getEntryDataType()));
						elements[i] = peb;
					} else {
						PropertyBundleBean pbb = new PropertyBundleBean();
						pbb.setName(items[i].getName());
						elements[i] = pbb;
					}
					elements[i].setKey(inptIdentifier.getPropertyKey() + "/" + items[i].getName());
					elements[i].setId(items[i].getId() + "");
				}
				lpb.setElements(elements);
			}
			return lpb;
		} catch (Exception e) {
			throw failure(e);
		}
	}

	public String[] getPropertyChanges(MetaDbEnvironment mdbEnv) throws MetaDbException {
		try {
			Date since = lastCheck;
			lastCheck = new Date();
			return MetaDbUtils.getChangedIds(since);
		} catch (Exception e) {
			throw failure(e);
		}
	}

	public boolean isConnected(MetaDbEnvironment mdbEnvironment) throws MetaDbException {
		try {
			return sessionController(mdbEnvironment).isConnected();
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * none: deployment descriptors are read from the MetaDb keys by the web service itself
	 */
	public DeploymentDescriptorBean getDeploymentDescriptor(String serviceName, MetaDbEnvironment mdbEnv) throws MetaDbException {
		return null;
	}

	private static SessionController sessionController(MetaDbEnvironment mdbEnv) {
		return (SessionController) mdbEnv.getParameter(SESSION_CONTROLLER);
	}

	private static MetaDbException failure(Exception e) {
		e.printStackTrace(System.err);
		return new MetaDbException(e.getMessage(), MetaDbException.UNKNOWN, MetaDbException.UNKNOWN_CODE);
	}
}
