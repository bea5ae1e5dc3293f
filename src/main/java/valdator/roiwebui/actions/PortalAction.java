package valdator.roiwebui.actions;

import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.AccessLevel;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.ObjectStore;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.RoiWebUILogin;
import valdator.roiwebui.ejb.client.beans.MenuEntryClientBean;
import valdator.roiwebui.ejb.client.beans.ParameterAccessIdentifierClientBean;
import valdator.roiwebui.list.actionforms.DefaultFileListActionForm;
import valdator.webcomponents.filelist.common.ListHolder;
import valdator.webcomponents.filelist.common.ListHolderHelper;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Shows the portal page of the logged-in user (request attribute "userName") with the portal menu
 * ("portalMenu") and the pull-down menu of the area of the request parameter "area", default
 * Files ("pullDownMenu"): lists of {text, action command, depth} of the entries the user may read.
 * An entry whose PARAMETERIDENTIFIER, or whose name joined with its menu's name (e.g.
 * "SessionInfo" + "Administration", "Files" + "Area"), names a PARAMETERACCESSIDENTIFIER is shown
 * only when the user may read that too. Opened from a list ("windowId", and "objectIds" of the
 * selected objects), the pull-down menu's links get the window, its folder ("folderId", as
 * refresh.do finds it: else the user's MyFiles) and the selected objects.
 */
public class PortalAction extends Action
{

  private static final String PORTALMENU = "/valdator/roi/webui/Portal/PortalMenu/DefaultMandator";

  private static final String PULLDOWNMENU = "/valdator/roi/webui/Portal/PullDownMenu/DefaultMandator";

  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
      throws Exception
  {
    RoiWebUILogin login = RoiWebUILogin.getInstance(request);
    ActionForward actionForward = login.checkSessionTimeOut(mapping);
    if (actionForward == null)
    {
      SessionController sc = login.getSessionController();
      request.setAttribute("userName", sc.getLoginUser().getName());
      String area = (request.getParameter("area") == null) ? "Files" : request.getParameter("area");
      ArrayList portalMenu = new ArrayList();
      addEntries(request, sc, sc.findGlobalObjectByPath(PORTALMENU), "", 0, portalMenu, "");
      request.setAttribute("portalMenu", portalMenu);
      ArrayList pullDownMenu = new ArrayList();
      GlobalObjectClientBean menus = sc.findGlobalObjectByPath(PULLDOWNMENU);
      GlobalObjectClientBean[] areas = (menus == null) ? new GlobalObjectClientBean[0] : ((FolderObjectClientBean) menus).getItems("PullDown ____ " + area);
      if (areas.length > 0 && isAllowed(sc, areas[0], "Area"))
      {
        addEntries(request, sc, areas[0], plainName(areas[0]), 0, pullDownMenu, linkParameters(request, sc));
      }
      request.setAttribute("pullDownMenu", pullDownMenu);
      actionForward = mapping.findForward("showPortal");
    }
    return actionForward;
  }

  /**
   * adds the allowed items of the menu folder sorted by SORTORDER, each followed by its own items; a folder without
   * TEXTKEY gives its items in its place; the commands get the parameters
   */
  private void addEntries(HttpServletRequest request, SessionController sc, GlobalObjectClientBean menu, String menuName, int depth,
      ArrayList entries, String parameters) throws Exception
  {
    if (!(menu instanceof FolderObjectClientBean))
    {
      return;
    }
    GlobalObjectClientBean[] items = ((FolderObjectClientBean) menu).getItems();
    Arrays.sort(items, Comparator.comparingLong(item -> sortOrder(item)));
    for (GlobalObjectClientBean item : items)
    {
      if (!isAllowed(sc, item, menuName))
      {
        continue;
      }
      if (item.getAttribute(MenuEntryClientBean.TEXTKEY_ATTRIBUTE).getAttributeValue() == null)
      {
        addEntries(request, sc, item, plainName(item), depth, entries, parameters);
      }
      else
      {
        String key = item.getAttribute(MenuEntryClientBean.TEXTKEY_ATTRIBUTE).getString();
        String text = getResources(request).getMessage(getLocale(request), key);
        AttributeValue command = item.getAttribute(MenuEntryClientBean.ACTIONCOMMAND_ATTRIBUTE);
        entries.add(new String[] { (text == null) ? key : text,
            (command.getAttributeValue() == null) ? "" : withParameters(webUiPath(command.getString()).replace("&", "&amp;"), parameters),
            String.valueOf(depth) });
        addEntries(request, sc, item, plainName(item), depth + 1, entries, parameters);
      }
    }
  }

  /**
   * the action command as a path of the web application: module paths of the documents such as
   * "/appcalendar_module/x.do" lie below /roiwebui/ like the others
   */
  private static String webUiPath(String command)
  {
    return (command.startsWith("/roiwebui/") || !command.startsWith("/")) ? command : "/roiwebui" + command;
  }

  /**
   * "windowId=..&amp;folderId=..&amp;objectIds=..": the list window the menu was opened from, its folder (else, as
   * refresh.do, the user's MyFiles) and the selected objects
   */
  private static String linkParameters(HttpServletRequest request, SessionController sc) throws Exception
  {
    String windowId = request.getParameter("windowId");
    ListHolder window = (windowId == null) ? null : new ListHolderHelper(request).getWindowForm(windowId, false);
    String parameters;
    if (window != null && window.getListActionForm() instanceof DefaultFileListActionForm)
    {
      parameters = "&amp;windowId=" + URLEncoder.encode(windowId, "UTF-8") + "&amp;folderId=" + ((DefaultFileListActionForm) window.getListActionForm()).getFolderId();
    }
    else
    {
      GlobalObjectClientBean myFiles = sc.findGlobalObjectByPath("/Home/" + sc.getLoginUser().getName() + "/MyFiles");
      parameters = (myFiles == null) ? "" : "&amp;folderId=" + myFiles.getId();
    }
    String[] objectIds = request.getParameterValues("objectIds");
    parameters += (objectIds == null) ? "" : "&amp;objectIds=" + URLEncoder.encode(String.join(",", objectIds), "UTF-8");
    return parameters.replaceFirst("^&amp;", "");
  }

  private static String withParameters(String command, String parameters)
  {
    return (parameters.length() == 0) ? command : command + (command.contains("?") ? "&amp;" : "?") + parameters;
  }

  private static long sortOrder(GlobalObjectClientBean item)
  {
    AttributeValue value = item.getAttribute(MenuEntryClientBean.SORTORDER_ATTRIBUTE);
    // a folder without SORTORDER sorts by the number of its name, e.g. 400 for "PortalMenu 0400 ControlPanel"
    String number = item.getAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE).getString().replaceFirst("^\\D*(\\d{4}) .*$", "$1");
    return (value.getAttributeValue() != null) ? value.getLong() : number.matches("\\d{4}") ? Long.parseLong(number) : 0;
  }

  /**
   * the name without its leading words up to the sort number, e.g. "Administration" of "PortalMenu 0100 Administration"
   */
  private static String plainName(GlobalObjectClientBean item) throws Exception
  {
    return item.getName().replaceFirst("^.*\\d{4} ", "");
  }

  /**
   * whether the user may read the entry and each parameter access identifier tied to it
   */
  private static boolean isAllowed(SessionController sc, GlobalObjectClientBean item, String menuName) throws Exception
  {
    if (!item.checkEffectiveAccess(AccessLevel.READ))
    {
      return false;
    }
    AttributeValue identifier = item.getAttribute(MenuEntryClientBean.PARAMETERIDENTIFIER_ATTRIBUTE);
    return isIdentifierAllowed(sc, plainName(item) + menuName)
        && (identifier.getAttributeValue() == null || isIdentifierAllowed(sc, identifier.getString()));
  }

  private static boolean isIdentifierAllowed(SessionController sc, String name) throws Exception
  {
    for (Long id : ObjectStore.findByAttribute(ParameterAccessIdentifierClientBean.CLASS_NAME, GlobalObjectClientBean.NAME_ATTRIBUTE, name))
    {
      if (sc.getReadableObject(id) == null)
      {
        return false;
      }
    }
    return true;
  }
}
