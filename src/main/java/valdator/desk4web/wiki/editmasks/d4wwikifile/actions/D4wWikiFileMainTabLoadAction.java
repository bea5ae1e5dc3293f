package valdator.desk4web.wiki.editmasks.d4wwikifile.actions;

import valdator.commons.cache.GenericCache;
import valdator.commons.string.StringUtils;
import valdator.desk4web.wiki.editmasks.d4wwikifile.cache.WikiLockCacheRemoveCallBack;
import valdator.desk4web.wiki.ejb.client.beans.D4wWikiFileClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm;
import valdator.roiwebui.editmasks.actionforms.SessionContext;
import valdator.roiwebui.editmasks.common.EditMaskContext;
import valdator.roiwebui.editmasks.common.EditMaskLoadActionInterface;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Main tab of the wiki file edit mask: the text of the page (form attribute "content"). An
 * existing page is locked for the edit; its edit session (a SessionContext holding "wikiFile") is
 * kept in the cache EDIT_SESSIONS, whose WikiLockCacheRemoveCallBack unlocks the page when the
 * session expires unsaved. A new page (no object) starts empty; folderId and attribute wikiPath
 * name where it goes.
 */
public class D4wWikiFileMainTabLoadAction implements EditMaskLoadActionInterface
{
    /** the cache of the wiki edit sessions, by page id */
    public static final String EDIT_SESSIONS = "D4wWiki.WikiEditSessions";

    /** how long an edit session lasts without being saved (ms) */
    public static final int EDIT_SESSION_LIFETIME = 30 * 60 * 1000;

    public ActionForward preLoadTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm, HttpServletRequest request, SessionController sc, ActionMapping mapping) throws Exception
    {
        D4wWikiFileClientBean wikiFile = (D4wWikiFileClientBean) editMaskContext.getAttribute("globalObject");
        if (wikiFile == null)
        {
            actionForm.setAttribute("content", "");
            return null;
        }
        actionForm.setAttribute("content", new StringUtils().streamToString(wikiFile.getContentStream()));
        wikiFile.lock(Integer.valueOf(1));
        SessionContext sessionContext = new SessionContext();
        sessionContext.setAttribute("wikiFile", wikiFile);
        editSessions().put(wikiFile.getId(), sessionContext);
        return null;
    }

    public ActionForward postLoadTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm, HttpServletRequest request, SessionController sc, ActionMapping mapping) throws Exception
    {
        return null;
    }

    /** the cache of the edit sessions, created with its remove callback */
    static GenericCache editSessions()
    {
        GenericCache cache = GenericCache.getInstance(EDIT_SESSIONS, 10000, 60000, EDIT_SESSION_LIFETIME);
        if (!(cache.getCacheRemoveCallback() instanceof WikiLockCacheRemoveCallBack))
        {
            cache.setCacheRemoveCallback(new WikiLockCacheRemoveCallBack());
        }
        return cache;
    }
}
