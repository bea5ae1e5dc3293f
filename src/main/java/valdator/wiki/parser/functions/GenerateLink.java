/*
 * Fills a link template from a regex match by substituting each non-null capture group i, from 1
 * to 9, for the placeholder "$i" in the given string.
 */
package valdator.wiki.parser.functions;

import valdator.commons.string.StringUtils;
import valdator.wiki.parser.common.WikiPropertiesInterface;

import java.util.regex.Matcher;

public class GenerateLink implements ParserFunctionInterface {

    // dummy
    private WikiPropertiesInterface templateProps = null;

    private WikiPropertiesInterface styleProps = null;

    public GenerateLink(WikiPropertiesInterface templateProps, WikiPropertiesInterface styleProps) {
        this.templateProps = templateProps;
        this.styleProps = styleProps;
    }

    public String doFunction(String s, Matcher matcher) {
        StringUtils stringUtils = new StringUtils();

        // Stops at the first group index the pattern lacks, because group(i) throws there; an
        // optional group that took no part in the match returns null and leaves its placeholder
        // untouched.
        for (int i = 1; i < 10; i++) {
            String val = null;
            try {
                val = matcher.group(i);
            } catch (Exception e) {
                break;
            }

            if (val != null) {
                s = stringUtils.strReplace(s, "$" + i, val);
            }

        }

        return s;

    }
}
