<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%-- the wiki servlet's answer to a page that does not exist or may not be read --%>
<html>
<head><title><bean:message key="valdator.roiwebui.Title"/></title></head>
<body>
<p class="noWiki"><bean:message key="valdator.desk4web.wiki.NoWikiFound"/></p>
</body>
</html>
