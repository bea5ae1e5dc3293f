package valdator.roiprotocols.imap.server;

import java.io.ByteArrayInputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.mail.Address;
import javax.mail.Header;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeUtility;

/**
 * One message as the IMAP commands read it: its RFC 822 text, parsed with JavaMail for the header
 * fields (under upper-case names, each with its unfolded values in order) and the addresses.
 */
public class ImapMessageObject
{
	private byte[] rfcMessage;

	private MimeMessage message;

	private Hashtable header = new Hashtable();

	public ImapMessageObject(byte[] rfcMessage) throws Exception
	{
		this.rfcMessage = rfcMessage;
		message = new MimeMessage(Session.getInstance(new Properties()), new ByteArrayInputStream(rfcMessage));
		Enumeration headers = message.getAllHeaders();
		while (headers.hasMoreElements())
		{
			Header field = (Header)headers.nextElement();
			Vector values = (Vector)header.get(field.getName().toUpperCase());
			if (values == null)
			{
				values = new Vector();
				header.put(field.getName().toUpperCase(), values);
			}
			values.addElement(MimeUtility.unfold(field.getValue()));
		}
	}

	public Hashtable getHeader()
	{
		return header;
	}

	/**
	 * the message text, one char per octet
	 */
	public String getRFCMessage() throws Exception
	{
		return new String(rfcMessage, "ISO-8859-1");
	}

	public Address[] getFrom() throws Exception
	{
		return message.getFrom();
	}

	public Address[] getRecipientsTo() throws Exception
	{
		return message.getRecipients(Message.RecipientType.TO);
	}

	public Address[] getRecipientsCC() throws Exception
	{
		return message.getRecipients(Message.RecipientType.CC);
	}

	public Address[] getRecipientsBCC() throws Exception
	{
		return message.getRecipients(Message.RecipientType.BCC);
	}

	/**
	 * the size of the message text in octets
	 */
	public long getSize()
	{
		return rfcMessage.length;
	}
}
