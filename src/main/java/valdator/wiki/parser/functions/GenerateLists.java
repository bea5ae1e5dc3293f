/*
 * Converts a matched block of wiki list lines into nested list markup whose tags all come from
 * templateProps. The leading indentation of each line sets its depth, and a deeper or shallower
 * line opens or closes lists. Three parallel stacks hold, for each open level, the list's close
 * tag, whether the list is ordered, and the close tag of its pending item. Whatever is still open
 * is closed after the last line, and the whole result sits between a paragraph close and a
 * paragraph open.
 */
package valdator.wiki.parser.functions;

import valdator.commons.string.StringUtils;
import valdator.wiki.parser.common.WikiPropertiesInterface;

import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;

public class GenerateLists implements ParserFunctionInterface {

    // dummy
    private WikiPropertiesInterface templateProps = null;

    private WikiPropertiesInterface styleProps = null;

    public GenerateLists(WikiPropertiesInterface templateProps, WikiPropertiesInterface styleProps) {
        this.templateProps = templateProps;
        this.styleProps = styleProps;
    }

    public String doFunction(String s, Matcher matcher) {

        StringBuffer resultList = new StringBuffer();

        StringUtils stringUtils = new StringUtils();

        String list = matcher.group(0);
        list = stringUtils.strReplace(list, "\r", "");

        // StringTokenizer skips empty tokens, so blank lines inside the block are ignored.
        StringTokenizer stt = new StringTokenizer(list, "\n");

        int indent = 0;

        Vector listStack = new Vector();
        Vector listStackOrdered = new Vector();
        Vector itemStack = new Vector();

        resultList.append(this.templateProps.getProperty("valdator.wiki.CloseParagraph"));

        while (stt.hasMoreElements()) {
            String line = (String) stt.nextElement();

            String trimLine = line.trim();

            // calc the actual level of indentation
            int lineLen = line.length();
            int actIndent = 0;
            for (int i = 0; i < lineLen; i++) {
                char c = line.charAt(i);
                // parseList takes a tab as list indentation too; it counts as two spaces
                if (c == '\t') {
                    actIndent += 2;
                    continue;
                }
                if (c != ' ') {
                    break;
                }
                actIndent++;
            }
            // Example: three spaces give 3/2 = 1 level, a tab plus one space gives (2+1)/2 = 1,
            // and four spaces give 2.
            actIndent = actIndent / 2;

            // A jump of several levels opens one list per level, and the current line's marker
            // sets the type of each: "*" opens unordered lists, anything else ordered ones.
            while (actIndent > indent) {
                // first entry

                String startTag = null;

                if (trimLine.startsWith("*")) {
                    // unordered List
                    listStack.add(this.templateProps.getProperty("valdator.wiki.UnorderedListsEndTag"));
                    // The empty placeholder keeps itemStack as tall as listStack; the item step
                    // below pops it and pushes the real item close tag.
                    itemStack.add("");
                    startTag = this.templateProps.getProperty("valdator.wiki.UnorderedListsStartTag");
                    listStackOrdered.addElement("false");
                }
                else {
                    // ordered List
                    listStack.add(this.templateProps.getProperty("valdator.wiki.OrderedListsEndTag"));
                    itemStack.add("");
                    startTag = this.templateProps.getProperty("valdator.wiki.OrderedListsStartTag");
                    listStackOrdered.addElement("true");
                }
                resultList.append(startTag);

                indent++;
            }
            if (actIndent < indent) {
                // less indented

                int len = indent - actIndent;

                // Each level that is left closes its pending item and then its list, innermost
                // first; the parent's item stays open so the item step below can close it.
                for (int i = 0; i < len; i++) {

                    resultList.append("" + itemStack.elementAt(itemStack.size() - 1) + "");
                    resultList.append("" + listStack.elementAt(listStack.size() - 1) + "");
                    itemStack.removeElementAt(itemStack.size() - 1);
                    listStack.removeElementAt(listStack.size() - 1);
                    listStackOrdered.removeElementAt(listStackOrdered.size() - 1);
                }
                indent = actIndent;
            }

            // Item

            if (itemStack.size() > 0) {
                // Closes the previous item at this level before the new one starts; right after a
                // level was opened, this emits only the empty placeholder.
                resultList.append("" + itemStack.elementAt(itemStack.size() - 1) + "");
                itemStack.removeElementAt(itemStack.size() - 1);
            }

            // The type comes from the innermost open list, so a line whose marker differs from the
            // one that opened its level keeps that level's type. The lines must be indented at
            // least two spaces, because at depth 0 the stack is empty and elementAt(-1) throws.
            boolean ordered = (new Boolean((String) listStackOrdered.elementAt(listStackOrdered.size() - 1))).booleanValue();

            if (ordered) {
                // substring(2) drops the marker and the space after it; a line shorter than two
                // characters throws StringIndexOutOfBoundsException.
                resultList.append(this.templateProps.getProperty("valdator.wiki.ListItemStartTagOrdered") + trimLine.substring(2));
                itemStack.add(this.templateProps.getProperty("valdator.wiki.ListItemEndTagOrdered"));
            }
            else {
                // An unordered line such as "* " trims to "*", so it adds no item and pushes no
                // close tag.
                if (trimLine.length() > 2) {
                    resultList.append(this.templateProps.getProperty("valdator.wiki.ListItemStartTagUnordered") + trimLine.substring(2));
                    itemStack.add(this.templateProps.getProperty("valdator.wiki.ListItemEndTagUnordered"));
                }
            }

        }

        // end remaining lists

        while (listStack.size() > 0) {
            // Each remaining level closes its pending item before its list.
            if (itemStack.size() > 0) {
                resultList.append("" + itemStack.elementAt(itemStack.size() - 1) + "");
                itemStack.removeElementAt(itemStack.size() - 1);
            }

            resultList.append("" + listStack.elementAt(listStack.size() - 1) + "");
            listStack.removeElementAt(listStack.size() - 1);
        }

        resultList.append(this.templateProps.getProperty("valdator.wiki.OpenParagraph"));

        return resultList.toString();
    }
}
