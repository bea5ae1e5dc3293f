/*
 * Builds the display data for one object's extended-attributes tab. loadTabValues takes the first
 * id from the form's comma-separated object ids and loads that object through the session
 * controller. For each extended attribute it asks getVariableName for a label and getVariableValue
 * for a formatted, HTML-ready value. Both helpers are public statics that resolve texts through
 * WebResourcesProperties, using a key prefix read from the shared ViewMaskContext, where
 * ObjectInfoMainTabLoadAction stores it. The results go on the form both as a list of label/value
 * beans and as a name-to-value table.
 */
package valdator.roiwebui.viewmasks.extendedattributes.actions;

import valdator.commons.string.StringUtils;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.AttributeItemBean;
import valdator.roiwebui.common.WebResourcesProperties;
import valdator.roiwebui.viewmasks.actionforms.GenericViewMaskActionForm;
import valdator.roiwebui.viewmasks.common.ViewMaskContext;
import valdator.roiwebui.viewmasks.common.ViewMaskLoadActionInterface;
import valdator.webcomponents.common.WebContext;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action class for displaying extended attributes of a global object
 */
public class ExtendedAttributesTabLoadAction implements ViewMaskLoadActionInterface {

    /**
     * Context attribute name under which the resource key prefix is shared; loadTabValues reads it
     * through the same literal text.
     */
    public static String EXT_ATTR_KEY_PREFIX = "extendedAttributeTextPrefix";

    public ActionForward loadTabValues(ViewMaskContext viewMaskContext,  GenericViewMaskActionForm actionForm, HttpServletRequest request, SessionController sessionController, ActionMapping mapping ) throws Exception {
        ActionForward actionForward = null;

        // With no object ids nothing is set on the form, and the method returns null either way.
        // Of a list such as "17,42" only the first id is used.
        if ( actionForm.getObjectIds() != null ) {
            StringTokenizer st = new StringTokenizer(actionForm.getObjectIds(), ",");
            String objectId = st.nextElement().toString();
            GlobalObjectClientBean globalObject = sessionController.getGlobalObjectById(new Long(objectId));
            // Supplies the locale for every resource lookup made by the helpers.
            WebContext webContext = WebContext.getInstance(request);

            WebResourcesProperties wrp = WebResourcesProperties.getInstance();

            Hashtable extAttrHash = globalObject.getAllExtendedAttributes();

            StringUtils su = new StringUtils();


            ArrayList attrVars = new ArrayList();
            Hashtable extAttrHashNew = new Hashtable();


            if (extAttrHash != null) {
                // Hashtable key order is unspecified, so the order of attrVars need not match
                // between calls.
                Enumeration extAttrEnum = extAttrHash.keys();

                while (extAttrEnum.hasMoreElements()) {
                    String name = (String) extAttrEnum.nextElement();
                    // Each entry is expected to be an AttributeValue. Its wrapped object may be
                    // null, which gives a null value string.
                    Object value = ((AttributeValue)extAttrHash.get(name)).getObject();

                    // This is null when no prefix was stored; the helpers then skip their prefixed
                    // lookups.
                    String keyPrefix = (String)viewMaskContext.getAttribute("extendedAttributeTextPrefix");

                    String displayName = ExtendedAttributesTabLoadAction.getVariableName(webContext, keyPrefix, name, value);
                    String valueStr = ExtendedAttributesTabLoadAction.getVariableValue(webContext, keyPrefix, name, value);

                    AttributeItemBean attr = new AttributeItemBean();
                    attr.setText(displayName);
                    attr.setValue(valueStr);
                    attrVars.add(attr);


                    // Hashtable rejects null keys and values, so an attribute without a value
                    // appears in the list but not in the table.
                    if ( valueStr != null && name != null) {
                        extAttrHashNew.put(name, valueStr);
                    }
                }
            }

            actionForm.setAttribute("extendedAttributes", attrVars);
            actionForm.setAttribute("extendedAttributesHash", extAttrHashNew);
        }
        return null;
    }

    /**
     * Resolution order: a name containing a dot is first tried as a resource key. If that gives
     * nothing, or getText returns the key itself, the key becomes prefix + "." + name. Example:
     * "customer" becomes "valdator.roiwebui.extendedattributes.customer". If that is still
     * unresolved, the result is "customer:".
     */
    public static String getVariableName(WebContext webContext, String keyPrefix, String name, Object value) throws Exception {
        WebResourcesProperties wrp = WebResourcesProperties.getInstance();
        // name must not be null, because indexOf is called on it at once.
        String key = name;

        String displayName = null;
        if (key.indexOf(".") != -1) {
            displayName= wrp.getText(webContext.getLocale(), key);
        }
        if ( displayName == null || key.equals(displayName) ){
            if (keyPrefix != null) {
                // Without a prefix, the second lookup repeats the bare name, so a dotted name such
                // as "a.b" is looked up twice.
                key = keyPrefix + "." + name;
            }
            displayName = wrp.getText(webContext.getLocale(), key);
            // Only a lookup that echoes its key counts as unresolved here; a null result from
            // getText is returned as is.
            if (key.equals(displayName)) {
                displayName = name + ":";
            }
        }
        return displayName;
    }

    public static String getVariableValue(WebContext webContext, String keyPrefix, String name, Object value) throws Exception {
        StringUtils su = new StringUtils();
        WebResourcesProperties wrp = WebResourcesProperties.getInstance();
        String valueStr = null;

        // Dates and Doubles use locale-specific patterns from the resources. Any other value is
        // HTML-escaped first and only then has its newlines turned into <br>, so the inserted tags
        // stay intact: "a<b\nc" gives "a&lt;b<br>c".
        if ( value != null ) {
            if (value instanceof Date) {
                String format = wrp.getText(webContext.getLocale(), "VALDATOR.ROIWEBUI.DateTimePattern");
                SimpleDateFormat sdf = new SimpleDateFormat(format);
                valueStr = sdf.format((Date) value);
            } else if (value instanceof Double) {
                String format = wrp.getText(webContext.getLocale(), "VALDATOR.ROIWEBUI.DoublePattern");
                DecimalFormat dcf = new DecimalFormat(format);
                valueStr = dcf.format((Double) value);
            } else {
                valueStr = escapeHtml(value.toString());
                valueStr = su.strReplace(valueStr, "\n", "<br>");
            }
        }

        String key = null;
        // Without a prefix, translation is skipped and the formatted value is returned.
        if ( keyPrefix != null ) {
            // attributes flagged as translated show a resource text for their value
            key = keyPrefix + "." + name.toLowerCase() + ".IsTranslated";
            String isTrans= wrp.getText(webContext.getLocale(), key);
            // new Boolean(String) is true only for "true" in any case, so other text keeps the
            // formatted value. Example: name "Status" with value "open" looks up prefix +
            // ".status.IsTranslated"; if that is "true", the value becomes the text for prefix +
            // ".status.open".
            if ( value != null && isTrans != null && new Boolean(isTrans) ){
                key = keyPrefix + "." + name.toLowerCase() + "." + value.toString();
                // The translated text replaces the formatted value. Its key is built from the raw
                // toString, and its result is not HTML-escaped.
                valueStr = wrp.getText(webContext.getLocale(), key);
            }

        }
        return  valueStr;
    }

    /**
     * Replaces the five HTML-special characters with entities and copies every other character.
     * Because '&' is escaped too, an existing entity such as "&lt;" becomes "&amp;lt;". text must
     * be non-null.
     */
    private static String escapeHtml(String text) {
        StringBuffer sb = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

}
