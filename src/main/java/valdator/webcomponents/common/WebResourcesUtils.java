/*
 * Loads message .properties files from a configuration directory and resolves text keys against
 * them by language and mandator. init picks the directory and walks it; addProperty loads each
 * file into a global list and indexes it under language, mandator and combined keys. getString
 * searches the mandator, language and global levels in that order, caching hits and misses in a
 * shared GenericCache. getText turns a miss into the key itself, and the constructor's caller
 * supplies the collections this object fills.
 */
package valdator.webcomponents.common;

import valdator.commons.cache.GenericCache;
import valdator.commons.string.StringUtils;
import valdator.commons.utils.ReloadablePropertyResourceBundle;

import java.io.File;
import java.io.FileInputStream;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

public class WebResourcesUtils {


    /**
     * Both fields are replaced by the constructor's arguments, so these initial empty collections
     * are discarded.
     */
    private Hashtable propertyBundlesIdent = new Hashtable();

    private Vector propertyBundles = new Vector();

    public WebResourcesUtils(Hashtable propertyBundlesIdent, Vector propertyBundles){
        this.propertyBundlesIdent = propertyBundlesIdent;
        this.propertyBundles = propertyBundles;
    }

    /**
     * Reads all configuration files of the application in a defined starting
     * direktory.
     */
    public void init() {

        String serverHome = System.getProperty("jboss.server.home.dir");
        String webAppStartDir = null;

        // A non-empty server home system property fixes the directory; otherwise it is read from
        // the WebComponents resource bundle.
        if(serverHome != null && serverHome.length() > 0){
            webAppStartDir = serverHome + "/deploy/roi.ear/roiwebui.war/WEB-INF";
        } else {
            ResourceBundle prb = ReloadablePropertyResourceBundle
            .getResourceBundle("valdator.webcomponents.properties.WebComponents");
            webAppStartDir = prb.getString("valdator.webcomponents.WebApplicationStartDir");
        }
        try {
            File msgConfigDir = new File(webAppStartDir + File.separator + "config"
                            + File.separator + "messages");
            traverseConfiguration(msgConfigDir);

        } catch (Exception e) {
            e.printStackTrace(System.err);

        }
    }

    /**
     * Reads recursivly all configuration files of a given directory
     * 
     * @param File
     *            configDir
     */
    public void traverseConfiguration(File configDir) {
        try {
            // listFiles gives null for a missing or unreadable directory, ending that branch;
            // subdirectories are searched recursively, and names ending in .properties in any
            // letter case are loaded.
            File[] files = configDir.listFiles();
            if (files != null) {
                int len = files.length;
                for (int i = 0; i < len; i++) {
                    if (files[i].isDirectory()) {
                        traverseConfiguration(files[i]);
                    } else {
                        String fName = files[i].getName();
                        if (fName.toLowerCase().endsWith(".properties")) {
                            addProperty(files[i]);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }


    /**
     * Reads the properties file and stores it in to the internal data pool.
     * Stores the resource Key to the specific file (by language and mandator
     * informations).
     * 
     * @param propertyFile
     */
    public void addProperty(File propertyFile) {
        try {

            String fName = propertyFile.getName();
            String tmpName = fName.substring(0, fName.indexOf(".properties"));
            // Splits the base name on underscores: the first token is skipped, the second is the
            // language, the third the mandator, and later ones are ignored. E.g.
            // "Texts_de_m1.properties" gives language "de", mandator "m1" and key "de_m1";
            // "Texts.properties" has no language and joins only the global list.
            StringTokenizer st = new StringTokenizer(tmpName, "_");
            int type = 1;
            String language = null;
            String mandatorIdent = null;

            while (st.hasMoreElements()) {
                if (type == 1) {
                    st.nextElement();
                } else if (type == 2) {
                    language = (String) st.nextElement();
                } else if (type == 3) {
                    mandatorIdent = (String) st.nextElement();
                }
                type++;
            }

            FileInputStream in = new FileInputStream(propertyFile);
            ResourceBundle bundle;
            // The stream is closed whether or not the bundle constructor throws.
            try {
                bundle = new ReloadablePropertyResourceBundle(in);
            } finally {
                in.close();
            }

            // Every loaded file joins the global list, searched last by getString, in the order
            // files were found.
            propertyBundles.addElement(bundle);

            String key = null;
            String sep = "";
            if (language != null) {
                key = language;
                sep = "_";
            }

            if (mandatorIdent != null) {
                key = key + sep + mandatorIdent;
            }


            if (key != null) {
                addToHash(language, mandatorIdent, key, bundle);
            }


        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * The bundle is appended under language, mandator and combined key, so "Texts_de_m1" is found
     * under "de", "m1" and "de_m1".
     */
    public void addToHash(String language, String mandatorIdent, String key, ResourceBundle bundle) {
        if (language != null) {
            Vector vBundle = getBundle(language);
            vBundle.addElement(bundle);
        }
        if (mandatorIdent != null) {
            Vector vBundle = getBundle(mandatorIdent);
            vBundle.addElement(bundle);
        }
        if (key != null) {
            Vector vBundle = getBundle(key);
            vBundle.addElement(bundle);
        }
    }

    /**
     * An unseen key gets a new empty Vector registered in the shared map, so even lookups for
     * unknown languages add entries.
     */
    public Vector getBundle(String key) {
        Vector vBundles = null;
        if (!propertyBundlesIdent.containsKey(key)) {
            vBundles = new Vector();
            propertyBundlesIdent.put(key, vBundles);
        } else {
            vBundles = (Vector) propertyBundlesIdent.get(key);
        }
        return vBundles;
    }

    /**
     * Falls back to the key when lookup throws or finds nothing, so a missing text shows as its
     * own key.
     */
    public String getText(Locale locale, String key) {
        String msg = null;
        msg = key;
        try {
            msg = getString(locale, key);
        } catch (Exception e) {
        }
        if (msg == null) {
            msg = key;
        }
        return msg;
    }

    public String getString(Locale locale, String key) {
        String msg = null;
        GenericCache gc = GenericCache.getInstance("WebResourceMessageCache", Integer.MAX_VALUE, 10000, 600000);
        String mandatorIdent = null;
        // A null locale searches as language "en" with no mandator; for a non-null locale
        // getVariant returns a string, so the mandator level is tried.
        String language = "en";
        if (locale != null) {
            mandatorIdent = locale.getVariant();
            language = locale.getLanguage();
        }


        String cacheKey = null;

        if (mandatorIdent != null) {
            cacheKey = language + "_" + mandatorIdent + "," + key;
            msg = (String) gc.get(cacheKey);
        }
        if (msg == null) {
            cacheKey = language + "," + key;
            msg = (String) gc.get(cacheKey);
        }
        if (msg == null) {
            msg = (String) gc.get(key);
        }

        if (msg != null) {
            // A cached "null" marks a known miss, which returns null without searching the bundles
            // again.
            if (msg.equals("null")) {
                // Nicht gefundene Texte werden als String "null" gecacht.
                return null;
            }
            return msg;
        }

        // cacheKey ends up as the key of the level that was last searched, except that the global
        // fallback is stored under the language key. A miss is therefore cached under the language
        // key, which the second cache check above finds next time.
        cacheKey = "";

        if (mandatorIdent != null) {
            cacheKey = language + "_" + mandatorIdent + "," + key;

            Vector vBundles = getBundle(language + "_" + mandatorIdent);
            if (vBundles != null) {
                msg = traverseBundles(vBundles, key);
            }
        }

        if (msg == null) {
            cacheKey = language + "," + key;

            Vector vBundles = getBundle(language);
            if (vBundles != null) {
                msg = traverseBundles(vBundles, key);
            }
        }

        // Global fallback: for language "de" and variant "m1", if the "de_m1" and "de" bundles
        // lack the key but any file has it, the text is cached under "de,key".
        if (msg == null) {
            cacheKey = language + "," + key;

            msg = traverseBundles(propertyBundles, key);
        }

        // A miss is stored as "null" so it is cached; a stored text "null" is read back as a miss
        // too.
        if (msg == null && key != null) {
            msg = "null";
        }

        gc.put(cacheKey, msg);

        if (msg != null) {
            if (msg.equals("null")) {
                // Nicht gefundene Texte werden als String "null" gecacht.
                msg = null;
            }
        }

        return msg;
    }

    public String traverseBundles(Vector vBundles, String key) {
        String msg = null;

        int len = vBundles.size();
        // The first bundle in list order holding the key wins; a missing key makes getString
        // throw, which is swallowed, and the loop moves on.
        for (int i = 0; i < len; i++) {
            ResourceBundle rb = (ResourceBundle) vBundles.elementAt(i);
            try {
                msg = rb.getString(key);
            } catch (Exception e) {
            }
            if (msg != null) {
                break;
            }
        }
        return msg;
    }

    public String getText(Locale locale, String key, Object placeHolder) throws java.lang.Exception {
        String msg = getText(locale, key);
        // The placeholder must be a String or the cast throws; it is paired with %1.
        msg = replacePlaceHolder(msg, new String[] { (String) placeHolder });
        return msg;
    }

    public String replacePlaceHolder(String msg, Object[] placeHolder) {

        if (msg != null) {
            StringUtils stringUtils = new StringUtils();

            if (placeHolder != null) {
                int len = placeHolder.length;
                for (int i = 0; i < len; i++) {
                    // Value i pairs with the token "%"+(i+1), so the first value goes with %1 and
                    // the second with %2; a null message skips this and comes back as null.
                    msg = stringUtils.strReplace(msg, "%" + (i + 1), (String) placeHolder[i]);
                }
            }
        }
        return msg;
    }
}
