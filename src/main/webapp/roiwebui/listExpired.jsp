<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%-- a list window that is no longer kept, or a list that could not be loaded --%>
<html>
<head><title><bean:message key="valdator.roiwebui.Title"/></title></head>
<body><p><bean:message key="valdator.roiwebui.list.Expired"/> <a href="<%= request.getContextPath() %>/roiwebui/myFiles.do"><bean:message key="valdator.roiwebui.list.MyFiles"/></a></p></body>
</html>
