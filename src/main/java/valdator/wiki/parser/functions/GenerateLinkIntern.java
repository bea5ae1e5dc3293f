/*
 * Internal-link parser function whose replacement templates and the index of the capture group to
 * normalize are set through setters before doFunction runs.
 */
package valdator.wiki.parser.functions;

import java.util.regex.Matcher;

public abstract class GenerateLinkIntern implements ParserFunctionInterface {

    public abstract String doFunction(String s, Matcher matcher);

    public abstract void setReplaceNormal(String s);

    public abstract void setReplaceMissing(String s);

    public abstract void setNormalizeParameter(int normalizeParameter);

}
