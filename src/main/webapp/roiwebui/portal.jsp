<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%-- the portal: the user, the portal menu and the pull-down menu of one area (PortalAction) --%>
<html>
<head><title><bean:message key="valdator.roiwebui.Title"/></title></head>
<body>
<p><bean:message key="valdator.roiwebui.portal.Welcome"/> <bean:write name="userName"/></p>
<ul class="portalMenu">
<logic:iterate id="entry" name="portalMenu" type="java.lang.String[]">
  <li class="depth<%= entry[2] %>"><% if (entry[1].length() > 0) { %><a href="<%= request.getContextPath() + entry[1] %>"><%= entry[0] %></a><% } else { %><%= entry[0] %><% } %></li>
</logic:iterate>
</ul>
<ul class="pullDownMenu">
<logic:iterate id="entry" name="pullDownMenu" type="java.lang.String[]">
  <li class="depth<%= entry[2] %>"><% if (entry[1].length() > 0) { %><a href="<%= request.getContextPath() + entry[1] %>"><%= entry[0] %></a><% } else { %><%= entry[0] %><% } %></li>
</logic:iterate>
</ul>
<p><html:link page="/roiwebui/logout.do"><bean:message key="valdator.roiwebui.Logout"/></html:link></p>
</body>
</html>
