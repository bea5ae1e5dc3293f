package valdator.agceptit.metadb.client.interfaces;

import valdator.agceptit.metadb.client.beans.DeploymentDescriptorBean;
import valdator.agceptit.metadb.client.beans.GetPropertyBean;
import valdator.agceptit.metadb.client.beans.ListPropertyBean;
import valdator.agceptit.metadb.client.beans.PropertyIdentifierBean;
import valdator.agceptit.metadb.client.common.MetaDbEnvironment;
import valdator.agceptit.metadb.client.common.MetaDbException;

import java.util.Hashtable;

/**
 * The MetaDbAccessorInterface prescribes the required methods to be implemented
 * by a possible backend Implementation of a MetaDb
 *
 */
public interface MetaDbAccessorInterface {
    /**
     * Listing modes for the client side listPropertyBundle call. TestMetaDb casts every element of
     * a mode 3 result to PropertyBundleBean and every element of a mode 2 result to
     * PropertyEntryBean. Mode 3 must therefore return only bundles, and mode 2 only entries.
     */
    final static public int LIST_MODE_ALL_ELEMENTS = 1;
    final static public int LIST_MODE_ENTRIES_ELEMENTS = 2;
    final static public int LIST_MODE_BUNDLES_ELEMENTS = 3;  
    /**
     * Set parameters
     */
    public void setParameters(Hashtable parameters);
    
    /**
     * Get the Value of the specified PropertyEntry
     * @return A GetPropertyBean containing the the PropertyEntry and its Value
     */
    public GetPropertyBean getProperty(PropertyIdentifierBean propId, MetaDbEnvironment mdbEnv) 
    	throws MetaDbException;
    /**
     * Retrieve the PropertyBundle residing at the specified Bundle-key.<br>The PropertyBundle
     * consists of an array containing PropertyElements, which are either PropertyBundles or 
     * PropertyEntries
     * @param inptIdentifier as an PropertyIdentifier
     * @param mdbEnv the MetaDb environment
     * @return ListPropertyBean
     */
    public ListPropertyBean listPropertyBundle(PropertyIdentifierBean inptIdentifier, MetaDbEnvironment mdbEnv) 
    	throws MetaDbException;
    
    /**
     * Connect to MetaDb Server
     * @param mdbEnv the MetaDb environment
     * @return SessionKey
     */
    public String connect(MetaDbEnvironment mdbEnv) throws MetaDbException;
    
    /**
     * Retrieve the changes on the MetaDbServer
     */
    public String[] getPropertyChanges(MetaDbEnvironment mdbEnv) throws MetaDbException;
    
    /**
     * Can be used to pre-check that Connection is still established
     */
    public boolean isConnected(MetaDbEnvironment mdbEnvironment) throws MetaDbException;
    
    /**
     * Retrieve the DeploymentDescriptor of the given service
     */
     public DeploymentDescriptorBean getDeploymentDescriptor(String serviceName, MetaDbEnvironment mdbEnv) 
     throws MetaDbException;
}
