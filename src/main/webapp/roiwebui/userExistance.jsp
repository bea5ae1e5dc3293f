<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%-- the answer of checkUserExistance.do: which of the entered user data are taken or invalid --%>
<html>
<head><title><bean:message key="valdator.roiwebui.Title"/></title></head>
<body>
<p><bean:message key="valdator.roiwebui.check.NameExists"/>=<bean:write name="checkUserExistanceActionForm" property="nameExists"/></p>
<p><bean:message key="valdator.roiwebui.check.AliasExists"/>=<bean:write name="checkUserExistanceActionForm" property="aliasExists"/></p>
<p><bean:message key="valdator.roiwebui.check.MailAddressExists"/>=<bean:write name="checkUserExistanceActionForm" property="mailAddressExists"/></p>
<p><bean:message key="valdator.roiwebui.check.PassWordIsValid"/>=<bean:write name="checkUserExistanceActionForm" property="newPassWordIsValid"/></p>
<p><bean:message key="valdator.roiwebui.check.AliasNameNameEqual"/>=<bean:write name="checkUserExistanceActionForm" property="aliasNameNameEqual"/></p>
</body>
</html>
