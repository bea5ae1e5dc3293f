package valdator.wiki.parser.functions;

import valdator.wiki.parser.common.WikiPropertiesInterface;

import java.util.Hashtable;
import java.util.regex.Matcher;

public class CutAndSave implements ParserFunctionInterface {

    private Hashtable saveTable = null;
    private int number = 0;
    
    //dummy
    private WikiPropertiesInterface templateProps = null;
    private WikiPropertiesInterface styleProps = null;

    public CutAndSave(Hashtable saveTable, WikiPropertiesInterface templateProps, WikiPropertiesInterface styleProps) {
        this.saveTable = saveTable;
        this.number = 1;
        this.templateProps = templateProps;
        this.styleProps = styleProps;
    }

    public CutAndSave(Hashtable saveTable, int number, WikiPropertiesInterface templateProps, WikiPropertiesInterface styleProps) {
        this.saveTable = saveTable;
        this.number = number;
        this.templateProps = templateProps;
        this.styleProps = styleProps;
    }

    /**
     * inserts the group at the defined position into the template, saves the result under a key
     * derived from the table size and returns a restore marker for that key
     * 
     * @param s
     * @param matcher
     */
    public String doFunction(String s, Matcher matcher) {
        String grp = matcher.group(number);

        String key = "$$REPL_" + saveTable.size();

        s = s.replaceFirst("\\$1", Matcher.quoteReplacement(grp));

        saveTable.put(key, s);

        return "<RestoreCat>" + key + "</RestoreCat>";

    }
}
