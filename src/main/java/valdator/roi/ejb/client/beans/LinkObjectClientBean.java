package valdator.roi.ejb.client.beans;

import valdator.roi.ejb.common.SessionController;

public class LinkObjectClientBean extends GlobalObjectClientBean {

	public static String CLASS_NAME = "LINKOBJECT";

	public static final String LINK_ATTRIBUTE = "LINK";

	public static final String SUBJECT_ATTRIBUTE = "SUBJECT";

	public LinkObjectClientBean() {
	}

	public String getLink() throws Exception {
		return getAttribute(LINK_ATTRIBUTE).getString();
	}

	public String getSubject() throws Exception {
		return getAttribute(SUBJECT_ATTRIBUTE).getString();
	}

	public SuperObjectClientBeanDefinition getNewDefinition(SessionController sessionController) throws Exception {
		return new LinkObjectClientBeanDefinition(sessionController, className);
	}
}
