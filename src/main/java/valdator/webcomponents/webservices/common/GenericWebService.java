/*
 * Issues web-service session ids and keeps session beans in a named GenericCache. initWebService
 * resolves the id on a request to a cached session, or creates and stores a new one, then attaches
 * it to the request; getWebServiceSessionBean only looks one up.
 */
package valdator.webcomponents.webservices.common;

import valdator.commons.cache.GenericCache;
import valdator.webcomponents.webservices.beans.GenericRequestBean;
import valdator.webcomponents.webservices.beans.WebServiceSessionBean;

import java.security.SecureRandom;

public class GenericWebService {
	/**
	 * A counter seeded with the startup time in milliseconds; each generated id takes the next
	 * value.
	 */
	public static long globalWsSessionId = System.currentTimeMillis();
	private static final SecureRandom SESSION_RANDOM = new SecureRandom();
	
	/**
	 * Synchronized so that concurrent callers never get the same counter value.
	 */
	public static synchronized String generateWsSessionId() {
		globalWsSessionId++;
		// random part keeps session ids from being guessed
		return "WSSID_" + globalWsSessionId + "_" + Long.toHexString(SESSION_RANDOM.nextLong());
	}
	public static WebServiceSessionBean getWebServiceSessionBean(String wsSessionId) {
		WebServiceSessionBean sessionBean = null;
		GenericCache cache = null;
		// A null id returns null without touching the cache; an empty id is still looked up,
		// unlike in initWebService.
		if (wsSessionId != null) {
			cache = GenericCache.getInstance("WebServiceSessions", 10000, 5000, 600000);
			sessionBean = (WebServiceSessionBean)cache.get(wsSessionId);
		}
		return sessionBean;		
	}
	public WebServiceSessionBean initWebService(GenericRequestBean requestBean) throws Exception {
		String wsSessionId = requestBean.getWsSessionId();
		WebServiceSessionBean sessionBean = null;
		GenericCache cache = null;
		cache = GenericCache.getInstance("WebServiceSessions", 10000, 5000, 600000);
		// Blank or whitespace-only ids count as absent.
		if (wsSessionId != null && wsSessionId.trim().length() > 0) {
			sessionBean = (WebServiceSessionBean)cache.get(wsSessionId);	
		}
		// Unknown or no longer cached ids also get a fresh session; the new id is only on the
		// returned bean and is not written back to requestBean's wsSessionId.
		if (sessionBean == null) {
			wsSessionId = generateWsSessionId();
			sessionBean = new WebServiceSessionBean();
			sessionBean.setWsSessionId(wsSessionId);
			cache.put(wsSessionId, sessionBean);
		}
		requestBean.setWsSessionBean(sessionBean);
		return sessionBean;		
	}
}
