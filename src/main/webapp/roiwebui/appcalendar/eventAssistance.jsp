<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,valdator.roiwebui.list.entrybeans.DefaultEntryBean" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="/WEB-INF/roiwebui.tld" prefix="assistant" %>
<%-- the calendar's events of the event assistance (AppCalendarEventAssistanceLoadAction): appointment, its type, start,
     calendar, invitation text, and the feedback dialog of the event (a due reminder: also the next remind date dialog) --%>
<%!
  static String html(Object o) { return (o == null) ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;"); }
%>
<% String m = request.getContextPath() + "/roiwebui/appcalendar_module/"; %>
<html>
<head><title><bean:message key="valdator.desk4web.appcalendar.EventAssistance"/></title></head>
<body>
<table class="eventAssistance">
<% for (Iterator it = ((List) request.getAttribute("eventAssistanceList")).iterator(); it.hasNext();) { DefaultEntryBean e = (DefaultEntryBean) it.next(); pageContext.setAttribute("event", e); %>
<tr class="event"><td class="name"><%= html(e.getName()) %></td><td class="appType"><assistant:message name="event" property="attribute(appType)" keyPrefix="valdator.d4wappcalendar.properties.apptype"/></td><td><%= html(e.getAttribute("appStartDate")) %></td><td><%= html(e.getAttribute("appCalendarName")) %></td>
<td><%= html(e.getAttribute("appInvitationText")) %></td>
<td><a class="feedback" href="<%= m %>createFeedbackLoadAction.do?calendarId=<%= e.getAttribute("appCalendarId") %>&amp;appointmentId=<%= html(e.getId()) %>&amp;eaId=<%= e.getAttribute("eaId") %>" target="_blank"><bean:message key="valdator.desk4web.appcalendar.Feedback"/></a>
<% if (e.getAttribute("appUserAppId") != null) { %><a class="nextRemindDate" href="<%= m %>setNextRemindDateLoadAction.do?calendarId=<%= e.getAttribute("appCalendarId") %>&amp;appointmentId=<%= html(e.getId()) %>" target="_blank"><bean:message key="valdator.desk4web.appcalendar.NextRemindDate"/></a><% } %></td></tr>
<% } %>
</table>
</body>
</html>
