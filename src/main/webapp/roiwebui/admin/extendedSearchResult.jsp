<%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.util.ResponseUtils" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="/WEB-INF/roiwebui.tld" prefix="assistant" %>
<%-- after the extended search: hands the query (request attribute SearchQuery, quotes and backslashes written as
     XXXhokoXXX and XXXbackslashXXX) on to the object search, whose page shows the hits --%>
<assistant:replaceValue id="SearchQueryQuoted" name="SearchQuery" regExp="XXXhokoXXX" withStr="&quot;"/>
<assistant:replaceValue id="SearchQueryPlain" name="SearchQueryQuoted" regExp="XXXbackslashXXX" withStr="\\\\"/>
<% String query = (String) request.getAttribute("SearchQueryPlain"); %>
<html>
<head><title><bean:message key="valdator.roiwebui.Title"/></title></head>
<body onload="document.forms[0].submit()">
<form method="post" action="<%= request.getContextPath() %>/roiwebui/objectSearch.do">
  <input type="hidden" name="query" value="<%= ResponseUtils.filter(query) %>">
  <noscript><button type="submit"><bean:message key="valdator.roiwebui.search.Objects"/></button></noscript>
</form>
</body>
</html>
