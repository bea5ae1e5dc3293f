<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="/WEB-INF/roiwebui.tld" prefix="assistant" %>
<%-- export mask tab: the filters of D4wProjectTimeExportActionForm (dates yyyyMMdd; empty: no filter) and the new status of
     the status change --%>
<table class="projectTimeExport">
<tr><th><bean:message key="valdator.d4w.projecttime.export.FromDate"/></th><td><input type="text" name="fromDate" value=""></td></tr>
<tr><th><bean:message key="valdator.d4w.projecttime.export.ToDate"/></th><td><input type="text" name="toDate" value=""></td></tr>
<tr><th><bean:message key="valdator.d4w.projecttime.list.header.Status"/></th><td><select name="status"><option value=""></option><assistant:optionList name="MAIN_MODULE_MANAGEMENT/desk4web/projecttime/control/StatusOptionList"/></select></td></tr>
<% String[][] fields = { { "projectName", "ProjectName" }, { "workClassification", "WorkClassification" }, { "workman", "Workman" },
     { "workmanCompany", "WorkmanCompany" }, { "customerName", "CustomerName" }, { "payScale", "PayScale" }, { "workSkill", "WorkSkill" } };
   for (int i = 0; i < fields.length; i++) { %>
<tr><th><bean:message key="<%= \"valdator.d4w.projecttime.list.header.\" + fields[i][1] %>"/></th><td><input type="text" name="<%= fields[i][0] %>" value=""></td></tr>
<% } %>
<tr><th><bean:message key="valdator.d4w.projecttime.export.ToStatus"/></th><td><select name="toStatus"><assistant:optionList name="MAIN_MODULE_MANAGEMENT/desk4web/projecttime/control/StatusOptionList"/></select></td></tr>
</table>
