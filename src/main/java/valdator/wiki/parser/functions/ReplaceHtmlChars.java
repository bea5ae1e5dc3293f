/*
 * Escapes the capture group at pos for HTML display and puts it in place of the first "$1" in the
 * given string; quoteReplacement keeps any '$' and '\' in the group literal.
 */
package valdator.wiki.parser.functions;

import valdator.wiki.parser.common.WikiPropertiesInterface;

import java.util.regex.Matcher;

public class ReplaceHtmlChars implements ParserFunctionInterface {

    // dummy
    private WikiPropertiesInterface templateProps = null;

    private WikiPropertiesInterface styleProps = null;

    private int pos = 1;

    public ReplaceHtmlChars(WikiPropertiesInterface templateProps, WikiPropertiesInterface styleProps) {
        this.templateProps = templateProps;
        this.styleProps = styleProps;
    }

    public String doFunction(String s, Matcher matcher) {
        String grp = matcher.group(pos);

        grp = grp.replaceAll("\\<", "&lt;");
        grp = grp.replaceAll("\\>", "&gt;");
        // Tabs become two non-breaking spaces before the general whitespace step runs, which would
        // otherwise turn each tab into a single one.
        grp = grp.replaceAll("\t", "&nbsp;&nbsp;");
        grp = grp.replaceAll("[ \t\\f]", "&nbsp;");
        grp = grp.replaceAll("\\\\", "&#92;");

        s = s.replaceFirst("\\$1", Matcher.quoteReplacement(grp));

        return s;

    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
