<%@ page contentType="text/html; charset=UTF-8" import="java.util.ArrayList,valdator.roiwebui.pagecontrol.beans.*" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%-- an edit mask of the admin part: the tile of each shown tab (request attribute EditMaskTab while it runs) inside one
     form, posted to the mask's ForwardPage (its save action) --%>
<% ViewMaskControlBean mask = (ViewMaskControlBean) request.getAttribute("EditMaskControlBean");
   ArrayList tabs = (ArrayList) request.getAttribute("EditMaskTabs"); %>
<html>
<head><title><bean:message key="valdator.roiwebui.Title"/></title></head>
<body>
<form method="post" action="<%= request.getContextPath() + mask.getForwardPage() %>" class="editMask <%= mask.getName() %>">
<% for (int i = 0; i < tabs.size(); i++) {
     EditMaskTabControlBean tab = (EditMaskTabControlBean) tabs.get(i);
     request.setAttribute("EditMaskTab", tab); %>
  <fieldset><legend><bean:message key="<%= tab.getTextKey() %>"/></legend>
  <jsp:include page="<%= tab.getTabTile() %>"/>
  </fieldset>
<% } %>
  <button type="submit"><bean:message key="valdator.desk4web.admin.Ok"/></button>
</form>
</body>
</html>
