package valdator.roiwebui.clipboard.beans;

import valdator.roi.ejb.client.beans.GlobalObjectClientBean;

/**
 * One entry of a clipboard: the object, the folder it was taken from and what a paste does with
 * it (COPY or CUT).
 */
public class ClipBoardItemBean {

    public static final int COPY = 0;

    public static final int CUT = 1;

    private int action = COPY;

    private GlobalObjectClientBean globalObject = null;

    private GlobalObjectClientBean folderObject = null;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public GlobalObjectClientBean getGlobalObject() {
        return globalObject;
    }

    public void setGlobalObject(GlobalObjectClientBean globalObject) {
        this.globalObject = globalObject;
    }

    public GlobalObjectClientBean getFolderObject() {
        return folderObject;
    }

    public void setFolderObject(GlobalObjectClientBean folderObject) {
        this.folderObject = folderObject;
    }
}
