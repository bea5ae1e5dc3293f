/*
 * Prints what StringUtils trimming does to a single space, and what strReplace does with
 * overlapping patterns such as "AA" in "AAA", so the results can be checked by eye.
 */
package valdator.commons.tests.string;

import valdator.commons.string.StringUtils;

public class TestStrTrim {
	public static void main(String[] args) {
		StringUtils su = new StringUtils();
		
		String s = " ";
		s = su.strTrimRight(s," ");
		System.err.println("s:'"+s+"'");
		
		s = " ";
		s = su.strTrimLeft(s," ");
		System.err.println("s:'"+s+"'");
		
		s = " ";
		s = su.strTrimRight(su.strTrimLeft(s," ")," ");
		
		s = "--$$$$SA$$$$--";
		s = su.strReplace(s,"$$SA$$","S1");
		System.err.println(s);
		
		s = "AAA";
		s = su.strReplace(s,"AA","AB");
		System.err.println(s);
	}
}
