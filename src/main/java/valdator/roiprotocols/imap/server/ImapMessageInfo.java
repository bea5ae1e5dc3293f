package valdator.roiprotocols.imap.server;

import java.util.Date;

/**
 * What a FETCH reads of one message besides its text: the unique id, the stored date and the flags,
 * given as the bits of the object's FLAGS (1 \Seen, 2 \Answered, 4 \Flagged, 8 \Deleted, 16 \Draft).
 */
public class ImapMessageInfo
{
	private static final String[] FLAG_NAMES = { "\\Seen", "\\Answered", "\\Flagged", "\\Deleted", "\\Draft" };

	private ImapMessageObject imapMessageObject;

	private long uniqueId;

	private Date date;

	private int flags;

	public ImapMessageInfo(ImapMessageObject imapMessageObject, long uniqueId, Date date, int flags)
	{
		this.imapMessageObject = imapMessageObject;
		this.uniqueId = uniqueId;
		this.date = date;
		this.flags = flags;
	}

	public ImapMessageObject getImapMessageObject()
	{
		return imapMessageObject;
	}

	public long getUniqueId()
	{
		return uniqueId;
	}

	public Date getDate()
	{
		return date;
	}

	/**
	 * the flag names of the set bits, separated by blanks, e.g. "\Seen \Answered"
	 */
	public String getFlags()
	{
		StringBuffer names = new StringBuffer();
		for (int i = 0; i < FLAG_NAMES.length; i++)
		{
			if ((flags & (1 << i)) != 0)
			{
				names.append((names.length() > 0 ? " " : "") + FLAG_NAMES[i]);
			}
		}
		return names.toString();
	}
}
