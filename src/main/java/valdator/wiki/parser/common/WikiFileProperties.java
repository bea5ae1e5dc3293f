/*
 * Looks up wiki settings by key in a properties resource bundle that is loaded once, at
 * construction.
 */
package valdator.wiki.parser.common;

import java.util.PropertyResourceBundle;

public class WikiFileProperties implements WikiPropertiesInterface {

    private PropertyResourceBundle resourceBundle = null;

    public WikiFileProperties(String bundle) {
        resourceBundle = (PropertyResourceBundle) PropertyResourceBundle.getBundle(bundle);

    }

    public String getProperty(String name) {
        // A missing key throws MissingResourceException rather than returning null.
        return resourceBundle.getString(name);
    }

}
