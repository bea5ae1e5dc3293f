package valdator.webcomponents.filelist.common;

import valdator.commons.cache.GenericCache;
import valdator.webcomponents.common.WebSessionHelper;
import valdator.webcomponents.filelist.actionforms.ListActionForm;
import valdator.webcomponents.filelist.actionforms.ListHolderActionForm;

import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

import javax.servlet.http.HttpServletRequest;

/**
 * Per-session window caches named after the session id. New windows go to the primary cache
 * (prefix "WC2_") and move to the main cache when fetched with transfer.
 */
public class ListHolderHelper
{
	private static final AtomicLong LAST_WINDOW_TIME = new AtomicLong();
	
	private HttpServletRequest request = null;
	
	public ListHolderHelper(HttpServletRequest request){
		this.request = request;
	}
	
	/**
	 * Retrieve Window Cache for this session.
	 */
	public GenericCache getWindowCache(){
		String uniqueKey = WebSessionHelper.getSession(request).getId();
		GenericCache gc = GenericCache.getInstance(uniqueKey, 25, 10000, 100000);
		// The remove callback is set again each time a cache is fetched.
		gc.setCacheRemoveCallback(new ListCacheRemoveCallback());
		return gc;
	}

	
	/**
	 * Retrieve primary Window Cache for this session, where new windows are stored first.
	 */
	public GenericCache getWindowCachePrimar(){
		String uniqueKey = "WC2_" + WebSessionHelper.getSession(request).getId();
		GenericCache gc = GenericCache.getInstance(uniqueKey, 25, 10000, 1200000);
		gc.setCacheRemoveCallback(new ListCacheRemoveCallback());
		return gc;
	}
	
	/**
	 * Checks the main cache first, then the primary cache. With transfer, a holder found in
	 * primary is moved into main and removed from primary. Returns null if neither cache holds the
	 * window.
	 */
	public ListHolder getWindowForm(String windId, boolean transfer){
		GenericCache gc = getWindowCache();
		if(gc.contains(windId)){
			return (ListHolder) gc.get(windId);
		}
		GenericCache gcPrimar = this.getWindowCachePrimar();
		if(gcPrimar.contains(windId)){
			if(transfer){
				gc.put(windId, gcPrimar.get(windId));
				gcPrimar.remove(windId);
				return (ListHolder) gc.get(windId);	
			}
			else{
				return (ListHolder) gcPrimar.get(windId);
			}
		}
		return null;
	}
	
	/**
	 * Returns the form of the client's window. For an unknown window with a newForm, it creates a
	 * window id from the current time in milliseconds (one more than the last id when that is not later), binds the form to the session and stores it
	 * in the primary cache. Returns null only when the window is unknown and newForm is null.
	 */
	public ListActionForm getSessionActionForm(ListHolderActionForm listHolderActionForm, ListActionForm newForm){
		// Nachschauen, ob wir den Window schon kennen (auf dem Client).
		String windowId = listHolderActionForm.getWindowId();
		ListHolder listHolder = null;
		if(windowId != null){
			// Without transfer, a window found in the primary cache stays there.
			listHolder = getWindowForm(windowId, false);
		}
		
		if(listHolder == null){
			if(newForm == null){
				return null;
			}
			// Neuen Window erzeugen.
			long now = (new Date()).getTime();
			windowId = "windowId_" + LAST_WINDOW_TIME.updateAndGet(last -> Math.max(last + 1, now));
			// In das Formular eintragen.
			listHolderActionForm.setWindowId(windowId);
			// Formular an die Session binden und im Cache ablegen.
			newForm.setHttpSession(WebSessionHelper.getSession(request));
			listHolder = new ListHolder(newForm);
			GenericCache gcPrimar = this.getWindowCachePrimar();
			gcPrimar.put(windowId, listHolder);
		}
		listHolderActionForm.setStoredListActionForm(listHolder.getListActionForm());
		// Existing and new windows both expose their id as request attribute "actualWindowId".
		request.setAttribute("actualWindowId", windowId);
		return listHolder.getListActionForm();
	}
}
