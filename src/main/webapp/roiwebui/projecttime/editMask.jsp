<%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.Globals,org.apache.struts.action.ActionMapping,valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%@ taglib uri="http://struts.apache.org/tags-tiles" prefix="tiles" %>
<%-- a project time edit mask (projectTimeEdit.do, projectTimeFolderEdit.do): one form over all tabs, posted to the
     mapping's ...Save.do with the folder and, when an object is edited, its id --%>
<%
  GenericEditMaskActionForm form = (GenericEditMaskActionForm) request.getAttribute("GenericEditMaskActionForm");
  String path = ((ActionMapping) request.getAttribute(Globals.MAPPING_KEY)).getPath();
  String save = request.getContextPath() + path + (path.endsWith("Save") ? "" : "Save") + ".do";
%>
<html>
<head><title><bean:message key="valdator.roiwebui.Title"/></title></head>
<body>
<p class="path"><bean:write name="GenericEditMaskActionForm" property="attribute(path)" ignore="true"/></p>
<div class="maskTabs"><logic:iterate id="tab" name="EditMaskTabs"><span class="tab"><bean:message name="tab" property="textKey"/></span> </logic:iterate></div>
<form method="post" action="<%= save %>">
<input type="hidden" name="folderId" value="<bean:write name="GenericEditMaskActionForm" property="folderId" ignore="true"/>">
<% if (form.getObjectIds() != null && form.getObjectIds().length() > 0 && !form.getObjectIds().equals("-1")) { %><input type="hidden" name="objectIds" value="<bean:write name="GenericEditMaskActionForm" property="objectIds"/>"><% } %>
<input type="hidden" name="myTabNumber" value="<bean:write name="GenericEditMaskActionForm" property="myTabNumber" ignore="true"/>">
<input type="hidden" name="portalTabNumber" value="<bean:write name="GenericEditMaskActionForm" property="portalTabNumber" ignore="true"/>">
<logic:iterate id="tab" name="EditMaskTabs">
<div class="tabPage"><h2><bean:message name="tab" property="textKey"/></h2><tiles:insert beanName="tab" beanProperty="tabTile" flush="false"/></div>
</logic:iterate>
<input type="submit" value="<bean:message key="valdator.roiwebui.mask.Save"/>">
</form>
</body>
</html>
