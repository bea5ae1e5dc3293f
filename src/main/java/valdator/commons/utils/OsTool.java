package valdator.commons.utils;

/**
 * Names the operating system: "WINDOWS", "MAC", or else "LINUX" (never null).
 */
public class OsTool {

	public static String getOs() {
		String osname = System.getProperty("os.name", "");
		if (osname.startsWith("Windows")) {
			return "WINDOWS";
		}
		if (osname.startsWith("Mac")) {
			return "MAC";
		}
		return "LINUX";
	}
}
