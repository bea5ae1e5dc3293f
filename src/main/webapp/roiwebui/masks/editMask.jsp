<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%@ taglib uri="http://struts.apache.org/tags-tiles" prefix="tiles" %>
<%-- an edit mask (GenericEditMaskAction): one form over all tabs (each tab's bean is request attribute EditMaskTab
     while its tile runs), posted to the mask's ForwardPage (whose mapping names the mask), else to editSave.do with the mask's name --%>
<html>
<head><title><bean:message key="valdator.roiwebui.Title"/></title></head>
<body>
<p class="path"><bean:write name="GenericEditMaskActionForm" property="attribute(path)" ignore="true"/></p>
<div class="maskTabs"><logic:iterate id="tab" name="EditMaskTabs"><span class="tab"><bean:message name="tab" property="textKey"/></span> </logic:iterate></div>
<bean:define id="mask" name="EditMaskControlBean" type="valdator.roiwebui.pagecontrol.beans.ViewMaskControlBean"/>
<form method="post" action="<%= request.getContextPath() + (mask.getForwardPage() != null ? mask.getForwardPage() : "/roiwebui/editSave.do") %>">
<% if (mask.getForwardPage() == null) { %><input type="hidden" name="mask" value="<bean:write name="EditMaskControlBean" property="name"/>"><% } %>
<logic:notEmpty name="GenericEditMaskActionForm" property="folderId"><input type="hidden" name="folderId" value="<bean:write name="GenericEditMaskActionForm" property="folderId"/>"></logic:notEmpty>
<logic:notEmpty name="GenericEditMaskActionForm" property="objectIds"><input type="hidden" name="objectIds" value="<bean:write name="GenericEditMaskActionForm" property="objectIds" ignore="true"/>"></logic:notEmpty>
<input type="hidden" name="myTabNumber" value="<bean:write name="GenericEditMaskActionForm" property="myTabNumber" ignore="true"/>">
<input type="hidden" name="portalTabNumber" value="<bean:write name="GenericEditMaskActionForm" property="portalTabNumber" ignore="true"/>">
<logic:iterate id="tab" name="EditMaskTabs"><% request.setAttribute("EditMaskTab", tab); %>
<div class="tabPage"><h2><bean:message name="tab" property="textKey"/></h2><tiles:insert beanName="tab" beanProperty="tabTile" flush="false"/></div>
</logic:iterate>
<tiles:insert definition="masks.button.submit" flush="false"><tiles:put name="TextKey" value="valdator.roiwebui.mask.Save"/></tiles:insert>
</form>
</body>
</html>
