<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%-- CloseWikiAction: the page is unlocked --%>
<html>
<head><title><bean:message key="valdator.roiwebui.Title"/></title></head>
<body><p class="wikiClosed"><bean:message key="valdator.desk4web.wiki.Closed"/></p></body>
</html>
