package valdator.desk4web.list.entrybeans;

import valdator.roiwebui.list.entrybeans.DefaultEntryBean;

/**
 * list entry bean for a single link object
 *
 */

public class LinksEntryBean extends DefaultEntryBean {

	/**
	 * the link (URL), null while not yet filled
	 */
	private String link = null;

	/**
	 * the subject, null while not yet filled
	 */
	private String subject = null;

	/**
	 * constructor
	 *
	 * @param object
	 *                the corresponding object
	 */
	public LinksEntryBean(Object object) {
		super(object);
	}

	public String getLink() {
		return link;
	}

	public void setLink(String newLink) {
		link = newLink;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String newSubject) {
		subject = newSubject;
	}

}
