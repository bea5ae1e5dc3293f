package valdator.roiwebui.clipboard.common;

import valdator.roiwebui.clipboard.beans.ClipBoardItemBean;
import valdator.roiwebui.common.WebHelper;

import java.util.ArrayList;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpServletRequest;

/**
 * A named clipboard: the items kept in the session under its name ("ClipBoard__<name>"). Each
 * getInstance starts the reading of nextClipBoardItemWithoutRemove at the first item again.
 */
public class ClipBoardContainer {

    private ArrayList items = new ArrayList();

    private int next = 0;

    /** the clipboard of the session under the name, created when the session has none */
    public static ClipBoardContainer getInstance(HttpServletRequest request, String name) {
        HttpSession session = WebHelper.getSession(request);
        synchronized (session) {
            ClipBoardContainer container = (ClipBoardContainer) session.getAttribute(name);
            if (container == null) {
                container = new ClipBoardContainer();
                session.setAttribute(name, container);
            }
            ClipBoardContainer view = new ClipBoardContainer();
            view.items = container.items;
            return view;
        }
    }

    public synchronized void addClipBoardItem(ClipBoardItemBean item) {
        synchronized (items) {
            items.add(item);
        }
    }

    public synchronized int getClipBoardSize() {
        synchronized (items) {
            return items.size();
        }
    }

    /** the next item, which stays in the clipboard; null after the last */
    public synchronized ClipBoardItemBean nextClipBoardItemWithoutRemove() {
        synchronized (items) {
            return next < items.size() ? (ClipBoardItemBean) items.get(next++) : null;
        }
    }
}
