<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%-- placeholder of the portal: names the logged-in user --%>
<html>
<head><title><bean:message key="valdator.roiwebui.Title"/></title></head>
<body>
<p><bean:message key="valdator.roiwebui.portal.Welcome"/> <bean:write name="userName"/></p>
<p><html:link page="/roiwebui/logout.do"><bean:message key="valdator.roiwebui.Logout"/></html:link></p>
</body>
</html>
