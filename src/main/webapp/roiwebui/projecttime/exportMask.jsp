<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%@ taglib uri="http://struts.apache.org/tags-tiles" prefix="tiles" %>
<%-- the export mask of a project time folder (projectTimeExport.do?folderId=): its tab holds the filters; the buttons post
     them to the CSV export, the print page, the status change or the report (d4wProjectTimeReport.do, shown by the report viewer) --%>
<html>
<head><title><bean:message key="valdator.roiwebui.Title"/></title></head>
<body>
<form method="post" action="<%= request.getContextPath() %>/roiwebui/d4wProjectTimeExport.do">
<input type="hidden" name="folderId" value="<bean:write name="GenericEditMaskActionForm" property="folderId"/>">
<logic:iterate id="tab" name="EditMaskTabs">
<div class="tabPage"><h2><bean:message name="tab" property="textKey"/></h2><tiles:insert beanName="tab" beanProperty="tabTile" flush="false"/></div>
</logic:iterate>
<input type="submit" name="export" value="<bean:message key="valdator.d4w.projecttime.export.Csv"/>">
<input type="submit" name="print" formaction="<%= request.getContextPath() %>/roiwebui/d4wProjectTimePrint.do" value="<bean:message key="valdator.d4w.projecttime.export.Print"/>">
<input type="submit" name="report" formaction="<%= request.getContextPath() %>/roiwebui/d4wProjectTimeReport.do" value="<bean:message key="valdator.d4w.projecttime.menu.Report"/>">
<input type="submit" name="changeStatuses" formaction="<%= request.getContextPath() %>/roiwebui/d4wProjectTimeChangeStatuses.do" value="<bean:message key="valdator.d4w.projecttime.export.ChangeStatuses"/>">
</form>
</body>
</html>
