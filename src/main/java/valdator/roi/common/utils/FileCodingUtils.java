package valdator.roi.common.utils;

/**
 * Codes object names for use as file names.
 */
public class FileCodingUtils {

	private static final String RESERVED = "%\\/:*?\"<>|";

	/**
	 * the name with each character a file name may not hold (and '%') written as %XX; null for null
	 */
	public String encodeName(String name) {
		if (name == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		for (char c : name.toCharArray()) {
			sb.append(RESERVED.indexOf(c) < 0 ? String.valueOf(c) : String.format("%%%02X", (int) c));
		}
		return sb.toString();
	}
}
