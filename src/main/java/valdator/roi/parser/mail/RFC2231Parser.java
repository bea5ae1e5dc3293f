package valdator.roi.parser.mail;

import java.io.ByteArrayOutputStream;

import javax.mail.Part;
import javax.mail.internet.MimeUtility;
import javax.mail.internet.ParameterList;

/**
 * Reads the attachment name of a MIME part from the filename parameter of its Content-Disposition or
 * the name parameter of its Content-Type, joining RFC 2231 segments (name*0*, name*1, ...) and
 * decoding their charset'language'%XX form, which JavaMail 1.4 leaves as it is.
 */
public class RFC2231Parser {

	public RFC2231Parser() {
	}

	/**
	 * the decoded name, null when the part names none
	 */
	public String getAttachmentName(Part part) throws Exception {
		String name = getParameter(part.getHeader("Content-Disposition"), "filename");
		return (name != null) ? name : getParameter(part.getHeader("Content-Type"), "name");
	}

	private String getParameter(String[] header, String name) throws Exception {
		int start = (header == null) ? -1 : header[0].indexOf(';');
		if (start < 0) {
			return null;
		}
		ParameterList parameters = new ParameterList(header[0].substring(start));
		if (parameters.get(name) != null) {
			return MimeUtility.decodeText(parameters.get(name));
		}
		String charset = "US-ASCII";
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		boolean single = parameters.get(name + "*") != null;
		for (int i = 0; i == 0 || !single; i++) {
			String key = single ? name : name + "*" + i;
			String encoded = parameters.get(key + "*");
			if (encoded == null) {
				String plain = parameters.get(key);
				if (plain == null) {
					break;
				}
				bytes.write(plain.getBytes("ISO-8859-1"));
				continue;
			}
			if (i == 0) {
				charset = encoded.substring(0, encoded.indexOf('\''));
				encoded = encoded.substring(encoded.indexOf('\'', charset.length() + 1) + 1);
			}
			for (int k = 0; k < encoded.length(); k++) {
				boolean escaped = encoded.charAt(k) == '%';
				bytes.write(escaped ? Integer.parseInt(encoded.substring(k + 1, k + 3), 16) : encoded.charAt(k));
				k += escaped ? 2 : 0;
			}
		}
		return (bytes.size() == 0) ? null : bytes.toString(MimeUtility.javaCharset(charset));
	}
}
