<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%-- OpenWikiLoadAction: the page wikiPath of the folder folderId, shown by wikiController.do --%>
<% valdator.desk4web.wiki.actionforms.OpenWikiActionForm f = (valdator.desk4web.wiki.actionforms.OpenWikiActionForm) request.getAttribute("OpenWikiActionForm");
   String url = request.getContextPath() + "/roiwebui/d4wwiki_module/wikiController.do?folderId=" + f.getFolderId() + "&wikiPath=" + java.net.URLEncoder.encode(f.getWikiPath(), "UTF-8"); %>
<html>
<head><title><bean:message key="valdator.roiwebui.Title"/></title><meta http-equiv="refresh" content="0;url=<%= url %>"></head>
<body><p><a href="<%= url %>"><bean:message key="valdator.desk4web.wiki.Open"/></a></p></body>
</html>
