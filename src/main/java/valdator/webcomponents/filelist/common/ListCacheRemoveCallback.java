package valdator.webcomponents.filelist.common;

import valdator.commons.cache.CacheRemoveCallback;

public class ListCacheRemoveCallback implements CacheRemoveCallback
{

    /**
     * Standard-Funktion die ausgef&uuml;hrt wird, wenn aus dem Cache entfernt wird.
     * @param key Key
     * @param object Object
     * @param ttlTimeOut ZeitBasiert
     * @param maxSize Grösse
     * @see valdator.commons.cache.CacheRemoveCallback#removeFromCacheCallback(java.lang.Object, java.lang.Object, boolean, boolean)
     */
    public boolean removeFromCacheCallback(Object key, Object object, boolean ttlTimeOut, boolean maxSize) throws Exception
    {
        // Returns true for every entry, whatever ttlTimeOut and maxSize say. The key is only
        // written to standard error.
        boolean remove = true;
        System.err.println("Removed from window-Cache: "+key);
        return remove;
    }

}
