<%@ page contentType="text/html; charset=UTF-8" import="java.util.Date,valdator.roiwebui.viewmasks.actionforms.GenericViewMaskActionForm,valdator.roiwebui.common.WebResourcesProperties" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%-- project time view mask tab (viewmasks D4wProjectTimeMainTabLoadAction); the description holds <br> already --%>
<%!
  static String html(Object o) { return (o == null) ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;"); }
%>
<%
  GenericViewMaskActionForm form = (GenericViewMaskActionForm) request.getAttribute("GenericViewMaskActionForm");
  String[][] fields = { { "projectName", "ProjectName" }, { "status", "Status" }, { "hoursOfWork", "HoursOfWork" }, { "workDate", "WorkDate" },
      { "workClassification", "WorkClassification" }, { "workman", "Workman" }, { "workmanCompany", "WorkmanCompany" },
      { "customerName", "CustomerName" }, { "activityType", "ActivityType" }, { "payScale", "PayScale" }, { "workSkill", "WorkSkill" },
      { "travelTime", "TravelTime" }, { "travelRange", "TravelRange" }, { "lastModifyDate", "Date" } };
%>
<table class="projectTime">
<% for (int i = 0; i < fields.length; i++) {
     Object value = form.getAttribute(fields[i][0]);
     if (value instanceof Date) value = new java.text.SimpleDateFormat(i == 3 ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm").format((Date) value);
     if (i == 1 && value != null) value = WebResourcesProperties.getInstance().getText(request.getLocale(), value.toString()); %>
<tr><th><bean:message key="<%= \"valdator.d4w.projecttime.list.header.\" + fields[i][1] %>"/></th><td class="<%= fields[i][0] %>"><%= html(value) %></td></tr>
<% } %>
<tr><th><bean:message key="valdator.roiwebui.mask.LastModifier"/></th><td><%= html(form.getAttribute("lastModifier")) %></td></tr>
<tr><th><bean:message key="valdator.roiwebui.mask.Description"/></th><td><%= form.getAttribute("description") %></td></tr>
</table>
