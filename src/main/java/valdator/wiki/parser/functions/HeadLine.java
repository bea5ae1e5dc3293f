/*
 * Turns a heading match into markup and records a table-of-contents entry for it in the shared
 * headers vector. Group 2 holds the run of equals signs, and group 3 holds the heading text. The
 * size of headers before the call numbers the heading in both the content start and the entry.
 * When headers already holds more than one entry, the HeadLineContentEnd template is emitted ahead
 * of the new heading.
 */
package valdator.wiki.parser.functions;

import valdator.commons.string.StringUtils;
import valdator.wiki.parser.common.WikiPropertiesInterface;

import java.util.Vector;
import java.util.regex.Matcher;

public class HeadLine implements ParserFunctionInterface {

    private Vector headers = null;

    private WikiPropertiesInterface templateProps = null;

    private WikiPropertiesInterface styleProps = null;

    public HeadLine(Vector headers, WikiPropertiesInterface templateProps, WikiPropertiesInterface styleProps) {
        this.headers = headers;
        this.templateProps = templateProps;
        this.styleProps = styleProps;
    }

    public String doFunction(String s, Matcher matcher) {
        StringUtils stringUtils = new StringUtils();

        // Example: six equals signs yield level 1 below, and two yield level 5.
        String equals = matcher.group(2);

        // fewer equals signs mean a lower heading level
        int count = 7 - equals.length();

        String ret = "";
        if (headers.size() > 1) {
            ret = this.templateProps.getProperty("valdator.wiki.HeadLineContentEnd");
        }

        String hlContentStart = this.templateProps.getProperty("valdator.wiki.HeadLineContentStart");
        hlContentStart = stringUtils.strReplace(hlContentStart, "$1", "" + count);
        hlContentStart = stringUtils.strReplace(hlContentStart, "$2", "" + matcher.group(3));
        hlContentStart = stringUtils.strReplace(hlContentStart, "$3", "" + headers.size());

        ret += hlContentStart;

        String toc = this.templateProps.getProperty("valdator.wiki.TocHeadLineItem");
        toc = stringUtils.strReplace(toc, "$1", "" + count);
        toc = stringUtils.strReplace(toc, "$2", "" + matcher.group(3));
        toc = stringUtils.strReplace(toc, "$3", "" + headers.size());

        // The entry is added only after both templates are filled, so the content start and the
        // entry of one heading share a number, and the next heading sees a size one higher.
        headers.addElement(toc);

        return ret;
    }
}
