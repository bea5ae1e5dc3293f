<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%-- WikiHistoryLoadAction: the saved versions of a page, newest first, with diff and restore --%>
<html>
<head><title><bean:message key="valdator.roiwebui.Title"/></title></head>
<body>
<table class="wikiHistory">
<logic:notEmpty name="WikiHistoryActionForm" property="historyList">
<logic:iterate id="item" name="WikiHistoryActionForm" property="historyList" type="valdator.desk4web.wiki.actionforms.WikiHistoryItemBean">
<tr><td><bean:write name="item" property="versionNumber"/></td><td><bean:write name="item" property="name"/></td>
<td><bean:write name="item" property="lastModifier" ignore="true"/></td><td><bean:write name="item" property="lastModifyDate" ignore="true"/></td>
<td><a class="diff" href="<%= request.getContextPath() %>/roiwebui/d4wwiki_module/diffWikiLoad.do?objectIds=<%= item.getObjectId() %>"><bean:message key="valdator.desk4web.wiki.Diff"/></a></td>
<td><logic:equal name="WikiHistoryActionForm" property="mayRestore" value="true"><a class="restore" href="<%= request.getContextPath() %>/roiwebui/d4wwiki_module/wikiHistoryRestoreAction.do?ask=true&objectIds=<%= item.getObjectId() %>"><bean:message key="valdator.desk4web.wiki.Restore"/></a></logic:equal></td></tr>
</logic:iterate>
</logic:notEmpty>
</table>
</body>
</html>
