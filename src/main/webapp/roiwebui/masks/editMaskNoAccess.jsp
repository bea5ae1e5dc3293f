<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%-- the page of an edit mask the user may not edit (request attribute EditMaskNoAccessActionForm) --%>
<html>
<head><title><bean:message key="valdator.roiwebui.Title"/></title></head>
<body>
<p class="noAccess"><bean:message name="EditMaskNoAccessActionForm" property="message"/></p>
</body>
</html>
