<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%-- the message box of MsgBoxHelper (request attribute MsgBoxBean); its buttons' JavaScript calls executeWithParam (a menu
     parameter identifier with "&p=name||value" parameters, here or in the parent frame) and executeAbort --%>
<html>
<head><title><bean:message key="valdator.roiwebui.Title"/></title>
<script type="text/javascript">
var commands = { "parameter.clipboard.CopyFromHtmlList": "clipBoardCopy.do" };
function executeWithParam(identifier, parameters) {
  location.href = "<%= request.getContextPath() %>/roiwebui/" + commands[identifier] + "?" + parameters.replace(/&p=([^|&]*)\|\|/g, "&$1=").substring(1);
}
function executeAbort() { history.back(); }
if (parent != window) { parent.executeWithParam = executeWithParam; }
</script>
</head>
<body>
<div class="msgBox imageType<bean:write name="MsgBoxBean" property="imageType"/>">
<p class="message"><bean:write name="MsgBoxBean" property="message"/></p>
<ul>
<logic:iterate id="line" name="MsgBoxBean" property="list">
  <li><logic:notEmpty name="line" property="href"><a href="<bean:write name="line" property="href"/>"><bean:write name="line" property="text"/></a></logic:notEmpty><logic:empty name="line" property="href"><bean:write name="line" property="text"/></logic:empty></li>
</logic:iterate>
<logic:iterate id="file" name="MsgBoxBean" property="files">
  <li><a href="<bean:write name="file" property="url"/>"><bean:write name="file" property="name"/></a></li>
</logic:iterate>
</ul>
<logic:iterate id="button" name="MsgBoxBean" property="buttons">
  <a href="<%= ((valdator.roiwebui.msgbox.beans.MsgBoxButtonBean) button).getHref().replace("\\'", "'") %>"><img src="<%= request.getContextPath() %>/roiwebui/imageservlet/<bean:write name="button" property="image"/>" alt=""><bean:write name="button" property="text"/></a>
</logic:iterate>
<logic:notEmpty name="MsgBoxBean" property="actionUrl">
<form method="post" action="<bean:write name="MsgBoxBean" property="actionUrl"/>">
  <p><bean:write name="MsgBoxBean" property="question"/></p>
  <input type="hidden" name="objectIds" value="<bean:write name="MsgBoxBean" property="objectIds"/>">
  <input type="hidden" name="refreshTabNumber" value="<bean:write name="MsgBoxBean" property="reloadTabNumber" ignore="true"/>">
  <input type="hidden" name="ask" value="false">
  <input type="submit" value="<bean:message key="valdator.roiwebui.msgbox.Yes"/>">
</form>
</logic:notEmpty>
</div>
</body>
</html>
