<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,org.apache.commons.beanutils.PropertyUtils,org.apache.struts.Globals,org.apache.struts.action.ActionMapping,org.apache.struts.config.ModuleConfig" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%-- the calendar's dialogs (change status, feedback, delete, move, recall, next remind date, quick appointment,
     quick task): the load action's form, each property a field, posted to the matching save action --%>
<%!
  static String html(Object o) { return (o == null) ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;"); }
%>
<%
  ActionMapping mapping = (ActionMapping) request.getAttribute(Globals.MAPPING_KEY);
  String prefix = ((ModuleConfig) request.getAttribute(Globals.MODULE_KEY)).getPrefix();
  Object form = request.getAttribute(mapping.getAttribute());
  Map props = new TreeMap(PropertyUtils.describe(form));
  props.remove("class"); props.remove("servlet"); props.remove("servletWrapper"); props.remove("multipartRequestHandler");
%>
<html>
<head><title><bean:message key="valdator.roiwebui.Title"/></title></head>
<body>
<form method="post" action="<%= request.getContextPath() + prefix + mapping.getPath().replace("LoadAction", "SaveAction") %>.do" class="<%= mapping.getPath().substring(1) %>">
<% for (Iterator it = props.entrySet().iterator(); it.hasNext();) { Map.Entry e = (Map.Entry) it.next(); Object v = e.getValue();
     if (Date.class.equals(PropertyUtils.getPropertyType(form, (String) e.getKey())) || (e.getKey().equals("calendarId") && props.get("calendarList") != null)) continue; %>
<label><%= e.getKey() %></label>
<% if (v instanceof List) { %><select name="calendarId"><% for (Iterator c = ((List) v).iterator(); c.hasNext();) { Object b = c.next(); %><option value="<%= html(PropertyUtils.getProperty(b, "id")) %>"<%= Boolean.TRUE.equals(PropertyUtils.getProperty(b, "isSelected")) ? " selected" : "" %>><%= html(PropertyUtils.getProperty(b, "name")) %></option><% } %></select>
<% } else { %><input type="text" name="<%= e.getKey() %>" value="<%= html(v) %>"><% } %><br>
<% } %>
<input type="submit" value="<bean:message key="valdator.roiwebui.mask.Save"/>">
</form>
</body>
</html>
