<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%-- a message in the tab (request attribute MessageTabActionForm) --%>
<html>
<head><title><bean:message key="valdator.roiwebui.Title"/></title></head>
<body><p class="message"><bean:message name="MessageTabActionForm" property="messageKey"/></p></body>
</html>
