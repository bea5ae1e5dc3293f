/*
 * Approves every removal request by returning true, whatever the key, object or reason.
 */
package valdator.commons.cache;

import java.io.Serializable;

public class DefaultCacheRemoveCallback implements CacheRemoveCallback, Serializable
{
  public boolean removeFromCacheCallback(Object key, Object object, boolean deleteDueToTimer, boolean deleteDueToSize)
      throws Exception
  {
    return true;
  }
}
