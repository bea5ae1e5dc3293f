<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%-- the user searches of the calendar masks (AppUserSearchAction, UserSearchAction, FilterUserSearchAction): the found users --%>
<html>
<head><title><bean:message key="valdator.roiwebui.Title"/></title></head>
<body>
<% org.apache.struts.action.ActionMapping mapping = (org.apache.struts.action.ActionMapping) request.getAttribute(org.apache.struts.Globals.MAPPING_KEY); %>
<ul class="users">
<logic:iterate id="user" name="<%= mapping.getAttribute() %>" property="result"><li id="user<bean:write name="user" property="id"/>"><bean:write name="user" property="name"/></li></logic:iterate>
</ul>
</body>
</html>
