<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%-- end of an admin mask: the tab (CloseTabInfoBean actualTabNumber) is done, its portal tab may be reloaded --%>
<html>
<head><title><bean:message key="valdator.roiwebui.Title"/></title></head>
<body>
<p class="closeTab" data-tab="<bean:write name="CloseTabInfoBean" property="actualTabNumber" ignore="true"/>"><bean:message key="valdator.desk4web.admin.Done"/></p>
</body>
</html>
