package valdator.roiwebui.msgbox.beans;

/**
 * A button of a message box: its text, its image file and the link it runs.
 */
public class MsgBoxButtonBean {

    private String text;

    private String image;

    private String href;

    public MsgBoxButtonBean(String text, String image, String href) {
        this.text = text;
        this.image = image;
        this.href = href;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }

    public String getHref() {
        return href;
    }
}
