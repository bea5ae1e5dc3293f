package valdator.webcomponents.common;

import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class WebResourcesHelper {

    ResourceBundle resourceBundle = null;

    /**
     * This shared instance is created lazily on the first getInstance call and then reused.
     */
    public static WebResourcesHelper wrp = null;

    private Hashtable propertyBundlesIdent = new Hashtable();

    private Vector propertyBundles = new Vector();

    private WebResourcesUtils webResUtils = null;

    public WebResourcesHelper() {
        webResUtils = new WebResourcesUtils(propertyBundlesIdent, propertyBundles);
        webResUtils.init();
    }

    public static WebResourcesHelper getInstance() throws java.lang.Exception {
        if (wrp == null) {
            wrp = new WebResourcesHelper();
        }
        return wrp;
    }

    /**
     * returns the text packet from the resource for the given key
     * 
     * @param locale
     *            with specific language info if exist
     * @param String
     *            key
     * @return text according to the acutal Resourcebundle scheme
     */
    public String getText(Locale locale, String key) {
        // A missing text comes back as the key itself, because WebResourcesUtils.getText falls
        // back to the key.
        return webResUtils.getText(locale, key);
    }

    /**
     * return the text packet from the ressource for the given key. Use the
     * placeholder function for the text.
     * 
     * @param locale
     *            with specific language info if exist
     * @param String
     *            key - key String from the ressource bundle
     * @param Object
     *            placeHolder - a single String value replacing the
     *            placeholder %1
     * @return text according to the acutal Resourcebundle scheme
     * @throws Exception
     */
    public String getText(Locale locale, String key, Object placeHolder) throws java.lang.Exception {
        // placeHolder must be a String or null, since it is cast to String before replacement.
        return webResUtils.getText(locale, key, placeHolder);
    }

    /**
     * return the text packet from the ressource for the given key
     * 
     * @param locale
     *            with specific language info if exist
     * @param String
     *            key
     * @return text according to the acutal Resourcebundle scheme or the calling
     *         key if no property exist and the key does not start with the
     *         name space org
     */
    public String getMessage(Locale locale, String key) {
        // When no text is returned, keys starting with "org" are not echoed back as the message.
        String msg = getText(locale, key);
        if (msg == null || msg.equals(key)) {
            msg = null;
            if (key != null) {
                if (!key.startsWith("org")) {
                    msg = key;
                }
            }
        }
        return msg;
    }

    /**
     * returns the given username. If it is null, the text for the key
     * valdator.roiwebui.username.Unknown is returned instead.
     * 
     * @param locale
     *            with specific language info if exist
     * @return the given username or the text for the unknown user
     */
    public String getFullName(Locale locale, String fn) {
        // Any exception from the lookup is ignored, so fn may still be null on return.
        try {
            if (fn == null) {
                fn = this.getText(locale, "valdator.roiwebui.username.Unknown");
            }
        } catch (Exception e) {
        }
        return fn;
    }

}
