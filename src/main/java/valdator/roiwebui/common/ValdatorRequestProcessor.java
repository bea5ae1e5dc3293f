/*
 * Extends the Struts form-population step. Before the standard population it copies the request's
 * cookies into session attributes. After it, a ValdatorActionForm receives every request parameter
 * as a generic attribute. A GenericEditMaskActionForm has its attributes converted to typed values
 * named by companion "dataType:" attributes. When a collectItemsId parameter is present, id lists
 * cached under that id are copied into the form's properties.
 */
package valdator.roiwebui.common;

import valdator.commons.cache.GenericCache;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.actionforms.ValdatorActionForm;
import valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm;

import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.RequestProcessor;

public class ValdatorRequestProcessor extends RequestProcessor {

    protected void processPopulate(HttpServletRequest request, HttpServletResponse response, ActionForm form, ActionMapping mapping) throws ServletException {

        // The cookie session attributes are rewritten on every population, before the standard
        // step runs.
        handleCookies(request);

        super.processPopulate(request, response, form, mapping);

        if (form instanceof ValdatorActionForm) {
            ValdatorActionForm aaf = (ValdatorActionForm) form;
            Map m = request.getParameterMap();
            Set set = m.keySet();
            Iterator iter = set.iterator();

            while (iter.hasNext()) {
                String name = (String) iter.next();
                Object value = m.get(name);

                if (value != null && value instanceof String[]) {
                    String[] sArr = (String[]) value;

                    // Single-valued parameters are unwrapped to a plain String. For example,
                    // "?a=1" stores "1", while "?a=1&a=2" stores the whole String[]{"1","2"}.
                    if (sArr.length == 1) {
                        aaf.setAttribute(name, sArr[0]);
                    } else {
                        aaf.setAttribute(name, value);
                    }
                } else {
                    aaf.setAttribute(name, value);
                }
            }

        }

        if (form instanceof GenericEditMaskActionForm)
        {
            GenericEditMaskActionForm gemaf = (GenericEditMaskActionForm) form;
            Hashtable attributes = gemaf.getAttributes();
            Enumeration namesEnum = attributes.keys();

            // convert each attribute to the type given by its "dataType:<name>" companion attribute
            while (namesEnum.hasMoreElements()) {
                String name = (String) namesEnum.nextElement();
                Object value = attributes.get(name);

                // Companion "dataType:" entries themselves are skipped, as are null values.
                if (value != null && !name.startsWith("dataType:")) {
                    String dataTypeName = "dataType:" + name;
                    String dataType = (String) attributes.get(dataTypeName);

                    // Type names are qualified before conversion. "Date" becomes "java.util.Date",
                    // "Integer" becomes "java.lang.Integer", and "NameOfObject" is kept as is.
                    // With a missing or empty type, the attribute and its companion are left
                    // untouched.
                    if (dataType != null && dataType.length() > 0) {
                        if (dataType.equals("Date")) {
                            dataType = "java.util." + dataType;
                        } else if (dataType.equals("NameOfObject")) {
                            // handled below by looking up the object's name
                        } else {
                            dataType = "java.lang." + dataType;
                        }
                    } else {
                        dataType = null;
                    }

                    if (dataType != null) {
                        Object newValue = null;

                        try {
                            if (dataType.equals("java.util.Date")) {
                                SimpleDateFormat sdf = null;
                                String dateValue = (String) value;

                                // Only 8-character (yyyyMMdd) and 12-character (yyyyMMddHHmm)
                                // values are parsed. Any other length yields null, which removes
                                // the attribute below.
                                if (dateValue.length() == 8) {
                                    sdf = new SimpleDateFormat("yyyyMMdd");
                                    newValue = sdf.parse((String) value);
                                } else if (dateValue.length() == 12) {
                                    sdf = new SimpleDateFormat("yyyyMMddHHmm");
                                    newValue = sdf.parse((String) value);
                                } else {
                                    newValue = null;
                                }
                            } else if (dataType.equals("NameOfObject")) {
                                // The value is read as an object id and replaced by that object's
                                // name. Failures here are only printed and leave newValue null,
                                // dropping the attribute instead of failing the request.
                                try {
                                    Long userId = new Long((String) value);
                                    RoiWebUILogin login = RoiWebUILogin.getInstance(request);
                                    SessionController sc = login.getSessionController();
                                    newValue = sc.getGlobalObjectById(userId).getName();
                                } catch (Exception e) {
                                    e.printStackTrace(System.err);
                                }
                            } else {
                                // Any other type is built through its String constructor. For
                                // example, "Integer" with "42" gives Integer 42. A value the
                                // constructor rejects, or a non-String value, ends in the
                                // ServletException below.
                                Class clazz = Class.forName(dataType);

                                if (((String) value).length() > 0) {
                                    newValue = clazz.getConstructor(new
                                            Class[]{String.class}).newInstance(new Object[]{value});
                                } else {
                                    newValue = null;
                                }
                            }
                        } catch (Exception e) {
                            throw new ServletException(e);
                        }


                        // The raw value is removed first so a null result leaves the attribute
                        // absent. The companion is removed too, so it never reaches the form.
                        attributes.remove(name);

                        if (newValue != null) {
                            attributes.put(name, newValue);
                        }

                        attributes.remove(dataTypeName);
                    }
                }
            }

            gemaf.setAttributes(attributes);
        }

        if (request.getParameter("collectItemsId") != null) {
            // The shared cache is looked up by name and stores the id lists under keys made of the
            // collectItemsId plus a suffix.
            GenericCache gc = GenericCache.getInstance("RoiWebUI.CollectListItemsCache", Integer.MAX_VALUE, 10000, 600000);
            String uId = request.getParameter("collectItemsId");
            String objectIds = (String) gc.get(uId + "_objectIds");
            String folderIds = (String) gc.get(uId + "_folderIds");
            String eaIds = (String) gc.get(uId + "_eaIds");

            // Each property is set in its own try, so a form lacking one property still receives
            // the others. Empty or missing lists are skipped.
            try {
                if (objectIds != null && objectIds.length() > 0) {
                    BeanUtils.setProperty(form, "objectIds", objectIds);
                }
            } catch (Exception e) {
            }

            try {
                if (folderIds != null && folderIds.length() > 0) {
                    BeanUtils.setProperty(form, "folderIds", folderIds);
                }
            } catch (Exception e) {
            }

            try {
                if (eaIds != null && eaIds.length() > 0) {
                    // The cached "_eaIds" list is written to the form property "eaId".
                    BeanUtils.setProperty(form, "eaId", eaIds);
                }
            } catch (Exception e) {
            }
        }


    }

    /**
     * Joins cookie names and values with "||" in matching order. For example, cookies a=1 and b=2
     * give "a||b" and "1||2". Without cookies, both attributes become empty strings.
     */
    private void handleCookies(HttpServletRequest request) throws ServletException {
        Cookie[] cookies = request.getCookies();

        String cookieNames = "";
        String cookieValues = "";

        String sep = "";

        if (cookies != null) {
            int len = cookies.length;

            for (int i = 0; i < len; i++) {
                cookieNames += sep + cookies[i].getName();
                cookieValues += sep + cookies[i].getValue();

                sep = "||";
            }
        }

        WebHelper.getSession(request).removeAttribute("CookieNames");
        WebHelper.getSession(request).setAttribute("CookieNames", cookieNames);
        WebHelper.getSession(request).removeAttribute("CookieValues");
        WebHelper.getSession(request).setAttribute("CookieValues", cookieValues);
    }
}
