package valdator.roiprotocols.imap.server.roi;

import java.io.InputStream;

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
		super(readContent(mailObject));
		this.mailObject = mailObject;
	}

	private static byte[] readContent(MailObjectClientBean mailObject) throws Exception
	{
		try (InputStream in = mailObject.getContentStream())
		{
			return in.readAllBytes();
		}
	}

	public MailObjectClientBean getMailObject()
	{
		return mailObject;
	}
}
