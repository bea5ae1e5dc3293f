package valdator.roiwebui.msgbox.common;

import java.util.ArrayList;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

import valdator.roiwebui.common.WebResourcesProperties;
import valdator.roiwebui.msgbox.beans.MsgBoxBean;
import valdator.roiwebui.msgbox.beans.MsgBoxButtonBean;
import valdator.roiwebui.msgbox.beans.MsgBoxListBean;
import valdator.webcomponents.common.WebContext;

/**
 * Builds the message box of a request (request attribute "MsgBoxBean") and gives the forward that
 * shows it: the global forwards "showFunctionIFMsgBox" (the box in the function frame) and
 * "showActualFrameMsgBox" (in the frame of the page). A message key may be a resource key, plain
 * text (shown as it is) or "" together with an exception (its message is shown).
 */
public class MsgBoxHelper {

    public static final String REQUEST_ATTRIBUTE = "MsgBoxBean";

    private HttpServletRequest request;

    private ActionMapping mapping;

    private String imageType = "1";

    private String reloadTabNumber = null;

    public MsgBoxHelper(HttpServletRequest request, ActionMapping mapping) {
        this.request = request;
        this.mapping = mapping;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public void setReloadTabNumber(String reloadTabNumber) {
        this.reloadTabNumber = reloadTabNumber;
    }

    public ActionForward showFunctionIFMsgBox(String key) {
        return show("showFunctionIFMsgBox", newMsgBox(key, null));
    }

    /** with an Exception: its message follows the text; with an ArrayList of MsgBoxListBean: the lines */
    public ActionForward showFunctionIFMsgBox(String key, Object detail) {
        MsgBoxBean bean = newMsgBox(key, detail instanceof Exception ? (Exception) detail : null);
        if (detail instanceof ArrayList) {
            bean.setList((ArrayList) detail);
        }
        return show("showFunctionIFMsgBox", bean);
    }

    public ActionForward showActualFrameMsgBox(String key) {
        return show("showActualFrameMsgBox", newMsgBox(key, null));
    }

    /** the links (MsgBoxListBean) are paths of the web UI such as "/appcalendar_module/x.do" */
    public ActionForward showLinkListMsgBox(String key, ArrayList links) {
        for (Object link : links) {
            MsgBoxListBean line = (MsgBoxListBean) link;
            if (line.getHref() != null && line.getHref().startsWith("/")) {
                line.setHref(webUiPath(line.getHref()));
            }
        }
        MsgBoxBean bean = newMsgBox(key, null);
        bean.setList(links);
        return show("showFunctionIFMsgBox", bean);
    }

    /**
     * a question: the answer "yes" posts objectIds and ask=false to actionUrl, a path of the web UI
     * such as "/d4wwiki_module/x.do" (the message and the
     * question are keys; list holds MsgBoxListBean lines such as the objects concerned)
     */
    public ActionForward showAskMsgBox(String actionUrl, String objectIds, Object unused1, Object unused2,
                    String reloadTabNumber, String msgKey, String questionKey, ArrayList list) {
        MsgBoxBean bean = newMsgBox(msgKey, null);
        bean.setActionUrl(webUiPath(actionUrl));
        bean.setObjectIds(objectIds);
        bean.setReloadTabNumber(reloadTabNumber);
        bean.setQuestion(getText(questionKey));
        if (list != null) {
            bean.setList(list);
        }
        return show("showFunctionIFMsgBox", bean);
    }

    public Object generateButton(String textKey, String imageFile, String jsHref) {
        return new MsgBoxButtonBean(getText(textKey), imageFile, jsHref);
    }

    /**
     * leaves a box with file links (beans with name and url) and buttons in the request; the caller
     * forwards to its own page
     */
    public void generateMsgBox(String msgKey, Object unused1, ArrayList files, String imageType, ArrayList buttons,
                    Object unused2) {
        MsgBoxBean bean = newMsgBox(msgKey, null);
        if (imageType != null) {
            bean.setImageType(imageType);
        }
        if (files != null) {
            bean.setFiles(files);
        }
        if (buttons != null) {
            bean.setButtons(buttons);
        }
        request.setAttribute(REQUEST_ATTRIBUTE, bean);
    }

    /** the web UI lies below /roiwebui/ of the web application */
    private String webUiPath(String path) {
        return request.getContextPath() + "/roiwebui" + path;
    }

    private MsgBoxBean newMsgBox(String key, Exception e) {
        MsgBoxBean bean = new MsgBoxBean();
        String message = (key == null || key.length() == 0) ? "" : getText(key);
        if (e != null) {
            String detail = e.getLocalizedMessage() != null ? e.getLocalizedMessage() : e.toString();
            message = message.length() == 0 ? detail : message + " (" + detail + ")";
        }
        bean.setMessage(message);
        bean.setImageType(imageType);
        bean.setReloadTabNumber(reloadTabNumber);
        return bean;
    }

    private ActionForward show(String forwardName, MsgBoxBean bean) {
        request.setAttribute(REQUEST_ATTRIBUTE, bean);
        return mapping.findForward(forwardName);
    }

    private String getText(String key) {
        if (key == null) {
            return "";
        }
        Locale locale = WebContext.getInstance(request).getLocale();
        return WebResourcesProperties.getInstance().getText(locale != null ? locale : request.getLocale(), key);
    }
}
