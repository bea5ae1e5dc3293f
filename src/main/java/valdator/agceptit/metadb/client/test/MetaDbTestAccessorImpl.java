/*
 * Serves MetaDb lookups from a properties resource bundle instead of a server. On the first
 * getProperty or listPropertyBundle call, initProperties reads every bundle key and splits it on
 * dots, and buildTree grows one MetaDbTestPropertyTree per root segment in treeRoots. Keys whose
 * root segment starts with "(" form linked groups, which initLinked loads into linkedRoots only
 * when a "[name]" segment refers to them. Lookups split the requested key on slashes and walk
 * these trees through findPropertyByPath. connect accepts one fixed user and password and hands
 * out session keys from a counter shared by all instances.
 */
package valdator.agceptit.metadb.client.test;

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

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.PropertyResourceBundle;
import java.util.StringTokenizer;

public class MetaDbTestAccessorImpl implements MetaDbAccessorInterface {
    /**
     * Shared by all instances; getNextSessionId pre-increments it, so the first session key ends
     * in 1.
     */
    static public long nextSessionId = 0;
    private Hashtable hashProperties = null;
    /**
     * Root nodes keyed by the first dot segment of each bundle key; null until initProperties
     * first runs, which is how that method tells that the trees are already built.
     */
    private Hashtable treeRoots = null;
    /**
     * Linked group nodes keyed by the name inside the parentheses, filled on demand by initLinked;
     * a name stays absent if no bundle key matches it, so initLinked runs again for each later
     * reference.
     */
    private Hashtable linkedRoots = new Hashtable();
        
    /**
     * Builds the trees if needed, finds the node for the slash-separated key and wraps its name
     * and value, as a one-element array, in a GetPropertyBean; a bundle node has no value, so the
     * array then holds a single null. An unknown key throws PROPERTY_NOTFOUND from
     * findPropertyByPath.
     */
    public GetPropertyBean getProperty(PropertyIdentifierBean propId, MetaDbEnvironment mdbEnv)
    	throws MetaDbException
    {
        
        initProperties();
        MetaDbTestPropertyTree prop = findPropertyByPath(propId.getPropertyKey());
        PropertyEntryBean pvb = new PropertyEntryBean();
        pvb.setName(prop.getName());
        pvb.setValue(new String[]{prop.getValue()});
        pvb.setKey(propId.getPropertyKey());
        GetPropertyBean gpb = new GetPropertyBean();
        gpb.setEntry(pvb);
        return gpb;
    }
    
    /**
     * Parameters are ignored; all data comes from the resource bundle.
     */
    public void setParameters(Hashtable parameters) {
        return;
    }
        
    public String connect(MetaDbEnvironment mdbEnv) throws MetaDbException 
    {
        // Both parameters must be present in the environment, since equals is called on them
        // directly.
        String userName = (String)mdbEnv.getParameter("userName");
        String passWord = (String)mdbEnv.getParameter("passWord");
        
        // Only this exact pair is accepted; any other pair raises error code 4003.
        if (userName.equals("test.user") && passWord.equals("test.password") )
        {
            return 	"MetaDbSession_"+getNextSessionId();
        }
        else
            throw new MetaDbException( "Connection failed, userName or passWord wrong",
                    "valdator.agceptit.metadb.remote.exception.AuthentificationFailed",
                    4003);
    }
    
    /**
     * Synchronized on the class, so two concurrent connect calls, even on different instances, get
     * different numbers.
     */
    static private synchronized long getNextSessionId()
    {
        return ++nextSessionId;
    }
        
    /**
     * Lists the direct children of the node at the given key: sub-bundles become
     * PropertyBundleBeans with name and key, and entries become PropertyEntryBeans that also carry
     * their value as a one-element array. The array follows the child list order and stays null
     * when the node is not a bundle or has no children. This signature takes no list mode, so both
     * kinds come back together.
     */
    public ListPropertyBean listPropertyBundle(PropertyIdentifierBean inptIdentifier, MetaDbEnvironment mdbEnv) throws MetaDbException 
    {
        PropertyElementBean[] pebArr = null;
        initProperties();
        MetaDbTestPropertyTree prop = findPropertyByPath(inptIdentifier.getPropertyKey());
        if (prop.getIsBundle())
        {
            ArrayList items = prop.getItems();
            if (items != null && items.size()>0)
            {
                int len = items.size();
                pebArr = new PropertyElementBean[len];
                for (int i=0;i<len;i++)
                {
                    MetaDbTestPropertyTree subTree = (MetaDbTestPropertyTree)items.get(i);
                    if (subTree.getIsBundle())
                    {
                        pebArr[i] = new PropertyBundleBean();
                        ((PropertyBundleBean)pebArr[i]).setName(subTree.getName());
                        ((PropertyBundleBean)pebArr[i]).setKey(inptIdentifier+"/"+subTree.getName());
                        
                    }
                    else
                    {
                        pebArr[i] = new PropertyEntryBean();
                        ((PropertyEntryBean)pebArr[i]).setName(subTree.getName());
                        ((PropertyEntryBean)pebArr[i]).setKey(inptIdentifier+"/"+subTree.getName());
                        ((PropertyEntryBean)pebArr[i]).setValue(new String[]{subTree.getValue()});
                    }
                }
            }
        }
        ListPropertyBean lpb = new ListPropertyBean();
        lpb.setElements(pebArr);
        return lpb;
        }
    
    
    /**
     * The first segment selects a root and each further segment steps one level down. Only the
     * node reached by the last segment is returned, so a key with a root segment alone yields
     * the root node. A key that the bundle doesn't hold throws PROPERTY_NOTFOUND.
     */
    private MetaDbTestPropertyTree findPropertyByPath(String key) throws MetaDbException
    {
        // StringTokenizer drops empty segments, so "test//a" and "/test/a" walk the same path as
        // "test/a".
        StringTokenizer st = new StringTokenizer(key,"/");
        String rootName = (String)st.nextElement();
        MetaDbTestPropertyTree root = (MetaDbTestPropertyTree)treeRoots.get(rootName);
        MetaDbTestPropertyTree treeElement = root;
        while (treeElement != null && st.hasMoreElements())
        {
            String name = (String)st.nextElement();
            // root moves down with treeElement so each segment is looked up among the previous
            // node's children; a missing name makes treeElement null and ends the loop, as does an
            // unknown root segment.
            treeElement = root.getItem(name);
            root = treeElement;
        }
        if (treeElement == null)
        {
            throw new MetaDbException("Property not found: " + key, MetaDbException.PROPERTY_NOTFOUND,
                    MetaDbException.PROPERTY_NOTFOUND_CODE);
        }
        return treeElement;
    }
    
    /**
     * Scans the whole bundle for keys whose first dot segment starts with "(name)" and adds the
     * rest of each such key under a group node stored in linkedRoots. For example
     * "(common).timeout=30" creates group "common" holding entry "timeout" with value 30. Because
     * buildTree is called again here, a group can itself link another group.
     */
    private void initLinked(String name)
    {
        PropertyResourceBundle property = this.getPropertyBundle();
        Enumeration enumer = property.getKeys();
        while (enumer.hasMoreElements())
        {
            String key = (String)enumer.nextElement();
            String value = property.getString(key);
            StringTokenizer st = new StringTokenizer(key,".");
            String rootElement = (String)st.nextElement();
            MetaDbTestPropertyTree tTree = null;
            if (rootElement.startsWith("("+name+")"))
            {
                // Strips the first and last character, the parentheses, so "(common)" gives
                // "common".
                String rootName = rootElement.substring(1,rootElement.length()-1);
                if (linkedRoots.containsKey(rootName))
                {
                   tTree = (MetaDbTestPropertyTree)linkedRoots.get(rootName);
                }
                else
                {
                    tTree = new MetaDbTestPropertyTree();
                    // Group nodes are marked as groups, not bundles; their children are only used
                    // as items copied into linking nodes.
                    tTree.setIsGroup(true);
                    tTree.setName(rootName);
                    linkedRoots.put(rootName,tTree);
                }
                buildTree(tTree,st,value);
            }
        }
        
    }
    
    
    /**
     * Runs once per instance: a non-null treeRoots means the trees are built. Child order in each
     * tree follows the order in which the bundle enumerates its keys.
     */
    private void initProperties()
    {
        if (treeRoots==null)
        {
            treeRoots = new Hashtable();
            PropertyResourceBundle property = this.getPropertyBundle();
            Enumeration enumer = property.getKeys();
            while (enumer.hasMoreElements())
            {
                String key = (String)enumer.nextElement();
                String value = property.getString(key);
                StringTokenizer st = new StringTokenizer(key,".");
                String rootElement = (String)st.nextElement();
                MetaDbTestPropertyTree tTree = null;
                // Keys of linked groups are skipped here; initLinked reads them only when a
                // "[name]" segment refers to them.
                if (!rootElement.startsWith("("))
                {
                    if (treeRoots.containsKey(rootElement))
                    {
                       tTree = (MetaDbTestPropertyTree)treeRoots.get(rootElement);
                    }
                    else
                    {
                        tTree = new MetaDbTestPropertyTree();
                        tTree.setIsBundle(true);
                        tTree.setName(rootElement);
                        treeRoots.put(rootElement,tTree);
                    }
                    buildTree(tTree,st,value);
                }
            }
        }
    }
    
    
    /**
     * Consumes the remaining dot segments of one key, walking down from tTree and either reusing a
     * child of the same name or creating one: a new child is a bundle when more segments follow
     * and an entry holding value when it is the last. For "test.db.url=x" under root "test" this
     * adds bundle "db" and, under it, entry "url" with value x; a later "test.db.user=y" reuses
     * "db" and only adds "user".
     */
    private void buildTree(MetaDbTestPropertyTree tTree, StringTokenizer st, String value)
    {
        while (st.hasMoreElements())
        {
            String key = (String)st.nextElement();
            MetaDbTestPropertyTree tTree1 = tTree.getItem(key);
            if (tTree1==null)
            {
               // A "[name]" segment copies the items of linked group name into the current node;
               // the same node objects are added, so they are shared with the group and with every
               // other node linking it.
               if (key.startsWith("["))
               {
                    // a "[name]" element pulls in the items of the linked group "(name)"
                    String linkedName = key.substring(1,key.length()-1);
                    if (!linkedRoots.containsKey(linkedName))
                        initLinked(linkedName);
                    
                    MetaDbTestPropertyTree linkTree = (MetaDbTestPropertyTree)linkedRoots.get(linkedName);
                    if (linkTree!=null)
                    {
                    		ArrayList lItems = linkTree.getItems();
                    		if (lItems!=null)
                    		{
                    		    int len = lItems.size();
                    		    for (int i=0;i< len;i++)
                    			tTree.addItem((MetaDbTestPropertyTree)lItems.get(i));
                    		}
                    }
                    // Segments after a link are not read, so in "test.[common].x" the "x" has no
                    // effect, and the key's own value is not stored.
                    break;   
               }
               else
               {
                    MetaDbTestPropertyTree subTree = new MetaDbTestPropertyTree();
                    subTree.setName(key);
                    if (st.hasMoreElements())
                       subTree.setIsBundle(true);
                    else
                    {
                        subTree.setIsEntry(true);
                        subTree.setValue(value);
                    }
                    tTree.addItem(subTree); 
                    // Descend so the next segment is added below the node just created.
                    tTree = subTree;
               } 
            }
            else
                tTree = tTree1;
        }
    	
    }
    
   
    /**
     * ResourceBundle.getBundle caches loaded bundles, so the repeated calls from initProperties
     * and initLinked do not reread the file; the cast requires a properties-file bundle.
     */
    private PropertyResourceBundle getPropertyBundle()
    {
        return (PropertyResourceBundle)PropertyResourceBundle.getBundle("valdator.agceptit.metadb.properties."+"TestMetaDb");
    }

    
    /**
     * Reports no changes by returning null rather than an empty array, so callers must check for
     * null.
     */
    public String[] getPropertyChanges(MetaDbEnvironment mdbEnv)
    	 throws MetaDbException
    {
    	return null;
    }
    
    /**
     * Reports a live connection without checking anything.
     */
    public boolean isConnected(MetaDbEnvironment mdbEnv)
    		throws MetaDbException
    {
 	   return true;
    }
    
    /**
     * No deployment descriptors exist in this backend; every service name gives null.
     */
    public DeploymentDescriptorBean getDeploymentDescriptor(String serviceName, MetaDbEnvironment mdbEnv)
    		throws MetaDbException
    {
    	return null;
    }
    
}
