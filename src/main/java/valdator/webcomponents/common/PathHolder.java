/*
 * Keeps one instance per HTTP session, which assigns short numeric chain ids to ordered lists of
 * node ids and resolves them again. getPathChainId registers a list in three Hashtables: by its
 * comma-joined form, by chain id, and under each node id it contains. invalidateCache uses the
 * node index to drop every chain through a node, after which the lookup methods find no bean for
 * those chains. Ids come from a counter that only grows, so a path registered again after
 * invalidation gets a new id.
 */
package valdator.webcomponents.common;

import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class PathHolder {

    /**
     * Last chain id handed out; starts at 0, so the first id is "1".
     */
    private long pathChainId = 0;

    private Hashtable pathChainCache = new Hashtable();

    private Hashtable chainPathCache = new Hashtable();

    /**
     * Node id to the Vector of comma-joined paths containing it; invalidateCache leaves these
     * entries in place.
     */
    private Hashtable chainIdCache = new Hashtable();

    private PathHolder(){
    }

    public static PathHolder getInstance(HttpServletRequest request) {
        PathHolder pathHolder = null;

        HttpSession httpSession = WebSessionHelper.getSession(request);
        return (getInstance(httpSession));
    }

    public static PathHolder getInstance(HttpSession httpSession) {
        PathHolder pathHolder = null;

        // The class lock makes check-and-create atomic, so two concurrent first calls for one
        // session share a single holder stored under the class name.
        synchronized (PathHolder.class) {
            Object obj = httpSession.getAttribute(PathHolder.class.getName());
            if (obj == null) {
                pathHolder = new PathHolder();
                httpSession.setAttribute(PathHolder.class.getName(), pathHolder);
            } else {
                pathHolder = (PathHolder) obj;
            }
        }
        return pathHolder;
    }

    /**
     * Liefert eine Gruppen-Id fuer die uebergebene Vector pathIds.
     * @param pathIds - Vector, die eine Gruppen-Id geliefert werden soll
     * @return String - eine Gruppen-Id.
     */
    public synchronized String getPathChainId(Vector pathIds){
        String retId = null;

        synchronized(pathChainCache) {
            if (pathIds != null) {
                // Elements must be Strings; e.g. ["3","7","12"] joins to "3,7,12", so equal lists
                // map to the same chain id.
                StringBuffer pathChain = new StringBuffer();
                String sep = "";

                int len = pathIds.size();
                for (int i=0;i<len;i++) {
                    String oneId = (String)pathIds.elementAt(i);

                    pathChain.append(sep);
                    pathChain.append(oneId);
                    sep = ",";
                }
                String chainKey = pathChain.toString();

                if(pathChainCache.containsKey(chainKey)){

                    PathChainBean pcb = (PathChainBean)pathChainCache.get(chainKey);
                    retId = pcb.getChainId();
                } else {
                    // New path: the counter moves first, so with counter 4 the bean gets id "5".
                    // The last element must parse as a Long (here 12); an empty list or
                    // non-numeric last id throws after the counter has advanced.
                    pathChainId++;

                    PathChainBean pcb = new PathChainBean();
                    pcb.setChainId(""+pathChainId);
                    // Das letzte Element des Pfades ist die Objekt-Id.
                    pcb.setObjectId(new Long((String)pathIds.get(pathIds.size()-1)));
                    // A clone is stored so later changes to the caller's vector do not alter the
                    // cached path.
                    pcb.setChainIds((Vector)pathIds.clone());

                    pathChainCache.put(chainKey, pcb);
                    chainPathCache.put(""+pathChainId, pcb);

                    len = pathIds.size();
                    for (int i=0;i<len;i++) {
                        String oneId = (String)pathIds.elementAt(i);

                        Vector chainKeys = null;
                        if (chainIdCache.containsKey(oneId)) {
                            chainKeys = (Vector)chainIdCache.get(oneId);
                        } else {
                            chainKeys = new Vector();
                            chainIdCache.put(oneId, chainKeys);
                        }
                        // Keeps a chain listed once per node even when a node repeats, e.g. "3" in
                        // ["3","7","3"].
                        if (!chainKeys.contains(chainKey)) {
                            chainKeys.addElement(chainKey);
                        }
                    }
                    retId = ""+pathChainId;
                }
            }
        }
        return retId;
    }

    /**
     * Gibt den Cache fuer alle Pfade frei, in denen der Knoten enthalten ist.
     * @param objectId
     */
    public synchronized void invalidateCache(String objectId){

        // Removes each chain through the node from both lookup maps but keeps the node index,
        // which is why getChainIdsFromObject checks pathChainCache.
        synchronized(pathChainCache){
            if (chainIdCache.containsKey(objectId)) {
                Vector chainKeys = (Vector)chainIdCache.get(objectId);

                if (chainKeys != null) {
                    int len = chainKeys.size();
                    for (int i=0;i<len;i++) {
                        String chainKey = (String)chainKeys.elementAt(i);

                        if(pathChainCache.containsKey(chainKey)){
                            PathChainBean pcb = (PathChainBean)pathChainCache.get(chainKey);
                            pathChainCache.remove(chainKey);

                            String chainId = pcb.getChainId();
                            if(chainPathCache.containsKey(chainId)){
                                chainPathCache.remove(chainId);
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Die chainIds werden zurueckgeliefert, in deren Pfad der Knoten enthalten ist.
     * @param objectId
     * @return Vector mit den chainIds
     */
    public Vector getChainIdsFromObject(String objectId){
        Vector chainIds = new Vector();

        if (chainIdCache.containsKey(objectId)) {
            Vector chainKeys = (Vector)chainIdCache.get(objectId);

            if (chainKeys != null) {
                int len = chainKeys.size();
                for (int i=0;i<len;i++) {
                    String chainKey = (String)chainKeys.elementAt(i);

                    // Skips chains removed by invalidateCache, so only live chain ids are
                    // returned; an unknown node gives an empty Vector.
                    if(pathChainCache.containsKey(chainKey)){
                        PathChainBean pcb = (PathChainBean)pathChainCache.get(chainKey);
                        chainIds.addElement(pcb.getChainId());
                    }
                }
            }
        }
        return chainIds;
    }


    /**
     * Liefert die Objekt-Id fuer eine chainId zurueck.
     * @param chainId
     * @return Long - die Objekt-Id oder null
     */
    public synchronized Long getObjectIdFromChainId(String chainId){
        // Null both for an id never issued and for one removed by invalidateCache.
        PathChainBean pcb = (PathChainBean)chainPathCache.get(chainId);
        if(pcb != null){
            return pcb.getObjectId();
        }
        return null;
    }


    /**
     * Liefert die chainIds Vector zu einer chainId
     * @param chainId
     * @return Vector mit den pathIds oder null
     */
    public synchronized Vector getChainIdsFromChainId(String chainId){
        PathChainBean pcb = (PathChainBean)chainPathCache.get(chainId);
        if(pcb != null){
            // Returns the stored clone itself, so a caller changing it alters the cached path.
            return pcb.getChainIds();
        }
        return null;
    }
}
