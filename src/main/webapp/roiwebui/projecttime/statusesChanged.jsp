<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%-- after D4wProjectTimeChangeStatusesAction: the statuses are changed; back to the folder's list --%>
<html>
<head><title><bean:message key="valdator.roiwebui.Title"/></title></head>
<body>
<p class="statusesChanged"><bean:message key="valdator.d4w.projecttime.export.StatusesChanged"/></p>
<p><a href="<%= request.getContextPath() %>/roiwebui/d4wProjectTimeFolderListLoadAction.do?folderId=<%= java.net.URLEncoder.encode(String.valueOf(request.getParameter("folderId")), "UTF-8") %>"><bean:message key="valdator.d4w.projecttime.export.BackToList"/></a></p>
</body>
</html>
