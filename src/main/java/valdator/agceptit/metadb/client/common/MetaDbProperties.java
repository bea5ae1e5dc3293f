/*
 * Reads the MetaDb resource bundle through ReloadablePropertyResourceBundle and refreshes it at
 * most every 20 seconds. The bundle and its timer are static, so all instances share them, and
 * each construction runs the refresh check.
 */
package valdator.agceptit.metadb.client.common;

import valdator.commons.utils.ReloadablePropertyResourceBundle;

public class MetaDbProperties {

    private static ReloadablePropertyResourceBundle property = null;
    private static long lastLoadTime = 0;
    private static long timerOffset = 20000;

    public MetaDbProperties() {
        init();
    }

    private static synchronized void init() {
        long currentTime = System.currentTimeMillis();

        // lastLoadTime holds the next allowed reload time. Example: a load at time t sets it to t
        // + 20000, and only a construction after that loads again.
        if (lastLoadTime < currentTime) {
            lastLoadTime = currentTime + timerOffset;
            property =
                (ReloadablePropertyResourceBundle) (Object) ReloadablePropertyResourceBundle
                    .getResourceBundle("valdator.agceptit.metadb.properties.MetaDb");
        }
    }

    public String getMetaDbJavaInterface() {
        return property.getString("valdator.agceptit.metadb.JavaInterface");
    }

}
