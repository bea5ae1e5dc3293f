<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,java.text.SimpleDateFormat,org.apache.commons.beanutils.PropertyUtils,org.apache.struts.Globals,org.apache.struts.util.MessageResources,valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm" %>
<%@ taglib uri="http://struts.apache.org/tags-tiles" prefix="tiles" %>
<%-- calendar edit-mask tab: one field per entry of the tile's Fields (name:kind; kinds text, textarea, hidden, date,
     datetime, calendars (choice of attribute calendarList), ids/hiddenids (ids of a user list, joined by ","),
     attachments (object ids joined by "$//$", "-1" for none), form (a hidden form property, e.g. objectId)) --%>
<tiles:useAttribute id="fields" name="Fields" classname="java.lang.String"/>
<%!
  static String html(Object o) { return (o == null) ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;"); }
  static String ids(Object list, String property, String sep) throws Exception {
    if (!(list instanceof Collection)) return (list == null) ? "" : list.toString();
    StringBuffer s = new StringBuffer();
    for (Iterator it = ((Collection) list).iterator(); it.hasNext();) s.append(s.length() > 0 ? sep : "").append(PropertyUtils.getProperty(it.next(), property));
    return s.toString();
  }
%>
<%
  GenericEditMaskActionForm form = (GenericEditMaskActionForm) request.getAttribute("GenericEditMaskActionForm");
  MessageResources texts = (MessageResources) request.getAttribute(Globals.MESSAGES_KEY);
  for (StringTokenizer st = new StringTokenizer(fields, ","); st.hasMoreTokens();) {
    String[] f = st.nextToken().split(":");
    String kind = (f.length > 1) ? f[1] : "text";
    Object v = form.getAttribute(f[0]);
    if (v instanceof Date) v = new SimpleDateFormat(kind.equals("date") ? "yyyyMMdd" : "yyyyMMddHHmm").format((Date) v);
    String name = "attribute(" + f[0] + ")";
    String label = (texts == null) ? null : texts.getMessage(request.getLocale(), "valdator.desk4web.appcalendar.field." + f[0]);
    if (kind.equals("form")) { %>
<input type="hidden" name="<%= f[0] %>" value="<%= html(PropertyUtils.getProperty(form, f[0])) %>">
<%  continue; }
    if (kind.equals("hidden") || kind.equals("hiddenids")) { %>
<input type="hidden" name="<%= name %>" value="<%= html(kind.equals("hidden") ? v : ids(v, "id", ",")) %>">
<%  continue; } %>
<label><%= html(label == null ? f[0] : label) %></label>
<% if (kind.equals("calendars")) { %><select name="<%= name %>"><% List cals = (List) form.getAttribute("calendarList");
     for (int i = 0; cals != null && i < cals.size(); i++) { Object c = cals.get(i); %><option value="<%= html(PropertyUtils.getProperty(c, "id")) %>"<%= Boolean.TRUE.equals(PropertyUtils.getProperty(c, "isSelected")) ? " selected" : "" %>><%= html(PropertyUtils.getProperty(c, "name")) %></option><% } %></select>
<% } else if (kind.equals("textarea")) { %><textarea name="<%= name %>"><%= html(v) %></textarea>
<% } else { %><input type="text" name="<%= name %>" value="<%= html(kind.equals("ids") ? ids(v, "id", ",") : kind.equals("attachments") ? ids(v, "objectId", "$//$").replaceAll("^$", "-1") : v) %>">
<% } %><br>
<% } %>
