package valdator.roi.ejb.client.beans;

/**
 * A mail: a file whose content is the message as received (RFC 822). Its body documents are filed
 * to it through file relations, its attachments through attachment relations.
 */
public class MailObjectClientBean extends FileObjectClientBean {

	public static String CLASS_NAME = "MAILOBJECT";

	public MailObjectClientBean() {
	}

	/**
	 * the body document to show: the text/plain one, else the first; null when there is none
	 */
	public MailDocumentObjectClientBean getBestBodyPart() throws Exception {
		MailDocumentObjectClientBean best = null;
		for (GlobalObjectClientBean part : getRightwardRelationObjects(FileRelationObjectClientBean.CLASS_NAME)) {
			if (part instanceof MailDocumentObjectClientBean) {
				FormatObjectClientBean format = ((MailDocumentObjectClientBean) part).getFormat();
				if (format != null && "text/plain".equalsIgnoreCase(format.getMimeType())) {
					return (MailDocumentObjectClientBean) part;
				}
				best = (best == null) ? (MailDocumentObjectClientBean) part : best;
			}
		}
		return best;
	}
}
