package valdator.roi.ejb.client.beans;

/**
 * A part of a mail (its text, its HTML or an attachment): a file of its own with the part's format.
 */
public class MailDocumentObjectClientBean extends FileObjectClientBean {

	public static String CLASS_NAME = "MAILDOCUMENTOBJECT";

	public MailDocumentObjectClientBean() {
	}
}
