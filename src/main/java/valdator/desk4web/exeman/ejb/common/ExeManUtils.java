/*
 * Runs a search on the global-object class joined to the profile class and collects the items it
 * returns. It then converts that generic array into a profile-typed array. The search is closed
 * after reading, even if reading fails.
 */
package valdator.desk4web.exeman.ejb.common;

import valdator.desk4web.exeman.ejb.client.beans.D4wExeManProfileClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;

public class ExeManUtils {
	public D4wExeManProfileClientBean[] getAllProfiles(valdator.roi.ejb.common.SessionController sessionController) throws Exception {
		D4wExeManProfileClientBean[] allProfiles = null;
		GlobalObjectClientBean[] goRet = null;
		try {
			// Search classes
			valdator.roi.search.SearchClass sc = new valdator.roi.search.SearchClass(sessionController);
			sc.setBindOn();
			sc.setClassname(new String[]{GlobalObjectClientBean.CLASS_NAME,D4wExeManProfileClientBean.CLASS_NAME});
			sc.setJoin(GlobalObjectClientBean.CLASS_NAME,null,D4wExeManProfileClientBean.CLASS_NAME,null);
			try {
				sc.openSearch(GlobalObjectClientBean.CLASS_NAME);
				goRet = sc.getItems();
			} finally {
				sc.closeSearch();
			}

			// Convert generic Array to concrete Array
			valdator.roi.common.utils.JavaUtil ju = new valdator.roi.common.utils.JavaUtil();
			// If the conversion throws, the method returns null instead of an array.
			try{allProfiles = (D4wExeManProfileClientBean[])ju.convertArray(goRet,D4wExeManProfileClientBean.class.getName());}catch(Exception ex){}


		} catch (Exception ex) {
			// Other failures go to the shared handler, and what that handler does decides whether
			// null is returned.
			valdator.roi.ejb.common.ExceptionUtils.handleException(ex);
		}
		return allProfiles;
	}

}
