<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%-- WikiHistoryRestoreAction: the version is the page again --%>
<html>
<head><title><bean:message key="valdator.roiwebui.Title"/></title></head>
<body><p class="wikiRestored"><bean:message key="valdator.desk4web.wiki.Restored"/></p></body>
</html>
