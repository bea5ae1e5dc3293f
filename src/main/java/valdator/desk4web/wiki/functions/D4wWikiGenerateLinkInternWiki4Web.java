/*
 * Internal link variant where ngfs links are filled into the InternalLinkW4W template. $URL is set
 * to the URL built by WikiUtils and $DESCRIPTION to the HTML-escaped description, and the result
 * is wrapped in DontParse. All other links go through the parent's page lookup.
 */
package valdator.desk4web.wiki.functions;

import valdator.commons.string.StringUtils;
import valdator.desk4web.wiki.common.LinkInfoBean;
import valdator.desk4web.wiki.common.WikiUtils;

import java.util.regex.Matcher;

public class D4wWikiGenerateLinkInternWiki4Web extends D4wWikiGenerateLinkIntern
{


  public String doFunction(String text, Matcher m)
  {

    StringUtils su = new StringUtils();
    
    String firstToken = null;
    String secondToken = null; // internal link
    String thirdToken = null; // description, defaults to the link
    
    firstToken = m.group(2);
    secondToken = firstToken;
    thirdToken = firstToken;
    try
    {
      // Group 3 is optional. If the pattern has no such group, the exception is swallowed and the
      // link itself serves as the description. If the group exists but did not match, the
      // description is null.
      thirdToken = m.group(3);
    }
    catch(Exception e){}

    String tokenToUse = secondToken;
    
    try
    {
      if (tokenToUse.startsWith("ngfs"))
      {
        String wikiTemplateExtLink = templateProps.getProperty("valdator.wiki.InternalLinkW4W");
        WikiUtils myWiki = new WikiUtils();
        LinkInfoBean lib = myWiki.buildLinkInfoBean(tokenToUse);
        String targetLink = myWiki.buildUrlFromLinkInfoBean(sessionController, lib, templateProps, actualFolder);
        wikiTemplateExtLink = su.strReplace(wikiTemplateExtLink, "$URL", targetLink);
        wikiTemplateExtLink = su.strReplace(wikiTemplateExtLink, "$DESCRIPTION", escapeHtml(thirdToken)); 
        text = "<DontParse>"+wikiTemplateExtLink+"</DontParse>";
      }
      else
      {
        text = super.doFunction(text, m);
      }
    }
    catch(Exception e)
    {
      e.printStackTrace(System.err);
    }
    return text;
  }

  /**
   * Replaces the five HTML-special characters with entities, so a<b becomes a&lt;b; null passes
   * through unchanged as null.
   */
  private static String escapeHtml(String value)
  {
    if (value == null)
    {
      return null;
    }
    StringBuilder sb = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++)
    {
      char c = value.charAt(i);
      switch (c)
      {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

}
