/*
 * Builds the item list of an IMAP FETCH response for one message. processCommand takes a parsed
 * command vector of item names and nested vectors, hands each name to a processFetch* method, and
 * each of those appends its piece to a shared StringBuffer; firstBlank puts a space before every
 * item after the first. Body sections are written as literals of the form `{n}` CRLF followed by
 * the data. Header values pass through decodeEncodeField, which turns them into ISO-8859-1
 * Q-encoded text, and whole messages pass through prepareBody. If no UID item was written, a UID
 * item is added at the end, tracked by the instance field hadUID, which nested calls share.
 */
package valdator.roiprotocols.imap.server;

import valdator.commons.string.StringUtils;
import valdator.roi.ejb.client.beans.MailDocumentObjectClientBean;
import valdator.roi.ejb.client.beans.MailObjectClientBean;
import valdator.roi.parser.mail.RFC2231Parser;
import valdator.roiprotocols.imap.server.roi.ImapRoiMessageObject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeUtility;

public class ImapFetchCommand
{
	private int commandPosition = 0;
	
	/**
	 * Set once a UID item has been written. It is never cleared on this instance, and recursive
	 * processCommand calls share it, so a UID inside a parenthesised sublist also stops the
	 * default UID at the outer level.
	 */
	boolean hadUID = false;

	/**
	 * Empties imapCommand by taking elements from the front. BODY and BODY.PEEK get the same
	 * vector, so processFetchBody can also take the section vector that follows them before this
	 * loop reaches it.
	 */
	public String processCommand(ImapMessageInfo messageInfo, Vector imapCommand) throws Exception
	{		
		StringBuffer result=new StringBuffer();
		String firstBlank="";
		while (imapCommand.size()>0) 
		{
			Object nextCommand=imapCommand.elementAt(0);
			// The element is removed before dispatch so the list's head is the next unread element
			// when a handler looks at it.
			imapCommand.removeElementAt(0);
			if (nextCommand instanceof String) 
			{
				String cmd=(String)nextCommand;
				if (cmd.equalsIgnoreCase("BODYSTRUCTURE")) 
				{
					processFetchBodyStructure(result,cmd,messageInfo,imapCommand,firstBlank);
				} 
				else            
				if (cmd.equalsIgnoreCase("BODY") || cmd.equalsIgnoreCase("BODY.PEEK")) 
				{
					processFetchBody(result,cmd,messageInfo,imapCommand,firstBlank);
				} 
				else            
				if (cmd.equalsIgnoreCase("ENVELOPE")) 
				{
					processFetchEnvelope(result,cmd,messageInfo,firstBlank);
				} 
				else            
				if (cmd.equalsIgnoreCase("FAST")) 
				{
					// Macros expand to several items; every item after the first is passed " " so
					// they stay space-separated.
					processFetchFlags(result,cmd,messageInfo,firstBlank);
					processFetchInternalDate(result,cmd,messageInfo," ");
					processFetchRFC822Size(result,cmd,messageInfo," ");
				} 
				else            
				if (cmd.equalsIgnoreCase("FLAGS")) 
				{
					processFetchFlags(result,cmd,messageInfo,firstBlank);
				} 
				else            
				if (cmd.equalsIgnoreCase("ALL")) 
				{
					processFetchFlags(result,cmd,messageInfo,firstBlank);
					processFetchInternalDate(result,cmd,messageInfo," ");
					processFetchRFC822Size(result,cmd,messageInfo," ");
					processFetchEnvelope(result,cmd,messageInfo," ");
				} 
				else            
				if (cmd.equalsIgnoreCase("FULL")) 
				{
					processFetchFlags(result,cmd,messageInfo,firstBlank);
					processFetchInternalDate(result,cmd,messageInfo," ");
					processFetchRFC822Size(result,cmd,messageInfo," ");
					processFetchEnvelope(result,cmd,messageInfo," ");
					// Passes "BODY" rather than the command so the item is labelled BODY, and null
					// because FULL has no section.
					processFetchBodyStructure(result,"BODY",messageInfo,null," ");
				} 
				else            
				if (cmd.equalsIgnoreCase("INTERNALDATE")) 
				{
					processFetchInternalDate(result,cmd,messageInfo,firstBlank);
				} 
				else            
				if (cmd.equalsIgnoreCase("RFC822")) 
				{
					// A null section leads processFetchBody to its whole-message branch, labelled
					// "RFC822" with no brackets.
					processFetchBody(result,cmd,messageInfo,null,firstBlank);
				} 
				else            
				if (cmd.equalsIgnoreCase("RFC822.HEADER")) 
				{
					// Wraps "HEADER" as a vector inside a vector so that it looks like a parsed
					// BODY[HEADER] section; the RFC822 prefix then suppresses the brackets.
					Vector subCmd=new Vector();
					Vector subSubCmd=new Vector();
					subSubCmd.addElement("HEADER");
					subCmd.addElement(subSubCmd);
					processFetchBody(result,cmd,messageInfo,subCmd,firstBlank);
				} 
				else            
				if (cmd.equalsIgnoreCase("RFC822.SIZE")) 
				{
					processFetchRFC822Size(result,cmd,messageInfo,firstBlank);
				} 
				else            
				if (cmd.equalsIgnoreCase("RFC822.TEXT")) 
				{
					Vector subCmd=new Vector();
					Vector subSubCmd=new Vector();
					subSubCmd.addElement("TEXT");
					subCmd.addElement(subSubCmd);
					processFetchBody(result,cmd,messageInfo,subCmd,firstBlank);
				} 
				else            
				if (cmd.equalsIgnoreCase("UID")) 
				{
					processFetchUID(result,cmd,messageInfo,firstBlank);
					hadUID = true;
				} 
				else 
				{
					// An unsupported item writes nothing to result, but firstBlank still becomes "
					// " below.
					System.err.println("================================================");
					System.err.println("= IMAP Fetch");
					System.err.println("= Not supported: "+cmd);
					System.err.println("================================================");
				}
			} 
			else 
			if (nextCommand instanceof Vector) 
			{
				// The clone keeps recursion from emptying the nested vector itself; the inner call
				// begins with firstBlank "" and its output is wrapped in parentheses.
				String s=processCommand(messageInfo,(Vector)((Vector)nextCommand).clone());
				result.append("("+s+")");
			}
			firstBlank=" ";
		}
		// If UID never appeared, it is added after the last item, for example "FLAGS (...) UID
		// 42".
		if (hadUID == false)
		{
			processFetchUID(result,"UID",messageInfo,firstBlank);
			hadUID = true;
		}
		return result.toString();
	}

	/**
	 * The label is the upper-cased command for RFC822 forms and "BODY" otherwise, so BODY.PEEK
	 * answers as BODY.
	 */
	private void processFetchBody(StringBuffer result, String cmd, ImapMessageInfo messageInfo, Vector subCommand, String firstBlank) throws Exception 
	{
		boolean setSeen = false;
		if (cmd.equalsIgnoreCase("BODY")) 
		{
			setSeen = true;
		}
		boolean rfc822 = cmd.toUpperCase().startsWith("RFC822");
		result.append(firstBlank+(rfc822 ? cmd.toUpperCase() : "BODY"));
		Object subCmd=null;
		if (subCommand != null) 
		{
			if (subCommand.size()>0) 
			{
				subCmd=subCommand.elementAt(0);
			}
		}
		// Only a following Vector counts as a section spec; a following String is left for
		// processCommand to treat as the next item.
		if (subCmd != null && subCmd instanceof Vector) 
		{
			subCommand.removeElementAt(0);
			Vector v=(Vector)subCmd;
			// Works on a clone so that reading the section parts leaves the caller's vector
			// unchanged.
			v = (Vector)v.clone();
			if (v.size() > 0) 
			{
				String bodyCmd=(String)v.elementAt(0);
				v.removeElementAt(0);
				if (bodyCmd.equalsIgnoreCase("HEADER.FIELDS") || bodyCmd.equalsIgnoreCase("HEADER.FIELDS.NOT")) 
				{
					result.append("["+bodyCmd+" ");
					boolean exclude = bodyCmd.equalsIgnoreCase("HEADER.FIELDS.NOT");
					// Expects the field-name list as the element right after HEADER.FIELDS; the
					// names are echoed back in the order requested.
					Vector headerFields=(Vector)v.elementAt(0);
					v.removeElementAt(0);
					StringBuffer sBufFields=new StringBuffer();
					if (headerFields != null) 
					{
						result.append("(");
						String blank="";
						int hLen=headerFields.size();
						for (int k=0;k<hLen;k++) 
						{
							String headerField=(String)headerFields.elementAt(k);
							result.append(blank+headerField);
							blank=" ";
							if (exclude) continue;
							Vector fieldValue=null;
							// The header table is keyed by upper-case names, and only the first
							// value of a repeated header is used.
							fieldValue=(Vector)messageInfo.getImapMessageObject().getHeader().get(headerField.toUpperCase());
							if (fieldValue != null && fieldValue.size() > 0) 
							{
								String s=(String)fieldValue.elementAt(0);
								s = decodeEncodeField(s);
								sBufFields.append(headerField+": "+s+"\r\n");
							} 
							else 
							{
								// A requested Date header that is absent is made from
								// messageInfo.getDate() in the "dd-MMM-yyyy HH:mm:ss ZZZZ"
								// pattern.
								if (headerField.equalsIgnoreCase("DATE")) 
								{
									SimpleDateFormat sdf=new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss ZZZZ", Locale.US);
									String dateString="";
									
									dateString+=sdf.format(messageInfo.getDate());
									dateString+="";
									sBufFields.append(headerField+": "+dateString+"\r\n");
								}
							}
						}
						// For HEADER.FIELDS.NOT, every stored header whose key matches no listed
						// name (case-insensitive) is written out, in Hashtable enumeration order.
						if (exclude) 
						{
							Hashtable headers = messageInfo.getImapMessageObject().getHeader();
							Enumeration enumeration = headers.keys();
							while (enumeration.hasMoreElements())
							{
								String key = enumeration.nextElement().toString();
								boolean listed = false;
								for (int k=0;k<hLen;k++) 
								{
									if (key.equalsIgnoreCase((String)headerFields.elementAt(k))) listed = true;
								}
								Vector value = (Vector)headers.get(key);
								if (listed == false && value != null && value.size() > 0) 
								{
									sBufFields.append(key+": "+decodeEncodeField((String)value.elementAt(0))+"\r\n");
								}
							}
						}
						result.append(")");
					}
					result.append("]");
					// The literal length adds 2 for the CRLF written after the fields; one line
					// "Subject: Hi\r\n" is 13 chars, so it is sent as {15}.
					result.append(" {"+(sBufFields.length()+2)+"}\r\n"+sBufFields.toString()+"\r\n");
				} 
				else if (bodyCmd.equalsIgnoreCase("HEADER")) 
				{
					// Brackets are written only in the BODY form, so RFC822.HEADER gives
					// "RFC822.HEADER {n}".
					if (rfc822 == false) result.append("[" + bodyCmd + "" + "");
					
					StringBuffer sBufFields = new StringBuffer();
					
					Hashtable headers = messageInfo.getImapMessageObject().getHeader();
					Enumeration enumeration = headers.keys();
					while (enumeration.hasMoreElements())
					{
						String key = enumeration.nextElement().toString();
						// Assumes each key has a non-empty value vector, since elementAt(0) is
						// read without a check.
						Vector value = (Vector)headers.get(key.toUpperCase());
						String headerLine = key + ": " + value.elementAt(0);
						sBufFields.append(headerLine + "\r\n");
					}
					if (rfc822 == false) result.append("]");
					result.append(" {"+(sBufFields.length()+2)+"}\r\n"+sBufFields.toString()+"\r\n");
				} 
				else if (bodyCmd.equalsIgnoreCase("MIME")) 
				{
					// MIME part headers are not returned
				} 
				else if (bodyCmd.equalsIgnoreCase("TEXT") || bodyCmd.equals("1")) 
				{
					// TEXT and section "1" both come from the mail object's best body part
					// content, not from the raw RFC message.
					ImapRoiMessageObject irmo = (ImapRoiMessageObject)messageInfo.getImapMessageObject();
					MailObjectClientBean mocb = irmo.getMailObject();
					MailDocumentObjectClientBean doc = mocb.getBestBodyPart();
					StringUtils su = new StringUtils();
					String text = su.streamToString(doc.getContentStream());
					// RFC822.TEXT gives " {n}" and BODY gives "[TEXT] {n}"; as above, n is the
					// text length plus 2.
					result.append((rfc822 ? " {" : "["+bodyCmd.toUpperCase()+"] {")+(text.length()+2)+"}\r\n");
					result.append(text+"\r\n");
				} 
				else 
				{
					// Any other section name fails the whole fetch with an exception whose message
					// is "BAD".
					throw new Exception("BAD");
				}
			} 
			else 
			{
				// An empty section vector, BODY[], returns the whole message.
				String wholeMessage=messageInfo.getImapMessageObject().getRFCMessage();					
				wholeMessage = prepareBody(wholeMessage);
				result.append("[] {"+(wholeMessage.length()+2)+"}\r\n");
				result.append(wholeMessage+"\r\n");
			}
		} 
		else 
		{
			// With no section vector, BODY gets "[]" and RFC822 gets a bare literal.
			String wholeMessage=messageInfo.getImapMessageObject().getRFCMessage();
			wholeMessage = prepareBody(wholeMessage);
			result.append((rfc822 ? " {" : "[] {")+(wholeMessage.length()+2)+"}\r\n");
			result.append(wholeMessage+"\r\n");
		}
	}

	/**
	 * Writes a single non-multipart TEXT structure whatever the message's real MIME tree is;
	 * subCommand is not read.
	 */
	private void processFetchBodyStructure(StringBuffer result, String cmd, ImapMessageInfo messageInfo, Vector subCommand, String firstBlank) throws Exception 
	{
		ImapRoiMessageObject irmo = (ImapRoiMessageObject)messageInfo.getImapMessageObject();
		MailObjectClientBean mocb = irmo.getMailObject();
		MailDocumentObjectClientBean doc = mocb.getBestBodyPart();
		String format = "PLAIN";
		// Any MIME type other than text/plain is reported with subtype HTML.
		if (doc.getFormat().getMimeType().equalsIgnoreCase("text/plain") == false) 
		{
			format = "HTML";
		}
		// Describes one ISO-8859-1 text part of the best body part's subtype, with its size and
		// line count.
		String text = new StringUtils().streamToString(doc.getContentStream());
		int lines = 0;
		// Counts newlines and adds one for a non-empty last line with no newline: "a\nb" gives 2
		// and "a\n" gives 1.
		for (int i=0;i<text.length();i++) if (text.charAt(i) == '\n') lines++;
		if (text.length() > 0 && text.endsWith("\n") == false) lines++;
		// The size field comes from getContentSize(), not from the length of the text just read.
		String s = "(\"TEXT\" \""+format+"\" (\"CHARSET\" \"ISO-8859-1\") NIL NIL \"8BIT\" "+doc.getContentSize()+" "+lines+")";

		result.append(firstBlank+cmd.toUpperCase()+" ("+s+")");
	}

	/**
	 * Walks a part tree recursively; only String content without a file name adds a TEXT entry,
	 * multiparts concatenate their children, and every other content kind adds nothing.
	 */
	private String dumpPart(Part p) throws Exception 
	{
		String s="";
		String fileName=p.getFileName();
		if (fileName == null) 
		{
			RFC2231Parser rfc2231Parser = new RFC2231Parser();
			fileName = rfc2231Parser.getAttachmentName(p);
		}
		Object o=null;
		try 
		{
			 o = p.getContent();
		} 
		catch (Throwable e) 
		{
		}
		// Content that cannot be read or is an image falls back to the raw input stream.
		if (o == null || o instanceof java.awt.Image) 
		{
			o = p.getInputStream();
		}
		if (o instanceof String) 
		{
			if (fileName == null || fileName.length()<=0) 
			{
				s = s + "(\"TEXT\" \"PLAIN\" (\"CHARSET\" \"US-ASCII\") NIL NIL \"7BIT\" "+p.getSize()+" "+1+")";
			}
		} 
		else 
		if (o instanceof Multipart) 
		{
			Multipart mp = (Multipart)o;
			int count=0;
			try 
			{
				count = mp.getCount();
			} 
			catch (Exception ex) 
			{
			}
			for (int i=0;i<count;i++) 
			{
				s=s+dumpPart(mp.getBodyPart(i));
			}
		} 
		else 
		if (o instanceof Message) 
		{
		} 
		else 
		if (o instanceof InputStream) 
		{
			InputStream is=(InputStream)o;
		} 
		else         
		if (o instanceof java.awt.Image) 
		{
			System.err.println("java.awt.Image");
		} 
		else 
		{
			System.err.println("Unbekanntes Object "+o.getClass().getName()+"\n"+"FileName = "+fileName);
		}
		return s;
	}

	/**
	 * Splits the message into lines and ends each one with CRLF, so "A\r\nB" becomes "A\r\nB\r\n"
	 * and empty input becomes "".
	 */
	private static String prepareBody(String s) throws Exception
	{
		s = s.replaceAll("\r\n", "\n");
		// Lower-case ISO-8859-1 Q markers and Cp1252 Q markers are both rewritten as the
		// ISO-8859-1 Q marker before any words are decoded.
		s = s.replaceAll("\\?iso-8859-1\\?q\\?", "?ISO-8859-1?Q?");
		s = s.replaceAll("\\?Cp1252\\?Q\\?", "?ISO-8859-1?Q?");
		StringUtils su = new StringUtils();
		BufferedReader br = new BufferedReader(new StringReader(s));
		StringBuffer result = new StringBuffer();
		while (true)
		{
			String line = br.readLine();
			if (line == null) break;
			// On a line containing ": =?" and "?=", the span from just after ": " through the last
			// "?=" is decoded and re-encoded by decodeEncodeField, and the rest of the line is
			// kept.
			if (line.indexOf(": =?") != -1 && line.indexOf("?=") != -1)
			{
				int startPos = line.indexOf(": =?");
				int endPos = line.lastIndexOf("?=");
				String mid = line.substring(startPos + 2, endPos + 2);
				System.err.println("Mid: " + mid);
				mid = decodeEncodeField(mid); 
				System.err.println("Mid2: " + mid);
				line = line.substring(0, startPos + 2) + mid + line.substring(endPos + 2);
				System.err.println("newline: " + line);
			}
			line = line.replaceAll("\n", "");
			result.append(line + "\r\n");
		}		
		return result.toString();
	}
	/**
	 * Decodes any encoded words, then encodes the text again as ISO-8859-1 Q. A literal '?' or '%'
	 * is hidden behind a placeholder while this happens and then written back as =3F or =25.
	 */
	private static String decodeEncodeField(String s) throws Exception
	{
		StringUtils stringUtils = new StringUtils();
		
		// Encoded-word markers are swapped for placeholders first, so the bare-'?' replacement
		// below hits only literal question marks.
		s = s.replaceAll("\\?Q\\?", "##QUESTQQUEST##");
		s = s.replaceAll("\\?q\\?", "##QUESTQQUEST##");
		s = s.replaceAll("\\?B\\?", "##QUESTBQUEST##");
		s = s.replaceAll("\\?b\\?", "##QUESTBQUEST##");

		s = s.replaceAll("=\\?", "##=QUEST##");
		s = s.replaceAll("\\?=", "##QUEST=##");

		s = s.replaceAll("\\?", "##QUEST##");
		s = s.replaceAll("\\%", "##PROZ##");
		
		s = s.replaceAll("##=QUEST##", "=?");
		s = s.replaceAll("##QUEST=##", "?=");
		
		s = s.replaceAll("##QUESTQQUEST##", "?Q?");
		s = s.replaceAll("##QUESTBQUEST##", "?B?");
		
		try
		{				
			// If decoding fails, the text is kept as it was and processing goes on.
			s = MimeUtility.decodeText(s);
		}
		catch (Exception e)
		{
			
		}
		
		// Double quotes are removed because callers place the result inside quoted strings.
		s = stringUtils.strReplace(s, "\"", "");
		
		s = stringUtils.strReplace(s, "\r", "");
		s = stringUtils.strReplace(s, "\n", "");
		
		s = MimeUtility.encodeText(s, "ISO-8859-1", "Q");

		s = s.replaceAll("##QUEST##", "=3F");
		s = s.replaceAll("##PROZ##", "=25");	
		
		// For example "Why?" becomes "Why=3F" because encodeText leaves pure ASCII as it is, and
		// it is then wrapped as "=?ISO-8859-1?Q?Why=3F?=".
		if ((s.indexOf("=3F") != -1 || s.indexOf("=25") != -1) && s.indexOf("=?") == -1)
		{
			s = "=?ISO-8859-1?Q?" + s+"?=";
		}
		
		s = s.replaceAll("\r", "");
		s = s.replaceAll("\n", "");
		
		s = stringUtils.strReplace(s,"\\", "");
		
		return s;
	}

	/**
	 * Writes the envelope fields in this order: date, subject, from, sender, reply-to, to, cc,
	 * bcc, in-reply-to, message-id; the last two are always NIL.
	 */
	private void processFetchEnvelope(StringBuffer result, String cmd, ImapMessageInfo messageInfo, String blank) throws Exception 
	{
		ImapMessageObject messageObject=messageInfo.getImapMessageObject();
		result.append(blank+"ENVELOPE (");
		String dateString=getSingleHeaderValue(messageObject,"DATE");
		// An existing Date header is quoted as it stands; a missing one is made from
		// messageInfo.getDate().
		if (dateString.equals("NIL")==false) 
			dateString="\""+dateString+"\"";
		else {
			SimpleDateFormat sdf=new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss ZZZZ", Locale.US);
			dateString="\""+sdf.format(messageInfo.getDate())+"\"";
		}
		result.append(dateString+" ");
		String subjectString=getSingleHeaderValue(messageObject,"SUBJECT");
		// "NIL" contains no '?' or '%' and is plain ASCII, so it comes back unchanged and stays
		// unquoted.
		subjectString = decodeEncodeField(subjectString);
		if (subjectString.equals("NIL")) {
			result.append(subjectString+" ");
		} else {
			result.append("\""+subjectString+"\" ");
		}
		Address[] address=messageObject.getFrom();
		
		String fromString=getAddressString(address);
		// The From list is used for sender and reply-to as well.
		result.append(fromString+" "+fromString+" "+fromString);
			
		try 
		{
			// If this throws, To is reported as NIL.
			address=messageObject.getRecipientsTo();
		} 
		catch (Exception e) 
		{
			address=null;
		}
		String toString=getAddressString(address);
		result.append(" "+toString);
		address=messageObject.getRecipientsCC();
		String ccString=getAddressString(address);
		result.append(" "+ccString);
		address=messageObject.getRecipientsBCC();
		String bccString=getAddressString(address);
		result.append(" "+bccString);
		result.append(" NIL");
		result.append(" NIL)");
		return;
	}

	/**
	 * Returns NIL for null; otherwise returns a parenthesised list of (personal NIL mailbox
	 * domain) entries. Each address must be an InternetAddress.
	 */
	private String getAddressString(Address[] address) throws Exception 
	{
		StringBuffer fromBuffer=new StringBuffer();
		StringUtils stringUtils = new StringUtils();
		if (address != null) 
		{
			fromBuffer.append("(");
			int len=address.length;
			String blank="";
			for (int i=0;i<len;i++) 
			{
				InternetAddress ia=(InternetAddress)address[i];
				String personal = ia.getPersonal();
				String mailAddress=ia.getAddress();
				personal=personal==null?"NIL":personal;
				String mailboxName=mailAddress;
				String domain="";
				if (mailAddress.indexOf("@") != -1) {
					mailboxName=mailAddress.substring(0,mailAddress.indexOf("@"));
					domain=mailAddress.substring(mailAddress.indexOf("@")+1);
				}

				// Quotes and backslashes are removed because both parts are written inside quoted
				// strings.
				mailboxName = stringUtils.strReplace(mailboxName, "\"", "");
				domain      = stringUtils.strReplace(domain, "\"", "");
				mailboxName = stringUtils.strReplace(mailboxName, "\\", "");
				domain      = stringUtils.strReplace(domain, "\\", "");
				
				if (personal.equals("NIL") == false)
				{
					personal = decodeEncodeField(personal);
					personal="\""+personal+"\"";
				}
							
				fromBuffer.append(blank+"("+personal+" NIL \""+mailboxName+"\" \""+domain+"\")");
				blank=" ";
			}
			fromBuffer.append(")");
		} 
		else 
		{
			fromBuffer.append("NIL");
		}
		return fromBuffer.toString();
	}

	private void processFetchFlags(StringBuffer result, String cmd, ImapMessageInfo messageInfo, String blank) throws Exception 
	{
		result.append(blank+"FLAGS ("+messageInfo.getFlags()+")");
	}

	/**
	 * The date written always comes from messageInfo.getDate(); the Date header lookup only
	 * chooses which branch formats it.
	 */
	private void processFetchInternalDate(StringBuffer result, String cmd, ImapMessageInfo messageInfo,	String blank) throws Exception 
	{
		ImapMessageObject messageObject=messageInfo.getImapMessageObject();
		String dateString=getSingleHeaderValue(messageObject,"DATE");
		if (dateString.equals("NIL")==false) 
			result.append(blank+"INTERNALDATE \""+new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss ZZZZ", Locale.US).format(messageInfo.getDate())+"\"");
		else {
			SimpleDateFormat sdf=new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss ZZZZ", Locale.US);
			result.append(blank+"INTERNALDATE \""+sdf.format(messageInfo.getDate())+"\"");
		}
	}

	private void processFetchRFC822Size(StringBuffer result, String cmd, ImapMessageInfo messageInfo, String blank) throws Exception 
	{
		ImapMessageObject messageObject=messageInfo.getImapMessageObject();
		String rfcSize=""+messageObject.getSize();
		result.append(blank+"RFC822.SIZE "+rfcSize);
	}

	private void processFetchUID(StringBuffer result, String cmd, ImapMessageInfo messageInfo, String blank) throws Exception 
	{
		result.append(blank+"UID "+messageInfo.getUniqueId()+"");
	}

	/**
	 * Returns the first value of the upper-cased header, or "NIL" when the header is absent or the
	 * lookup throws.
	 */
	private String getSingleHeaderValue(ImapMessageObject messageObject, String field) 
	{
		String sRet="NIL";
		Vector values=null;
		try 
		{
			values=(Vector)messageObject.getHeader().get(field.toUpperCase());
		} 
		catch (Exception ex) 
		{
		}
		if (values != null) 
		{
			sRet=values.elementAt(0).toString();
		}
		return sRet;
	}

	/**
	 * Reads the element at commandPosition and moves it forward without removing anything, unlike
	 * the removal-based loop in processCommand.
	 */
	private Object nextCommand(Vector imapCommand) 
	{
		Object nextCommand=imapCommand.elementAt(commandPosition);
		commandPosition++;
		return nextCommand;
	}
}
