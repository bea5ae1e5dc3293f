<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%-- after copy, cut and paste (request attribute FinishClipBoardActionForm) --%>
<html>
<head><title><bean:message key="valdator.roiwebui.Title"/></title></head>
<body>
<p class="clipboardDone"><bean:message key="valdator.roiwebui.clipboard.Done"/></p>
<logic:equal name="FinishClipBoardActionForm" property="reloadTab" value="true">
<p class="reloadTab" data-tab="<bean:write name="FinishClipBoardActionForm" property="portalTabNumber" ignore="true"/>"><bean:message key="valdator.roiwebui.clipboard.ReloadTab"/></p>
</logic:equal>
</body>
</html>
