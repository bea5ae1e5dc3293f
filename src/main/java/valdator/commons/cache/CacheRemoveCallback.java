/*
 * Asked whether a cached entry may be dropped; in the timer purge, true lets it go.
 */
package valdator.commons.cache;

public interface CacheRemoveCallback
{
  public boolean removeFromCacheCallback(Object key, Object object, boolean deleteDueToTimer, boolean deleteDueToSize)
      throws Exception;
}
