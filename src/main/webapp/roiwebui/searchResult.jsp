<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%-- the hits of a search (objectSearchActionForm.result: ObjectSearchItem id and label) --%>
<html>
<head><title><bean:message key="valdator.roiwebui.Title"/></title></head>
<body>
<ul class="searchResult">
<logic:iterate id="item" name="objectSearchActionForm" property="result">
  <li data-id="<bean:write name="item" property="id"/>"><bean:write name="item" property="name"/></li>
</logic:iterate>
</ul>
<logic:empty name="objectSearchActionForm" property="result"><p><bean:message key="valdator.roiwebui.search.NothingFound"/></p></logic:empty>
</body>
</html>
