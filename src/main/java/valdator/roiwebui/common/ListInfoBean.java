package valdator.roiwebui.common;

/**
 * One entry of a choice list in a page: the value sent, the text shown and whether it is
 * selected ("true"/"false").
 */
public class ListInfoBean {

    private String text = null;

    private String value = null;

    private String selected = "false";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }
}
