<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,valdator.desk4web.projecttime.export.beans.ExportD4wProjectTimeBean,valdator.desk4web.projecttime.editmasks.d4wprojecttimeexport.actionforms.D4wProjectTimeExportActionForm" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%-- the print page of the project time export (D4wProjectTimePrintAction): one row per project time, then the totals --%>
<%!
  static String html(Object o) { return (o == null) ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;"); }
%>
<%
  D4wProjectTimeExportActionForm form = (D4wProjectTimeExportActionForm) request.getAttribute("D4wProjectTimeExportActionForm");
  java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd");
  String[] keys = { "WorkDate", "ProjectName", "Status", "Workman", "WorkmanCompany", "CustomerName", "WorkClassification", "ActivityType",
      "PayScale", "WorkSkill", "HoursOfWork", "TravelTime", "TravelRange" };
%>
<html>
<head><title><bean:message key="valdator.roiwebui.Title"/></title></head>
<body onload="window.print()">
<table class="projectTimePrint" border="1" cellspacing="0">
<tr><% for (int i = 0; i < keys.length; i++) { %><th><bean:message key="<%= \"valdator.d4w.projecttime.list.header.\" + keys[i] %>"/></th><% } %><th><bean:message key="valdator.roiwebui.mask.Description"/></th></tr>
<% for (Iterator it = form.getExportData().iterator(); it.hasNext();) { ExportD4wProjectTimeBean b = (ExportD4wProjectTimeBean) it.next();
     if (b.getIsSummary()) { %>
<tr class="summary"><td colspan="10"><bean:message key="valdator.d4w.projecttime.export.Total"/></td><td><%= b.getHoursOfWorkSumm() %></td><td><%= b.getTravelTimeSumm() %></td><td><%= b.getTravelRangeSumm() %></td><td></td></tr>
<%   } else {
       Object[] v = { sdf.format(b.getWorkDate()), b.getProjectName(), b.getStatus(), b.getWorkman(), b.getWorkmanCompany(), b.getCustomerName(),
           b.getWorkClassification(), b.getActivityType(), b.getPayScale(), b.getWorkSkill(), b.getHoursOfWork(), b.getTravelTime(), b.getTravelRange(), b.getDescription() }; %>
<tr class="entry"><% for (int i = 0; i < v.length; i++) { %><td><%= html(v[i]) %></td><% } %></tr>
<%   }
   } %>
</table>
</body>
</html>
