<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%@ taglib uri="/WEB-INF/roiwebui.tld" prefix="assistant" %>
<%-- view mask tab Files or Links (put Attribute fileItemList/linkItemList): the list entries the list helper built --%>
<assistant:importAttributes/>
<% String property = "attribute(" + pageContext.getAttribute("Attribute") + ")"; %>
<table class="itemList">
<logic:present name="GenericViewMaskActionForm" property='<%= property %>'>
<logic:iterate id="item" name="GenericViewMaskActionForm" property='<%= property %>'>
<tr><td><img src="<%= request.getContextPath() %>/roiwebui/imageservlet/<bean:write name="item" property="symbol" ignore="true"/>" width="16" height="16" alt=""></td>
<td><bean:write name="item" property="name"/></td></tr>
</logic:iterate>
</logic:present>
</table>
