<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,java.text.SimpleDateFormat,valdator.desk4web.appcalendar.actionforms.*,valdator.desk4web.appcalendar.webservices.beans.AppCalendarAppointmentBean" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%-- the day, week or month view of a calendar (CalendarDisplayAction): navigation, filters, the grid; each
     appointment links to its view mask and to the move, delete, feedback and status dialogs --%>
<%!
  static String html(Object o) { return (o == null) ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;"); }
  static String apps(List apps, String m, String cal) {
    StringBuffer s = new StringBuffer();
    for (Iterator it = apps.iterator(); it.hasNext();) {
      Object o = it.next();
      if (!(o instanceof AppCalendarAppointmentBean)) continue;
      AppCalendarAppointmentBean a = (AppCalendarAppointmentBean) o;
      String q = "?calendarId=" + cal + "&amp;objectIds=" + a.getIdentifier();
      s.append("<div class=\"appointment\" id=\"app" + a.getIdentifier() + "\"><a href=\"" + m + "appointmentProperties.do?objectIds=" + a.getIdentifier() + "\" target=\"_blank\">"
        + html(a.getShortDescription()) + "</a> <a class=\"move\" href=\"" + m + "moveAppointmentLoadAction.do" + q + "\" target=\"_blank\">&#8596;</a>"
        + " <a class=\"delete\" href=\"" + m + "deleteAppointmentLoadAction.do" + q + "\" target=\"_blank\">&#215;</a>"
        + " <a class=\"feedback\" href=\"" + m + "createFeedbackLoadAction.do" + q + "&amp;appointmentId=" + a.getIdentifier() + "\" target=\"_blank\">&#9993;</a>"
        + " <a class=\"status\" href=\"" + m + "changeStatusLoadAction.do" + q + "\" target=\"_blank\">&#10003;</a></div>");
    }
    return s.toString();
  }
%>
<%
  CalendarDisplayActionForm f = (CalendarDisplayActionForm) request.getAttribute("CalendarDisplayActionForm");
  String m = request.getContextPath() + "/roiwebui/appcalendar_module/";
  String cal = f.getObjectIds();
  int type = f.getCalendarType();
  Calendar c = Calendar.getInstance();
  SimpleDateFormat ymd = new SimpleDateFormat("yyyyMMdd"), dm = new SimpleDateFormat("EEE dd.MM.");
  String[] nav = new String[2];
  for (int i = 0; i < 2; i++) { c.setTime(f.getActualDate()); c.add(type == 2 ? Calendar.MONTH : Calendar.DATE, (i == 0 ? -1 : 1) * (type == 1 ? 7 : 1)); nav[i] = ymd.format(c.getTime()); }
  String view = m + "calendarDisplayAction.do?objectIds=" + cal + "&amp;displayDate=";
%>
<html>
<head><title><%= html(f.getAppCalendarName()) %></title></head>
<body>
<p class="navigation"><b><%= html(f.getAppCalendarName()) %></b> <%= f.getDay() %>.<%= f.getMonth() %>.<%= f.getYear() %>
 <a href="<%= view + nav[0] %>&amp;calendarType=<%= type %>">&lt;</a> <a href="<%= view + nav[1] %>&amp;calendarType=<%= type %>">&gt;</a>
 <a href="<%= view + f.getDisplayDate() %>&amp;calendarType=0"><bean:message key="valdator.desk4web.appcalendar.Day"/></a>
 <a href="<%= view + f.getDisplayDate() %>&amp;calendarType=1"><bean:message key="valdator.desk4web.appcalendar.Week"/></a>
 <a href="<%= view + f.getDisplayDate() %>&amp;calendarType=2"><bean:message key="valdator.desk4web.appcalendar.Month"/></a>
 <a href="<%= m %>createAppointmentLoadAction.do?calendarId=<%= cal %>" target="_blank"><bean:message key="valdator.desk4web.appcalendar.NewAppointment"/></a>
 <a href="<%= m %>d4wAppCalendarFilterPrepareAction.do?calendarId=<%= cal %>" target="_blank"><bean:message key="valdator.desk4web.appcalendar.Filter"/></a>
 <a href="<%= m %>appCalendarSettings.do?objectId=<%= cal %>" target="_blank"><bean:message key="valdator.desk4web.appcalendar.Settings"/></a></p>
<form class="quickFilter" method="get" action="<%= m %>quickFilterAction.do"><input type="hidden" name="calendarId" value="<%= cal %>">
<input type="text" name="userName" value="<%= html(f.getQuickFilterQuery()) %>"><input type="submit" value="<bean:message key="valdator.desk4web.appcalendar.QuickFilter"/>">
<% if (f.getFilter() || f.getQuickFilter()) { %><span class="filterActive"><bean:message key="valdator.desk4web.appcalendar.FilterActive"/></span> <a href="<%= m %>filterResetAction.do?calendarId=<%= cal %>"><bean:message key="valdator.desk4web.appcalendar.FilterReset"/></a><% } %></form>
<table class="calendar view<%= type %>" border="1">
<% if (type == 2) { %>
<tr><% for (Iterator it = f.getMonthHeadLine().iterator(); it.hasNext();) { %><th><%= new SimpleDateFormat("EEE").format((Date) it.next()) %></th><% } %></tr>
<% for (Iterator it = f.getCalendarDisplayList().iterator(); it.hasNext();) { AppCalendarMonthWebDisplayBean w = (AppCalendarMonthWebDisplayBean) it.next(); %>
<tr><% for (Iterator ct = w.getColumnsArrayList().iterator(); ct.hasNext();) { AppCalendarMonthColsWebBean col = (AppCalendarMonthColsWebBean) ct.next(); %>
<td class="day<%= col.getChoosen() ? " chosen" : "" %>"><a href="<%= view + ymd.format(col.transientGetActualDate()) %>&amp;calendarType=0"><%= new SimpleDateFormat("dd").format(col.transientGetActualDate()) %></a><%= apps(col.getAppointmentsArrayList(), m, cal) %></td><% } %></tr>
<% } } else { %>
<tr><th></th><% for (Iterator it = f.getWeekHeadLine().iterator(); it.hasNext();) { %><th><%= dm.format((Date) it.next()) %></th><% } %></tr>
<% Iterator times = f.getDayTimes().iterator();
   for (Iterator it = f.getCalendarDisplayList().iterator(); it.hasNext();) { Object row = it.next(); String time = (String) times.next(); %>
<tr><th><%= time %></th><% if (type == 0) { AppCalendarDayWebDisplayBean d = (AppCalendarDayWebDisplayBean) row; %>
<td><a class="slot" href="<%= m %>createAppointmentQuickLoadAction.do?calendarId=<%= cal %>&amp;chosenDate=<%= f.getDisplayDate() + time.replace(":", "") %>" target="_blank">+</a><%= apps(d.getAppointmentsArrayList(), m, cal) %></td>
<% } else { for (Iterator ct = ((AppCalendarWeekWebDisplayBean) row).getColumnsArrayList().iterator(); ct.hasNext();) { AppCalendarWeekColsWebBean col = (AppCalendarWeekColsWebBean) ct.next(); %>
<td class="<%= col.getFilled() ? "filled" : "free" %>"><%= apps(col.getAppointmentsArrayList(), m, cal) %></td><% } } %></tr>
<% } } %>
</table>
</body>
</html>
