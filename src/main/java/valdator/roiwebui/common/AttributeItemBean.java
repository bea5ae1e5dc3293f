package valdator.roiwebui.common;

/**
 * One attribute shown in a mask: its label and its display value.
 */
public class AttributeItemBean {

    private String text = null;

    private String value = null;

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
}
