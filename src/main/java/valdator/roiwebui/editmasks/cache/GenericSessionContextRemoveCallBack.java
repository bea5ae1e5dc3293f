package valdator.roiwebui.editmasks.cache;

import valdator.commons.cache.CacheRemoveCallback;

/**
 * Called when an edit-mask SessionContext leaves its GenericCache (by timer or size): key and
 * object are the cache entry. As a CacheRemoveCallback it is set on the cache directly.
 */
public interface GenericSessionContextRemoveCallBack extends CacheRemoveCallback {

    public boolean removeCallback(Object key, Object object, boolean byTimer, boolean bySize) throws Exception;

    public default boolean removeFromCacheCallback(Object key, Object object, boolean byTimer, boolean bySize) throws Exception {
        return removeCallback(key, object, byTimer, bySize);
    }
}
