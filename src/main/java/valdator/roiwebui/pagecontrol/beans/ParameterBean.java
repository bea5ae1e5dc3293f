package valdator.roiwebui.pagecontrol.beans;

import java.util.Hashtable;

/**
 * The named parameters of a mask tab or a condition, read from its &lt;Parameters&gt; element.
 */
public class ParameterBean {

    private Hashtable parameters = new Hashtable();

    public String getParameter(String name) {
        return (String) parameters.get(name);
    }

    public void setParameter(String name, String value) {
        parameters.put(name, value);
    }
}
