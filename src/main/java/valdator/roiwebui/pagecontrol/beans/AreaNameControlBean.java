package valdator.roiwebui.pagecontrol.beans;

import java.util.ArrayList;

/**
 * The clipboards of one area (AreaNameControllerConfigurator): where a copy and a cut put their
 * items, and which clipboards a paste and a paste as link take them from.
 */
public class AreaNameControlBean {

    private ArrayList copyClipBoardNames = new ArrayList();

    private ArrayList cutClipBoardNames = new ArrayList();

    private ArrayList pasteClipBoardNames = new ArrayList();

    private ArrayList pasteAsLinkClipBoardNames = new ArrayList();

    public ArrayList getCopyClipBoardNames() {
        return copyClipBoardNames;
    }

    public ArrayList getCutClipBoardNames() {
        return cutClipBoardNames;
    }

    public ArrayList getPasteClipBoardNames() {
        return pasteClipBoardNames;
    }

    public ArrayList getPasteAsLinkClipBoardNames() {
        return pasteAsLinkClipBoardNames;
    }
}
