/*
 * Serves a wiki page as HTML for GET and POST. The request path after the servlet path names a
 * folder id and a wiki name. The user comes from the session or from an authentication header, and
 * a non-guest header login is disconnected after the request. WikiUtils locates the wiki file in
 * the folder, and generateHtml parses it with link and image handlers set up from request
 * parameters or metadata settings. An optional diffWikiId renders a second version and diffs it
 * against the current one. Exceptions are printed and swallowed, so no error status is sent for
 * them.
 */
package valdator.desk4web.wiki.servlets;

import valdator.agceptit.metadb.client.common.MetaDb;
import valdator.commons.string.StringUtils;
import valdator.desk4web.wiki.common.WikiMetaDbProperties;
import valdator.desk4web.wiki.common.WikiUtils;
import valdator.desk4web.wiki.functions.D4wWikiGenerateImage;
import valdator.desk4web.wiki.functions.D4wWikiGenerateLinkIntern;
import valdator.roi.ejb.client.beans.FileObjectClientBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.RoiWebUILogin;
import valdator.roiwebui.servlets.AuthUtil;
import valdator.tools.diff.HtmlDiffTool;
import valdator.wiki.parser.WikiParser;
import valdator.wiki.parser.common.WikiFileProperties;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.Hashtable;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet called by the wiki module. Renders a wiki page as HTML.
 */
public class WikiHandlerServlet extends HttpServlet
{
  public WikiHandlerServlet()
  {
  }

  public void init(ServletConfig config) throws ServletException
  {
    super.init(config);
  }

  public void destroy()
  {
  }

  protected void processRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
  {
    OutputStream out = null;
    boolean isGuestLogin = false;
    try
    {
      // Analyse Request //
      // --------------- //
      String contextPath = request.getContextPath();
      String servletName = request.getServletPath();
      String requestURI = request.getRequestURI();
      String servletPath = contextPath + servletName;

      // With context "/roiwebui", servlet "/wiki" and URI "/roiwebui/wiki/123/Start", path becomes
      // "/123/Start".
      String path = requestURI.substring(servletPath.length());

      // For "/123/Start" this gives "123". A path without a slash makes substring(1, -1) throw,
      // which the outer catch only prints.
      String wikiFolderId = path.substring(1, path.lastIndexOf("/"));

      // Everything after the last slash, here "Start"; it is empty when the path ends with a
      // slash.
      String wikiFolder = path.substring(path.lastIndexOf("/") + 1);

      String viewer = request.getParameter("viewer");

      // Login or Check Authentification //
      // =============================== //
      RoiWebUILogin login = RoiWebUILogin.getInstance(request);
      // Set only for a non-guest header login, which exists for this request alone and must be
      // closed at the end.
      boolean disConnectAfterWork = false;

      AuthUtil au = new AuthUtil();
      if (login.isConnected() == false)
      {

        login = au.checkAuthentificationHeader(request);
        // The guest is recognised by comparing hash codes with the shared AuthUtil.guestLogin.
        if (login.hashCode() == AuthUtil.guestLogin.hashCode())
        {
          isGuestLogin = true;
        }
        else
        {
          disConnectAfterWork = true;
        }
      }

      // Get Objects //
      // ========= //
      SessionController sessionController = login.getSessionController();
      FolderObjectClientBean actualFolder = null;
      try
      {
        // A non-numeric id or an object that is not a folder both leave actualFolder null, which
        // the check below turns into an error response.
        actualFolder = (FolderObjectClientBean) sessionController.getGlobalObjectById(new Long(wikiFolderId));
      }
      catch (Exception ex)
      {
      }

      if (actualFolder == null)
      {
        // The early returns below skip the disconnect at the end of the method, so it is done here
        // first.
        if (disConnectAfterWork)
        {
          try
          {
            login.disconnect();
          }
          catch (Exception ex)
          {
          }
        }
        // A guest gets 401 with a Basic challenge, so the browser can ask for real credentials; a
        // logged-in user gets 403.
        if (isGuestLogin == true)
        {
          response.setHeader("WWW-Authenticate", "Basic realm=\"ROI" + " WebUI authentification\"");
          response.sendError(HttpServletResponse.SC_UNAUTHORIZED, "");
          return;
        }
        else if (isGuestLogin == false)
        {
          response.sendError(HttpServletResponse.SC_FORBIDDEN);
          return;
        }
        else
        {
          response.sendError(HttpServletResponse.SC_NOT_FOUND);
          return;
        }
      }

      // Build up WIKI File
      WikiUtils wikiUtils = new WikiUtils();
      try
      {
        // A failure here is only printed; the wikiFile check below decides what is sent back.
        wikiUtils.buildUpWikiInfo(sessionController, actualFolder, wikiFolder, null, false, null);
      }
      catch (Exception ex)
      {
        ex.printStackTrace(System.err);
      }

      FileObjectClientBean wikiFile = wikiUtils.getWikiFile();

      // Perform Action //
      // ========== //
      if (wikiFile != null)
      {
        WikiFileProperties templateProps = null;
        WikiFileProperties styleProps = null;
        String internHandler = null;
        Hashtable replaceHeaderHash = new Hashtable();
        boolean printView = false;

        String print = request.getParameter("print");
        if (print != null && print.equals("true"))
        {
          printView = true;
        }
        String template = null;
        if (request.getParameter("template") != null)
        {
          template = request.getParameter("template");
        }
        String wikiSettingsName = request.getParameter("wikiSettingsName");
        if (wikiSettingsName == null && template == null && !printView)
        {
          wikiSettingsName = "Wiki4Web";
        }
        internHandler = request.getParameter("generateLinkInterHandler");

        // Named wiki settings take precedence over the template parameter; a page opened from its
        // link (neither named, no print view) takes the wiki's settings Wiki4Web. Otherwise the
        // print or the named template is used. In the settings branch styleProps stays null.
        if (wikiSettingsName != null)
        {
          MetaDb metaDb = null;
          try
          {
            // If no MetaDb is obtained, each lookup below fails inside its own catch and the
            // current values remain.
            metaDb = sessionController.getMetaDbInstance();
          }
          catch (Throwable t)
          {
          }
          // Fallback bundle, kept when the BaseTemplate lookup fails or returns an empty array.
          String bundle = "valdator.wiki.settings.DefaultTemplate";
          try
          {
            bundle = metaDb.getSimplePropertyValue("MAIN_MODULE_MANAGEMENT/wiki/settings/" + wikiSettingsName + "/BaseTemplate")[0];
          }
          catch (Throwable t)
          {
          }
          try
          {
            // A successful lookup, e.g. the key ".../settings/Wiki4Web/GenerateLinkInternHandler",
            // overrides the generateLinkInterHandler request parameter; on failure the parameter's
            // value stays.
            internHandler = metaDb.getSimplePropertyValue("MAIN_MODULE_MANAGEMENT/wiki/settings/" + wikiSettingsName + "/GenerateLinkInternHandler")[0];
          }
          catch (Throwable t)
          {
          }
          try
          {
            String s = metaDb.getSimplePropertyValue("MAIN_MODULE_MANAGEMENT/wiki/settings/" + wikiSettingsName + "/StyleSheetUrl")[0];
            replaceHeaderHash.put("StyleSheetUrl", s);
          }
          catch (Throwable t)
          {
          }
          // The settings name comes from the request and goes into the page header, so it is
          // escaped; StyleSheetUrl from the metadata is stored as read.
          replaceHeaderHash.put("WikiSettingsName", escapeHtml(wikiSettingsName));

          templateProps = new WikiMetaDbProperties(bundle, wikiSettingsName, metaDb);

        }
        else if (template == null)
        {
          if (printView)
          {
            templateProps = new WikiFileProperties("valdator.wiki.settings.PrintTemplate");
            styleProps = new WikiFileProperties("valdator.wiki.settings.DefaultStyle");
          }
          else
          {
            templateProps = new WikiFileProperties("valdator.wiki.settings.DefaultTemplate");
            styleProps = new WikiFileProperties("valdator.wiki.settings.DefaultStyle");
          }
        }
        else
        {
          // The template parameter is used directly as the properties bundle name.
          templateProps = new WikiFileProperties(template);

          styleProps = new WikiFileProperties("valdator.wiki.settings.DefaultStyle");

        }

        String html = generateHtml(wikiUtils, wikiFile, templateProps, styleProps, internHandler, replaceHeaderHash, printView, sessionController);

        // Diff to a specific wiki version //
        // -------------------------- //
        String diffWikiId = request.getParameter("diffWikiId");
        // The value "-1" skips the lookup, so wikiDiffFile stays null and generateHtml parses
        // empty content as the old side.
        if (diffWikiId != null && diffWikiId.length() > 0)
        {
          WikiUtils diffWikiUtils = new WikiUtils();
          FileObjectClientBean wikiDiffFile = null;

          if (!diffWikiId.equals("-1"))
          {
            try
            {
              // The wiki name is null here and the version is chosen by diffWikiId in the last
              // argument.
              diffWikiUtils.buildUpWikiInfo(sessionController, actualFolder, null, null, false, diffWikiId);
            }
            catch (Exception ex)
            {
              ex.printStackTrace(System.err);
            }
            wikiDiffFile = diffWikiUtils.getWikiFile();
          }

          String htmlDiffFile = generateHtml(diffWikiUtils, wikiDiffFile, templateProps, styleProps, internHandler, replaceHeaderHash, printView, sessionController);

          HtmlDiffTool diffTool = new HtmlDiffTool();
          // The older version goes first and the current page second.
          html = diffTool.diffString(htmlDiffFile, html);
        }

        // Send result back to client //
        // ========================== //

        byte[] htmlBytes = html.getBytes();
        response.setContentType("text/html");
        // Content-Length must be the byte count of the default-charset encoding; for non-ASCII
        // text it differs from the character count logged below.
        response.setHeader("Content-Length", (htmlBytes.length) + "");
        response.setDateHeader("Last-Modified", (new Date()).getTime());
        response.setHeader("Content-Disposition", "inline; filename=wiki.html");

        System.err.println("Write response: " + html.length());

        out = response.getOutputStream();
        out.write(htmlBytes);

      }
      else
      {
        // Without a viewer parameter the browser is redirected to a page of the web UI; with one,
        // a status code is returned instead.
        if (viewer == null)
        {
          response.sendRedirect("/roiwebui/d4wwiki_module/NoWikiFound.jsp");
        }
        else
        {
          if (isGuestLogin)
          {
            // 401
            response.setHeader("WWW-Authenticate", "Basic realm=\"ROI" + " WebUI authentification\"");
            response.sendError(HttpServletResponse.SC_UNAUTHORIZED, "");
          }
          else if (isGuestLogin == false)
          {
            // 403
            response.sendError(HttpServletResponse.SC_FORBIDDEN);
          }
          else
          {
            // 404
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
          }
        }
      }
      // out is only set when a page was written; the error and redirect branches leave it null.
      if (out != null)
      {
        out.close();
      }

      if (disConnectAfterWork)
      {
        try
        {
          login.disconnect();
        }
        catch (Exception ex)
        {
        }
      }
    }
    catch (Exception e)
    {
      // Output may already be partly sent at this point, so the exception is only printed.
      e.printStackTrace(System.err);
    }
  }

  /**
   * Replaces the five HTML-special characters, e.g. a<b becomes a&lt;b. A null argument throws
   * NullPointerException.
   */
  private static String escapeHtml(String s)
  {
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      switch (c)
      {
        case '&':
          sb.append("&amp;");
          break;
        case '<':
          sb.append("&lt;");
          break;
        case '>':
          sb.append("&gt;");
          break;
        case '"':
          sb.append("&quot;");
          break;
        case '\'':
          sb.append("&#39;");
          break;
        default:
          sb.append(c);
      }
    }
    return sb.toString();
  }

  private String generateHtml(WikiUtils wikiUtils, FileObjectClientBean wikiFile, WikiFileProperties templateProps, WikiFileProperties styleProps, String internHandler, Hashtable replaceHeaderHash, boolean printView, SessionController sessionController)
      throws Exception
  {
    WikiParser wp = null;
    // A null file, as for diffWikiId "-1", is parsed as empty text so the same template and
    // handlers still apply.
    if (wikiFile != null)
    {

      wp = new WikiParser(wikiFile.getContentStream(), templateProps, styleProps);
    }
    else
    {

      StringUtils su = new StringUtils();
      wp = new WikiParser(su.stringToStream(""), templateProps, styleProps);
    }
    D4wWikiGenerateLinkIntern glIntern = null;
    if (internHandler != null)
    {
      // load without initializing and only instantiate link handler classes
      Class c = Class.forName(internHandler, false, getClass().getClassLoader());
      // The class is loaded without initialising it and checked before any instance is made, so
      // only D4wWikiGenerateLinkIntern subclasses get constructed.
      if (!D4wWikiGenerateLinkIntern.class.isAssignableFrom(c))
      {
        throw new ClassCastException(internHandler);
      }

      // The named class needs a public no-argument constructor; init then supplies what the
      // default handler gets through its constructor.
      glIntern = (D4wWikiGenerateLinkIntern) c.newInstance();
      glIntern.init(sessionController, (FolderObjectClientBean) wikiUtils.getParent(), templateProps, styleProps);
    }
    else
    {
      glIntern = new D4wWikiGenerateLinkIntern(sessionController, (FolderObjectClientBean) wikiUtils.getParent(), templateProps, styleProps);
    }
    wp.setLinkHandler(glIntern);

    // The print view leaves out the table of contents.
    if (printView)
    {
      wp.setHasTableOfContents(false);
    }

    // The image handler gets the same parent folder as the link handler, so image references
    // resolve against the wiki's folder.
    D4wWikiGenerateImage genImage = new D4wWikiGenerateImage(templateProps, styleProps);
    genImage.setSessionController(sessionController);
    genImage.setActualFolder((FolderObjectClientBean) wikiUtils.getParent());
    wp.setImageHandler(genImage);

    wp.setReplaceHeaderHash(replaceHeaderHash);
    String html = wp.parse();
    return html;
  }

  /**
   * GET and POST are handled the same way.
   */
  protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
  {
    processRequest(request, response);
  }

  protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
  {
    processRequest(request, response);
  }

  public String getServletInfo()
  {
    return "Short description";
  }
}
