<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%-- DiffWikiLoadAction: the newer page and the older version, compared by diffWikiController.do --%>
<% valdator.desk4web.wiki.actionforms.DiffWikiActionForm f = (valdator.desk4web.wiki.actionforms.DiffWikiActionForm) request.getAttribute("DiffWikiActionForm");
   String url = request.getContextPath() + "/roiwebui/d4wwiki_module/diffWikiController.do?folderId=" + f.getFolderId() + "&wikiPath="
       + java.net.URLEncoder.encode(f.getWikiPath(), "UTF-8") + "&diffWikiId=" + f.getDiffWikiId(); %>
<html>
<head><title><bean:message key="valdator.roiwebui.Title"/></title><meta http-equiv="refresh" content="0;url=<%= url %>"></head>
<body><p><a class="diffController" href="<%= url %>"><bean:message key="valdator.desk4web.wiki.Diff"/></a></p></body>
</html>
