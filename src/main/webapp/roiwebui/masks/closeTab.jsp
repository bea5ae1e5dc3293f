<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%-- after a save: closes the mask's tab and, with refresh, reloads the portal tab (request attribute CloseTabInfoBean) --%>
<html>
<head><title><bean:message key="valdator.roiwebui.Title"/></title></head>
<body>
<p class="closeTab" data-tab="<bean:write name="CloseTabInfoBean" property="actualTabNumber" ignore="true"/>"
   data-portal-tab="<bean:write name="CloseTabInfoBean" property="portalTabNumber"/>"
   data-refresh="<bean:write name="CloseTabInfoBean" property="refresh"/>"><bean:message key="valdator.roiwebui.mask.Saved"/></p>
<p><a href="<%= request.getContextPath() %>/roiwebui/portal.do"><bean:message key="valdator.roiwebui.mask.BackToPortal"/></a></p>
</body>
</html>
