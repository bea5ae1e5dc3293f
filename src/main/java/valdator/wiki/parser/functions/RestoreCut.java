/*
 * Undoes a CutAndSave cut: the match's first group is a key such as "$$REPL_0", and the text
 * stored under that key in the shared saveTable is returned in place of the marker.
 */
package valdator.wiki.parser.functions;

import valdator.wiki.parser.common.WikiPropertiesInterface;

import java.util.Hashtable;
import java.util.regex.Matcher;

public class RestoreCut implements ParserFunctionInterface {

    private Hashtable saveTable = null;

    // dummy
    private WikiPropertiesInterface templateProps = null;

    private WikiPropertiesInterface styleProps = null;

    public RestoreCut(Hashtable saveTable, WikiPropertiesInterface templateProps, WikiPropertiesInterface styleProps) {
        this.saveTable = saveTable;
        this.templateProps = templateProps;
        this.styleProps = styleProps;
    }

    /**
     * returns the text saved by CutAndSave under the matched key
     * 
     * @param s
     * @param matcher
     */

    public String doFunction(String s, Matcher matcher) {
        String key = matcher.group(1);
        // An unknown key yields null from the Hashtable.
        return (String) saveTable.get(key);

    }
}
