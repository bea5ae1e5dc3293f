<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%-- HandleNgFsLinkAction: the command (parameter identifier and parameters) that opens the linked object --%>
<html>
<head><title><bean:message key="valdator.roiwebui.Title"/></title></head>
<body>
<p class="ngFsLink" data-parameter-identifier="<bean:write name="HandleNgFsLinkActionForm" property="parameterIdentifier" ignore="true"/>" data-parameters="<bean:write name="HandleNgFsLinkActionForm" property="parameters" ignore="true"/>">
<logic:notEmpty name="HandleNgFsLinkActionForm" property="objectId"><a href="<%= request.getContextPath() %>/roiwebui/properties.do?objectIds=<bean:write name="HandleNgFsLinkActionForm" property="objectId"/>"><bean:message key="valdator.desk4web.wiki.Open"/></a></logic:notEmpty>
</p>
</body>
</html>
