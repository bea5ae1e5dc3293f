/*
 * Contract shared by the parser functions: build the replacement text for one regex match.
 */
package valdator.wiki.parser.functions;

import java.util.regex.Matcher;

public interface ParserFunctionInterface {

    public String doFunction(String s, Matcher matcher);
}
