<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,valdator.desk4web.projecttime.ejb.common.DistinctColumnBean,valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="/WEB-INF/roiwebui.tld" prefix="assistant" %>
<%-- project time edit mask tab (D4wProjectTimeMainTabLoadAction / SaveAction): the fields of a project time; the columns
     with values in the folder offer them (attribute <field>Select) as choices; dates yyyyMMdd --%>
<%!
  static String html(Object o) { return (o == null) ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;"); }
%>
<%
  GenericEditMaskActionForm form = (GenericEditMaskActionForm) request.getAttribute("GenericEditMaskActionForm");
  Object workDate = form.getAttribute("workDate");
  if (workDate instanceof Date) workDate = new java.text.SimpleDateFormat("yyyyMMdd").format((Date) workDate);
  String[][] fields = { { "projectName", "ProjectName" }, { "hoursOfWork", "HoursOfWork" }, { "workDate", "WorkDate" },
      { "workClassification", "WorkClassification" }, { "workman", "Workman" }, { "workmanCompany", "WorkmanCompany" },
      { "customerName", "CustomerName" }, { "activityType", "ActivityType" }, { "payScale", "PayScale" }, { "workSkill", "WorkSkill" },
      { "travelTime", "TravelTime" }, { "travelRange", "TravelRange" } };
%>
<table class="projectTime">
<tr><th><bean:message key="valdator.d4w.projecttime.list.header.Status"/></th><td><select name="attribute(status)"><assistant:optionList name="MAIN_MODULE_MANAGEMENT/desk4web/projecttime/control/StatusOptionList" defaultValueBean="GenericEditMaskActionForm" defaultValueProperty="attribute(status)"/></select></td></tr>
<% for (int i = 0; i < fields.length; i++) {
     String name = fields[i][0];
     Object value = name.equals("workDate") ? workDate : form.getAttribute(name);
     Vector choices = (Vector) form.getAttribute(name + "Select"); %>
<tr><th><bean:message key="<%= \"valdator.d4w.projecttime.list.header.\" + fields[i][1] %>"/></th>
  <td><input type="text" name="attribute(<%= name %>)" value="<%= html(value) %>"<%= choices == null ? "" : " list=\"" + name + "Select\"" %>>
<% if (choices != null) { %><datalist id="<%= name %>Select"><% for (Iterator it = choices.iterator(); it.hasNext();) { DistinctColumnBean c = (DistinctColumnBean) it.next(); %><option value="<%= html(c.getValue()) %>"><% } %></datalist><% } %></td></tr>
<% } %>
<tr><th><bean:message key="valdator.roiwebui.mask.Description"/></th><td><textarea name="attribute(description)"><%= html(form.getAttribute("description")) %></textarea></td></tr>
</table>
