package valdator.commons.string;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Base64;

/**
 * String helpers. Streams and strings are converted as ISO-8859-1, one char per byte, so a
 * string read from a stream has the stream's byte length and writes back the same bytes.
 */
public class StringUtils {

	private static final String DEFAULT_CHARSET = "ISO-8859-1";

	private static final String HEX = "0123456789ABCDEF";

	/**
	 * characters that replaceHtmlChars turns into entities; '&' comes first so that the
	 * entities themselves are not replaced again. '<' and '>' stay as they are.
	 */
	private static final String[][] HTML_CHARS = { { "&", "&amp;" }, { "\"", "&quot;" },
			{ "\u00e4", "&auml;" }, { "\u00f6", "&ouml;" }, { "\u00fc", "&uuml;" },
			{ "\u00c4", "&Auml;" }, { "\u00d6", "&Ouml;" }, { "\u00dc", "&Uuml;" },
			{ "\u00df", "&szlig;" }, { "\u20ac", "&euro;" } };

	public StringUtils() {
	}

	public static byte[] hexToByte(String hex) {
		byte[] b = new byte[hex.length() / 2];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return b;
	}

	public String toHexString(byte[] b) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < b.length; i++) {
			sb.append(HEX.charAt((b[i] >> 4) & 0x0f)).append(HEX.charAt(b[i] & 0x0f));
		}
		return sb.toString();
	}

	/**
	 * removes every leading character of s that occurs in chars
	 */
	public String strTrimLeft(String s, String chars) {
		int start = 0;
		while (start < s.length() && chars.indexOf(s.charAt(start)) != -1) {
			start++;
		}
		return s.substring(start);
	}

	/**
	 * removes every trailing character of s that occurs in chars
	 */
	public String strTrimRight(String s, String chars) {
		int end = s.length();
		while (end > 0 && chars.indexOf(s.charAt(end - 1)) != -1) {
			end--;
		}
		return s.substring(0, end);
	}

	public String strTrim(String s, String chars) {
		return strTrimRight(strTrimLeft(s, chars), chars);
	}

	/**
	 * replaces every occurrence of find, from left to right; the inserted text is not searched
	 * again
	 */
	public String strReplace(String s, String find, String replace) {
		if (s == null || find == null || find.length() == 0) {
			return s;
		}
		StringBuffer sb = new StringBuffer();
		int last = 0;
		int pos;
		while ((pos = s.indexOf(find, last)) != -1) {
			sb.append(s, last, pos).append(replace);
			last = pos + find.length();
		}
		return sb.append(s.substring(last)).toString();
	}

	public String streamToString(InputStream is) {
		return streamToString(is, DEFAULT_CHARSET);
	}

	public String streamToString(InputStream is, String charset) {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int read;
			while ((read = is.read(buffer)) != -1) {
				bos.write(buffer, 0, read);
			}
			return bos.toString(charset);
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
	}

	public InputStream stringToStream(String s) {
		try {
			return new ByteArrayInputStream(s.getBytes(DEFAULT_CHARSET));
		} catch (java.io.UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * returns the text between the n-th (1-based) occurrence of start and the next end after
	 * it, both markers excluded; null when there is no such piece
	 */
	public String getStringFrommTrenner(String s, String start, String end, int n) {
		int pos = -start.length();
		for (int i = 0; i < n; i++) {
			pos = s.indexOf(start, pos + start.length());
			if (pos == -1) {
				return null;
			}
		}
		int from = pos + start.length();
		int to = s.indexOf(end, from);
		if (to == -1) {
			return null;
		}
		return s.substring(from, to);
	}

	/**
	 * returns the n-th (1-based) field of s, fields separated by sep; null when s has fewer
	 */
	public String getStringFromPos(String s, String sep, int n) {
		ArrayList fields = tokenizer(s, sep);
		return (n < 1 || n > fields.size()) ? null : (String) fields.get(n - 1);
	}

	/**
	 * splits s at every occurrence of the (multi-character) delimiter; empty fields are kept
	 */
	public ArrayList<String> tokenizer(String s, String delim) {
		ArrayList<String> tokens = new ArrayList<String>();
		int last = 0;
		int pos;
		while ((pos = s.indexOf(delim, last)) != -1) {
			tokens.add(s.substring(last, pos));
			last = pos + delim.length();
		}
		tokens.add(s.substring(last));
		return tokens;
	}

	public String encodeToBase64(String s) {
		try {
			return Base64.getEncoder().encodeToString(s.getBytes(DEFAULT_CHARSET));
		} catch (java.io.UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	public void encodeToBase64(InputStream in, OutputStream out) throws java.io.IOException {
		OutputStream enc = Base64.getMimeEncoder().wrap(out);
		in.transferTo(enc);
		enc.close();
	}

	public void decodeFromBase64(InputStream in, OutputStream out) throws java.io.IOException {
		Base64.getMimeDecoder().wrap(in).transferTo(out);
		out.flush();
	}

	public String exceptionToString(Throwable e) {
		StringWriter sw = new StringWriter();
		e.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}

	/**
	 * turns &amp;, quotes, umlauts and the euro sign into HTML entities; '<' and '>' are left
	 * alone
	 */
	public String replaceHtmlChars(String s) {
		for (int i = 0; i < HTML_CHARS.length; i++) {
			s = strReplace(s, HTML_CHARS[i][0], HTML_CHARS[i][1]);
		}
		return s;
	}

	/**
	 * the reverse of replaceHtmlChars
	 */
	public String deReplaceHtmlChars(String s) {
		for (int i = HTML_CHARS.length - 1; i >= 0; i--) {
			s = strReplace(s, HTML_CHARS[i][1], HTML_CHARS[i][0]);
		}
		return s;
	}
}
