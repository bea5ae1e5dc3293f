package valdator.roi.sessionfacade.beans;

import valdator.roi.ejb.client.beans.AppUserProfileObjectClientBean;
import valdator.roi.ejb.client.beans.DirectoryUserObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

/**
 * Creates or updates a user's value for one keyword of one application.
 */
public class AppUserProfileObjectSessionFacade extends GlobalObjectSessionFacade {

	public AppUserProfileObjectSessionFacade(SessionController sessionController) throws Exception {
		super(sessionController);
		setGlobalObjectClientBeanDefinition(new GlobalObjectClientBeanDefinition(sessionController, AppUserProfileObjectClientBean.CLASS_NAME));
	}

	public void setApplication(String application) {
		setAttribute(AppUserProfileObjectClientBean.APPLICATION_ATTRIBUTE, application);
	}

	public void setKeyword(String keyword) {
		setAttribute(AppUserProfileObjectClientBean.KEYWORD_ATTRIBUTE, keyword);
		setAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE, keyword);
	}

	public void setValue(String value) {
		setAttribute(AppUserProfileObjectClientBean.APPVALUE_ATTRIBUTE, value);
	}

	public void setDirectoryUserObject(DirectoryUserObjectClientBean user) {
		setAttribute(AppUserProfileObjectClientBean.DIRECTORYUSER_ATTRIBUTE, user);
	}
}
