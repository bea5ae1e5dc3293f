package valdator.desk4web.wiki.functions;

import valdator.commons.string.StringUtils;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;

import java.util.regex.Matcher;

public class D4wWikiGenerateLinkInternInclude extends D4wWikiGenerateLinkIntern
{


  public String doFunction(String text, Matcher m)
  {

    StringUtils su = new StringUtils();

    String firstToken = null; // group 2
    String secondToken = null; // internal link
    String thirdToken = null; // external relation or null

    firstToken = m.group(2);
    secondToken = firstToken;
    if (normalizeParameter != 2)
    {
      secondToken = m.group(3);
      thirdToken = firstToken;
    }

    try
    {
      if (secondToken.startsWith("ngfs"))
      {
        String displayText = m.group(3);
        // The id is everything after the first seven characters, and group 3 becomes the display
        // text. Any failure leaves text as the incoming match text.
        String objectId = secondToken.substring(7);
        GlobalObjectClientBean gob = sessionController.getGlobalObjectById(new Long(objectId));

        text = "<DontParse>" + "[[link:///files/" + objectId + "/" + gob.getName() + "|" + displayText + "]]" + "</DontParse>";
      }
      else
      {
        text = super.doFunction(text, m);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace(System.err);
    }
    return text;
  }

}
