<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html>
<head><title><bean:message key="valdator.roiwebui.Title"/></title></head>
<body>
<h1><bean:message key="valdator.roiwebui.Title"/></h1>
<p class="error"><html:errors/></p>
<html:form action="/roiwebui/login" focus="userName">
  <bean:message key="valdator.roiwebui.login.UserName"/> <html:text property="userName"/><br>
  <bean:message key="valdator.roiwebui.login.PassWord"/> <html:password property="passWord" redisplay="false"/><br>
  <html:submit><bean:message key="valdator.roiwebui.login.Submit"/></html:submit>
</html:form>
</body>
</html>
