<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%@ taglib uri="http://struts.apache.org/tags-tiles" prefix="tiles" %>
<%-- a view mask (GenericViewMaskAction): the tab titles, then each tab's tile --%>
<html>
<head><title><bean:message key="valdator.roiwebui.Title"/></title></head>
<body>
<div class="maskTabs"><logic:iterate id="tab" name="ViewMaskTabs"><span class="tab"><bean:message name="tab" property="textKey"/></span> </logic:iterate></div>
<logic:iterate id="tab" name="ViewMaskTabs">
<div class="tabPage"><h2><bean:message name="tab" property="textKey"/></h2><tiles:insert beanName="tab" beanProperty="tabTile" flush="false"/></div>
</logic:iterate>
</body>
</html>
