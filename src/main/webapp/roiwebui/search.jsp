<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%-- the search form: objects, folders or users (Lucene query syntax); the answer is searchResult.jsp --%>
<html>
<head><title><bean:message key="valdator.roiwebui.Title"/></title></head>
<body>
<form method="post" action="<%= request.getContextPath() %>/roiwebui/objectSearch.do">
  <label><bean:message key="valdator.roiwebui.search.Query"/> <input type="text" name="query"></label>
  <button type="submit"><bean:message key="valdator.roiwebui.search.Objects"/></button>
  <button type="submit" formaction="<%= request.getContextPath() %>/roiwebui/folderSearch.do"><bean:message key="valdator.roiwebui.search.Folders"/></button>
  <button type="submit" formaction="<%= request.getContextPath() %>/roiwebui/userSearch.do"><bean:message key="valdator.roiwebui.search.Users"/></button>
</form>
</body>
</html>
