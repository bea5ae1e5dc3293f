/*
 * Turns an image match into markup: the string s is the template, and the match's second capture
 * group, the link, is substituted for "$1" through StringUtils.strReplace.
 */
package valdator.wiki.parser.functions;

import valdator.commons.string.StringUtils;
import valdator.wiki.parser.common.WikiPropertiesInterface;

import java.util.regex.Matcher;

public class GenerateImage implements ParserFunctionInterface {

    // dummy
    private WikiPropertiesInterface templateProps = null;

    private WikiPropertiesInterface styleProps = null;

    public GenerateImage(WikiPropertiesInterface templateProps, WikiPropertiesInterface styleProps) {
        this.templateProps = templateProps;
        this.styleProps = styleProps;
    }

    /**
     * The pattern must have at least three groups; with fewer, group(3) throws
     * IndexOutOfBoundsException before any output is built.
     */
    public String doFunction(String s, Matcher matcher) {
        String left = matcher.group(1);
        String link = matcher.group(2);
        String right = matcher.group(3);

        System.err.println("left: " + left + ".");
        System.err.println("link: " + link + ".");
        System.err.println("right: " + right + ".");

        StringUtils stringUtils = new StringUtils();
        return stringUtils.strReplace(s, "$1", link);

    }
}
