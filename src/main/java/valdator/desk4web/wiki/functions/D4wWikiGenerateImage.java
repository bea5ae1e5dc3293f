/*
 * Turns a matched wiki image tag into HTML wrapped in DontParse markers. Groups 1 and 3 hold the
 * text to the left and right of the image link, and group 2 holds the link itself. The lengths of
 * the outer groups pick the alignment templates from templateProps. The image URL is built from
 * the link through WikiUtils, using the session controller and current folder that come from the
 * setters rather than the constructor.
 */
package valdator.desk4web.wiki.functions;

import valdator.commons.string.StringUtils;
import valdator.desk4web.wiki.common.LinkInfoBean;
import valdator.desk4web.wiki.common.WikiUtils;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.wiki.parser.common.WikiPropertiesInterface;
import valdator.wiki.parser.functions.ParserFunctionInterface;

import java.util.regex.Matcher;

public class D4wWikiGenerateImage implements ParserFunctionInterface
{
  private SessionController sessionController = null;

  private FolderObjectClientBean actualFolder = null;

  private WikiPropertiesInterface templateProps = null;

  private WikiPropertiesInterface styleProps = null;


  public D4wWikiGenerateImage(WikiPropertiesInterface templateProps, WikiPropertiesInterface styleProps)
  {
    this.templateProps = templateProps;
    this.styleProps = styleProps;
  }
  
  public String doFunction(String text, Matcher m)
  {
    String imageLeft = m.group(1);
    String imageLink = m.group(2);
    String imageRight = m.group(3);

    
    try
    {
      WikiUtils myWiki = new WikiUtils();
      LinkInfoBean lib = myWiki.buildLinkInfoBean(imageLink);
      
      String myGenStart = null;
      String myGenEnd = null;
      String myGenImage = null;
      StringUtils su = new StringUtils();
      // Only the lengths count: left 1 and right 1 selects centre alignment, left 1 and right 0
      // selects left, left 0 and right 1 selects right, and any other combination uses the plain
      // tag.
      if (imageLeft.length() == 1 && imageRight.length() == 1)
      {
        myGenStart = templateProps.getProperty("valdator.wiki.ImageTagCenterAlignStart");
        myGenEnd = templateProps.getProperty("valdator.wiki.ImageTagCenterAlignEnd");
      }
      else if (imageLeft.length() == 1)
      {
        myGenStart = templateProps.getProperty("valdator.wiki.ImageTagLeftAlignStart");
        myGenEnd = templateProps.getProperty("valdator.wiki.ImageTagLeftAlignEnd");
      }
      else if (imageRight.length() == 1)
      {
        myGenStart = templateProps.getProperty("valdator.wiki.ImageTagRightAlignStart");
        myGenEnd = templateProps.getProperty("valdator.wiki.ImageTagRightAlignEnd");
      }
      else
      {
        myGenStart = templateProps.getProperty("valdator.wiki.ImageTagStart");
        myGenEnd = templateProps.getProperty("valdator.wiki.ImageTagEnd");
      }

      myGenImage = myWiki.buildUrlFromLinkInfoBean(sessionController, lib, templateProps, actualFolder);
      // unresolved placeholders mean the image could not be found
      if (myGenImage.indexOf("$ID") != -1 || myGenImage.indexOf("$NAME") != -1)
      {
        myGenImage = "/roiwebui/images/default/wikinoimage.jpg";
      }
      
      return "<DontParse>"+myGenStart+myGenImage+myGenEnd+"</DontParse>";
    }
    catch(Exception e)
    {
      e.printStackTrace(System.err);
    }
    
    // Reached only after a caught exception, such as a failed link lookup; the marker text
    // includes the raw link so the failure is visible on the page.
    return "ERROR IN IMAGE: "+imageLink;
  }

  public SessionController getSessionController()
  {
    return sessionController;
  }

  public void setSessionController(SessionController sessionController)
  {
    this.sessionController = sessionController;
  }

  public FolderObjectClientBean getActualFolder()
  {
    return actualFolder;
  }

  public void setActualFolder(FolderObjectClientBean actualFolder)
  {
    this.actualFolder = actualFolder;
  }

  

  
}
