/*
 * Replaces both occurrences of "dfentbox" in a fixed string with "DFENTBOX" through
 * StringUtils.strReplace, then prints the original and the result on standard output. In
 * "ddfentboxx" the match has extra letters on both sides.
 */
package valdator.commons.tests.string;

import valdator.commons.string.StringUtils;

public class TestStringUtils {
    public void testStrReplace() {
        String orgString = "XXdfedAAdfentboxIIdgdfgIIddfentboxx";

        StringUtils su = new StringUtils();

        String newString = su.strReplace(orgString, "dfentbox", "DFENTBOX");

        System.out.println("Test su.strReplace():");

        System.out.println(" old = " + orgString);

        System.out.println(" new = " + newString);
    }

    public static void main(String[] args) {
        TestStringUtils testSU = new TestStringUtils();

        testSU.testStrReplace();
    }
}
