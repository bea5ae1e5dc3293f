<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html>
<head><title><bean:message key="valdator.roiwebui.Title"/></title></head>
<body>
<p><bean:message key="valdator.roiwebui.SessionTimeOut"/></p>
<p><html:link page="/roiwebui/login.jsp"><bean:message key="valdator.roiwebui.login.Submit"/></html:link></p>
</body>
</html>
