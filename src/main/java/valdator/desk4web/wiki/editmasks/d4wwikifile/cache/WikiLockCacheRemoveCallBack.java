/*
 * Releases the lock on a wiki file when its session context is evicted from a cache; the timer and
 * size flags are not read. The unlock runs inside its own transaction, and failures are printed
 * rather than rethrown, so the eviction still goes ahead.
 */
package valdator.desk4web.wiki.editmasks.d4wwikifile.cache;

import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.RoiTransactionHandler;
import valdator.roiwebui.editmasks.actionforms.SessionContext;
import valdator.roiwebui.editmasks.cache.GenericSessionContextRemoveCallBack;

import java.io.Serializable;

public class WikiLockCacheRemoveCallBack implements GenericSessionContextRemoveCallBack, Serializable
{

    public boolean removeCallback(Object key, Object object, boolean byTimer, boolean bySize) throws Exception
    {

        if (object instanceof SessionContext)
        {
            SessionContext sessionContext = (SessionContext) object;

            GlobalObjectClientBean wikiFile = (GlobalObjectClientBean) sessionContext.getAttribute("wikiFile");

            // Clearing th after end() marks success, so the finally block aborts only when begin,
            // unlock or end threw before that point.
            RoiTransactionHandler th = new RoiTransactionHandler();
            try
            {
                th.begin();
                wikiFile.unlock();
                th.end();
                th = null;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                try
                {
                    if (th != null)
                    {
                        th.abort();
                    }
                }
                catch (Exception e)
                {

                }
            }

        }

        return true;
    }

}
