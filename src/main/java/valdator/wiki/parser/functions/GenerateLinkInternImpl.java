/*
 * Builds internal-link markup from the replaceNormal template rather than from the string passed
 * in, which it discards. It removes "$ID" and then puts each capture group in place of its "$i"
 * placeholder. The group at normalizeParameter is rewritten first, so that only letters, digits
 * and colons remain and every other character becomes an underscore, unless the link starts with
 * "ngfs". doFunction reads replaceNormal, which stays null until setReplaceNormal is called.
 */
package valdator.wiki.parser.functions;

import valdator.commons.string.StringUtils;
import valdator.wiki.parser.common.WikiPropertiesInterface;

import java.util.regex.Matcher;

public class GenerateLinkInternImpl extends GenerateLinkIntern {

    // dummy
    private WikiPropertiesInterface templateProps = null;

    private WikiPropertiesInterface styleProps = null;

    // template
    private String replaceNormal = null;

    private String replaceMissing = null;

    /**
     * Index of the capture group that gets normalized; it is 2 unless setNormalizeParameter
     * changes it.
     */
    private int normalizeParameter = 2;

    public GenerateLinkInternImpl(WikiPropertiesInterface templateProps, WikiPropertiesInterface styleProps) {
        this.templateProps = templateProps;
        this.styleProps = styleProps;
    }

    public String doFunction(String s, Matcher matcher) {

        String link = matcher.group(normalizeParameter);

        System.err.println("LINK: " + link);

        s = replaceNormal;

        StringUtils stringUtils = new StringUtils();

        s = stringUtils.strReplace(s, "$ID", "");

        for (int i = 1; i < 10; i++) {
            String val = null;
            try {
                val = matcher.group(i);
                // Example: "Main Page/Sub" becomes "Main_Page_Sub", while colons survive, so
                // "ns:Page 1" becomes "ns:Page_1".
                if ((normalizeParameter == i) && !link.startsWith("ngfs")) {
                    val = val.replaceAll("[^a-zA-Z0-9\\:]", "_");
                }
            } catch (Exception e) {
                // The pattern has no group at this index, so substitution ends here.
                break;
            }

            if (val != null) {
                s = stringUtils.strReplace(s, "$" + i, val);
            }

        }

        return s;
    }

    /*
     * (non-Javadoc)
     * 
     * @see valdator.wiki.parser.functions.GenerateLinkIntern#setReplaceNormal(java.lang.String)
     */
    public void setReplaceNormal(String s) {
        this.replaceNormal = s;
    }

    /*
     * (non-Javadoc)
     * 
     * @see valdator.wiki.parser.functions.GenerateLinkIntern#setReplaceMissing(java.lang.String)
     */
    public void setReplaceMissing(String s) {
        this.replaceMissing = s;
    }

    /*
     * (non-Javadoc)
     * 
     * @see valdator.wiki.parser.functions.GenerateLinkIntern#setNormalizeParameter(int)
     */
    public void setNormalizeParameter(int normalizeParameter) {
        this.normalizeParameter = normalizeParameter;
    }
}
