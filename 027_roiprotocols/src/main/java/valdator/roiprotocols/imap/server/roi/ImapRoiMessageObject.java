package valdator.roiprotocols.imap.server.roi;

import valdator.roi.ejb.client.beans.MailObjectClientBean;
import valdator.roiprotocols.imap.server.ImapMessageObject;

/**
 * A mail of the repository as an IMAP message: the mail's stored content is the message text.
 */
public class ImapRoiMessageObject extends ImapMessageObject
{
	private MailObjectClientBean mailObject;

	public ImapRoiMessageObject(MailObjectClientBean mailObject) throws Exception
	{
		super(mailObject.getContentStream().readAllBytes());
		this.mailObject = mailObject;
	}

	public MailObjectClientBean getMailObject()
	{
		return mailObject;
	}
}
