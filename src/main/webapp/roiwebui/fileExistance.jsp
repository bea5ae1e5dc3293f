<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%-- the answer of checkFileExistance.do: whether the name is taken in the folder, and writable --%>
<html>
<head><title><bean:message key="valdator.roiwebui.Title"/></title></head>
<body>
<p><bean:message key="valdator.roiwebui.check.Exists"/>=<bean:write name="checkFileExistanceActionForm" property="isExistant"/></p>
<p><bean:message key="valdator.roiwebui.check.WriteAccess"/>=<bean:write name="checkFileExistanceActionForm" property="hasWriteAccess"/></p>
</body>
</html>
