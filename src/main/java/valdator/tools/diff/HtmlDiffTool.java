package valdator.tools.diff;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Compares two HTML pages word by word: the new page comes back with the words it added in
 * &lt;ins class="diffadd"&gt; and the words of the old page it lost in &lt;del class="diffdel"&gt;.
 * Tags are kept as the new page has them.
 */
public class HtmlDiffTool
{
  private static final Pattern TOKEN = Pattern.compile("<[^>]*>|[^<\\s]+|\\s+");

  /**
   * The new page with the differences to the old one marked.
   */
  public String diffString(String oldHtml, String newHtml)
  {
    String[] a = tokens(oldHtml);
    String[] b = tokens(newHtml);
    int[][] lcs = new int[a.length + 1][b.length + 1];
    for (int i = a.length - 1; i >= 0; i--)
    {
      for (int j = b.length - 1; j >= 0; j--)
      {
        lcs[i][j] = a[i].equals(b[j]) ? lcs[i + 1][j + 1] + 1 : Math.max(lcs[i + 1][j], lcs[i][j + 1]);
      }
    }
    StringBuilder sb = new StringBuilder();
    int i = 0;
    int j = 0;
    while (i < a.length || j < b.length)
    {
      if (i < a.length && j < b.length && a[i].equals(b[j]))
      {
        sb.append(b[j]);
        i++;
        j++;
      }
      else if (j < b.length && (i == a.length || lcs[i][j + 1] >= lcs[i + 1][j]))
      {
        sb.append(isWord(b[j]) ? "<ins class=\"diffadd\">" + b[j] + "</ins>" : b[j]);
        j++;
      }
      else
      {
        if (isWord(a[i]))
        {
          sb.append("<del class=\"diffdel\">" + a[i] + "</del>");
        }
        i++;
      }
    }
    return sb.toString();
  }

  private static boolean isWord(String token)
  {
    return !token.startsWith("<") && token.trim().length() > 0;
  }

  private static String[] tokens(String html)
  {
    ArrayList list = new ArrayList();
    Matcher m = TOKEN.matcher(html);
    while (m.find())
    {
      list.add(m.group());
    }
    return (String[]) list.toArray(new String[list.size()]);
  }
}
