<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,valdator.roiwebui.list.actionforms.*,valdator.desk4web.appcalendar.list.entrybeans.TaskEntryBean" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%-- the task list of a calendar (AppCalendarTaskListLoadAction): end date, name (to the appointment's view mask), status --%>
<%!
  static String html(Object o) { return (o == null) ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;"); }
%>
<%
  BaseListHolderActionForm holder = (BaseListHolderActionForm) request.getAttribute("AppCalendarTaskListHolderActionForm");
  BaseListActionForm list = (BaseListActionForm) holder.getStoredListActionForm();
  String m = request.getContextPath() + "/roiwebui/appcalendar_module/";
  java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
%>
<html>
<head><title><bean:message key="valdator.desk4web.appcalendar.tasklist.Title"/></title></head>
<body>
<table class="taskList">
<tr><th></th><th><bean:message key="valdator.desk4web.appcalendar.tasklist.Title"/></th><th></th></tr>
<% for (Iterator it = list.getItemList().iterator(); it.hasNext();) { TaskEntryBean e = (TaskEntryBean) it.next(); %>
<tr class="task<%= e.getIsDelayed() ? " delayed" : "" %>"><td><%= e.getEndDate() == null ? "" : sdf.format(e.getEndDate()) %></td>
<td class="name"><a href="<%= m %>appointmentProperties.do?objectIds=<%= e.getId() %>" target="_blank"><%= html(e.getName()) %></a></td>
<td class="status"><%= html(valdator.roiwebui.common.WebResourcesProperties.getInstance().getText(request.getLocale(), e.getStatus())) %></td></tr>
<% } %>
</table>
</body>
</html>
