<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%-- WikiControllerAction: one wiki page (the wiki servlet in a frame) with its commands; a missing page may be created --%>
<% valdator.desk4web.wiki.actionforms.WikiControllerActionForm f = (valdator.desk4web.wiki.actionforms.WikiControllerActionForm) request.getAttribute("WikiControllerActionForm");
   String ctx = request.getContextPath() + "/roiwebui";
   String wikiPath = java.net.URLEncoder.encode(f.getWikiPath() == null ? "index" : f.getWikiPath(), "UTF-8"); %>
<html>
<head><title><bean:message key="valdator.roiwebui.Title"/></title></head>
<body>
<p class="wikiHeader"><bean:write name="WikiControllerActionForm" property="wikiName" ignore="true"/> <bean:write name="WikiControllerActionForm" property="wikiLastModifier" ignore="true"/></p>
<% if (f.getWikiFound()) { %>
<p class="wikiCommands">
<% if (f.getWikiWriteAccess()) { %><a href="<%= ctx %>/edit.do?mask=D4wWikiFile&objectIds=<%= f.getObjectId() %>"><bean:message key="valdator.desk4web.wiki.Edit"/></a><% } %>
<a href="<%= ctx %>/d4wwiki_module/wikiHistoryLoad.do?objectIds=<%= f.getObjectId() %>"><bean:message key="valdator.desk4web.wiki.History"/></a>
<a href="<%= ctx %>/d4wwiki_module/diffWikiLoad.do?objectIds=<%= f.getObjectId() %>"><bean:message key="valdator.desk4web.wiki.Diff"/></a>
<a href="<%= ctx %>/d4wwiki_module/wikiController.do?folderId=<%= f.getFolderId() %>&wikiPath=<%= wikiPath %>&trackId=<%= f.getTrackId() %>&refresh=true"><bean:message key="valdator.desk4web.wiki.Refresh"/></a>
<a href="<%= ctx %>/d4wwiki_module/closeWiki.do?objectId=<%= f.getObjectId() %>"><bean:message key="valdator.desk4web.wiki.Close"/></a>
</p>
<iframe class="wikiPage" width="100%" height="600" src="<%= ctx %>/wiki/<%= f.getFolderId() %>/<%= wikiPath %>"></iframe>
<% } else { %>
<p class="wikiMissing"><bean:message key="valdator.desk4web.wiki.NoWikiFound"/>
<% if (f.getWikiAddAccess()) { %><a href="<%= ctx %>/edit.do?mask=D4wWikiFile&folderId=<%= f.getFolderId() %>&wikiPath=<%= wikiPath %>"><bean:message key="valdator.desk4web.wiki.Create"/></a><% } %></p>
<% } %>
</body>
</html>
