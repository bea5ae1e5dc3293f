package valdator.roiwebui.actions;

import valdator.roiwebui.msgbox.common.MsgBoxHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The message box of the text key "message", for a window the desktop helper opens (e.g. a file it
 * could not convert to PDF); no login needed.
 */
public class SsoMessageAction extends Action
{

  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {
    return new MsgBoxHelper(request, mapping).showActualFrameMsgBox(request.getParameter("message"));
  }
}
