<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%-- the task side of the calendar (CalendarTaskLoadAction): new task and the task list of the calendar --%>
<% String m = request.getContextPath() + "/roiwebui/appcalendar_module/";
   String cal = request.getParameter("objectIds") == null ? "" : java.net.URLEncoder.encode(request.getParameter("objectIds"), "UTF-8"); %>
<html>
<head><title><bean:message key="valdator.roiwebui.Title"/></title></head>
<body>
<p><a href="<%= m %>quickCreateTaskLoadAction.do?calendarId=<%= cal %>" target="_blank"><bean:message key="valdator.desk4web.appcalendar.NewTask"/></a></p>
<iframe name="taskList" src="<%= m %>taskListLoadAction.do?folderId=<%= cal %>" width="100%" height="600"></iframe>
</body>
</html>
