/*
 * Resolves an internal wiki link match to one of two configured replacement templates, depending
 * on whether the linked wiki page exists. The page name is taken from the match, normalised, and
 * looked up through WikiUtils against the current folder. Links starting with ngfs skip
 * normalisation and count as found. In the chosen template, $ID is replaced by the folder id and
 * $1 to $9 by the match groups.
 */
package valdator.desk4web.wiki.functions;

import valdator.commons.string.StringUtils;
import valdator.desk4web.wiki.common.WikiUtils;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.wiki.parser.common.WikiPropertiesInterface;
import valdator.wiki.parser.functions.GenerateLinkIntern;

import java.util.regex.Matcher;

public class D4wWikiGenerateLinkIntern extends GenerateLinkIntern
{

  protected WikiPropertiesInterface templateProps = null;

  protected WikiPropertiesInterface styleProps = null;

  protected String replaceNormal = null;

  protected String replaceMissing = null;

  protected SessionController sessionController = null;

  protected FolderObjectClientBean actualFolder = null;

  /**
   * Index of the group holding the link target. With the default 2, group 2 is both the link and
   * the name. Any other value reads the link from group 3 and passes group 2 as the relation.
   */
  protected int normalizeParameter = 2;

  public D4wWikiGenerateLinkIntern(SessionController selectedSessionController, FolderObjectClientBean selectedFolder, WikiPropertiesInterface templateProperties, WikiPropertiesInterface stylesProperties)
  {
    this.templateProps = templateProperties;
    this.styleProps = stylesProperties;
    this.sessionController = selectedSessionController;
    this.actualFolder = selectedFolder;
  }

  public D4wWikiGenerateLinkIntern(){}
  
  public void init(SessionController selectedSessionController, FolderObjectClientBean selectedFolder, WikiPropertiesInterface templateProperties, WikiPropertiesInterface stylesProperties)
  {
    this.templateProps = templateProperties;
    this.styleProps = stylesProperties;
    this.sessionController = selectedSessionController;
    this.actualFolder = selectedFolder;
  }
  

  
  public String doFunction(String text, Matcher m)
  {

    StringUtils su = new StringUtils();
    String firstToken = null;       // group 2
    String secondToken = null;      // internal link
    String thirdToken = null;       // external relation or null

    WikiUtils myWiki = null;

    firstToken = m.group(2);
    secondToken = firstToken;
    if(normalizeParameter != 2)
    {
      secondToken = m.group(3);
      thirdToken = firstToken;
    }

    String tokenToUse = secondToken;

    if (!tokenToUse.startsWith("ngfs"))
    {
      // Every character other than letters, digits and colons becomes an underscore, so "My
      // Page-1" becomes "My_Page_1".
      tokenToUse = tokenToUse.replaceAll("[^a-zA-Z0-9\\:]", "_");
    }

    myWiki = new WikiUtils();

    try
    {
      myWiki.buildUpWikiInfo(sessionController, actualFolder, tokenToUse, thirdToken, false, null);
    }
    catch (Exception e)
    {
      e.printStackTrace(System.err);
    }

    // Because && binds tighter than ||, an ngfs link uses replaceNormal even when the lookup threw
    // or found no file.
    if (myWiki != null && myWiki.getWikiFile() != null || tokenToUse.startsWith("ngfs"))
    {
      text = this.replaceNormal;
    }
    else
    {
      text = replaceMissing;
    }
    try
    {
      text = su.strReplace(text, "$ID", "" + actualFolder.getId());
    }
    catch (Exception e)
    {
      e.printStackTrace(System.err);
    }

    // the other placeholders ($1 .. $9)
    for (int i = 1; i < 10; i++)
    {
      String tmp = null;
      try
      {
        tmp = m.group(i);
        // The group at normalizeParameter gets the same underscore normalisation, so the
        // substituted text matches the name that was looked up.
        if (i == normalizeParameter && !tokenToUse.startsWith("ngfs"))
        {
          tmp = tmp.replaceAll("[^a-zA-Z0-9\\:]", "_");
        }
      }
      catch (Exception e)
      {
        // Asking for a group beyond the pattern's group count throws, which ends replacement after
        // the last existing group; groups that did not match are null and are skipped.
        return text;
      }
      if (tmp != null)
      {
        text = su.strReplace(text, "$" + i, tmp);
      }
    }
    return text;
  }

  public void setReplaceNormal(String value)
  {
    this.replaceNormal = value;
  }

  public void setReplaceMissing(String value)
  {
    this.replaceMissing = value;
  }

  public void setNormalizeParameter(int normalizeParameter)
  {
    this.normalizeParameter = normalizeParameter;
  }

 

}
