package valdator.roiwebui.msgbox.beans;

/**
 * One line of a message box: a text, and a link when href is set.
 */
public class MsgBoxListBean {

    private String text = null;

    private String href = null;

    public MsgBoxListBean() {
    }

    public MsgBoxListBean(String text) {
        this.text = text;
    }

    public MsgBoxListBean(String text, String href) {
        this.text = text;
        this.href = href;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }
}
