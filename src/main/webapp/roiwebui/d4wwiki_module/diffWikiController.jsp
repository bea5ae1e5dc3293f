<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%-- DiffWikiControllerAction: who changed the two versions when, and the page with the changes marked (wiki servlet, diffWikiId) --%>
<% valdator.desk4web.wiki.actionforms.DiffWikiControllerActionForm f = (valdator.desk4web.wiki.actionforms.DiffWikiControllerActionForm) request.getAttribute("DiffWikiControllerActionForm"); %>
<html>
<head><title><bean:message key="valdator.roiwebui.Title"/></title></head>
<body>
<p class="diffNew"><bean:write name="DiffWikiControllerActionForm" property="wikiLastModifier1" ignore="true"/> <bean:write name="DiffWikiControllerActionForm" property="wikiLastModifyDate1" ignore="true"/></p>
<p class="diffOld"><bean:write name="DiffWikiControllerActionForm" property="wikiLastModifier2" ignore="true"/> <bean:write name="DiffWikiControllerActionForm" property="wikiLastModifyDate2" ignore="true"/></p>
<iframe class="wikiDiff" width="100%" height="600" src="<%= request.getContextPath() %>/roiwebui/wiki/<%= f.getFolderId() %>/<%= java.net.URLEncoder.encode(f.getWikiPath(), "UTF-8") %>?diffWikiId=<%= f.getDiffWikiId() %>"></iframe>
</body>
</html>
