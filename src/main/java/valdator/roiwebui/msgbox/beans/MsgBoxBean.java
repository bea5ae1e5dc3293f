package valdator.roiwebui.msgbox.beans;

import java.util.ArrayList;

/**
 * What the message box page shows (request attribute "MsgBoxBean"): the message, its image type
 * (1 information, 2 warning, 3 error), lines, file links, buttons, and for a question the action
 * that the answer posts to.
 */
public class MsgBoxBean {

    private String message;

    private String imageType = "1";

    private String reloadTabNumber;

    private ArrayList list = new ArrayList();

    private ArrayList files = new ArrayList();

    private ArrayList buttons = new ArrayList();

    private String question;

    private String actionUrl;

    private String objectIds;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public String getReloadTabNumber() {
        return reloadTabNumber;
    }

    public void setReloadTabNumber(String reloadTabNumber) {
        this.reloadTabNumber = reloadTabNumber;
    }

    public ArrayList getList() {
        return list;
    }

    public void setList(ArrayList list) {
        this.list = list;
    }

    public ArrayList getFiles() {
        return files;
    }

    public void setFiles(ArrayList files) {
        this.files = files;
    }

    public ArrayList getButtons() {
        return buttons;
    }

    public void setButtons(ArrayList buttons) {
        this.buttons = buttons;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public String getObjectIds() {
        return objectIds;
    }

    public void setObjectIds(String objectIds) {
        this.objectIds = objectIds;
    }
}
