package valdator.commons.file;

import java.io.File;
import java.util.regex.Pattern;

/**
 * Matches file names against a wildcard pattern: '*' stands for any run of characters, '?' for
 * one character.
 */
public class WildcardFilterUtils {

	private Pattern pattern;

	public WildcardFilterUtils(String wildcard) {
		StringBuffer regex = new StringBuffer();
		for (int i = 0; i < wildcard.length(); i++) {
			char c = wildcard.charAt(i);
			if (c == '*') {
				regex.append(".*");
			} else if (c == '?') {
				regex.append('.');
			} else {
				regex.append(Pattern.quote(String.valueOf(c)));
			}
		}
		pattern = Pattern.compile(regex.toString());
	}

	public boolean matches(File file) {
		return pattern.matcher(file.getName()).matches();
	}
}
