<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%-- the calendar (CalendarFramesetLoadAction): the view of the display date (viewType, else the user's default view of
     the calendar settings) beside the task list --%>
<bean:define id="f" name="CalendarFramesetActionForm" type="valdator.desk4web.appcalendar.actionforms.CalendarFramesetActionForm"/>
<% String m = request.getContextPath() + "/roiwebui/appcalendar_module/";
   String cal = (f.getCalendarId() == null) ? "" : java.net.URLEncoder.encode(f.getCalendarId(), "UTF-8"); %>
<html>
<head><title><bean:message key="valdator.roiwebui.Title"/></title></head>
<frameset cols="75%,25%">
  <frame name="calendarView" src="<%= m %>calendarDisplayAction.do?objectIds=<%= cal %>&amp;displayDate=<%= f.getDisplayDate() %>&amp;calendarType=<%= (f.getViewType() == null) ? "1" : f.getViewType() %>">
  <frame name="calendarTask" src="<%= m %>calendarTaskLoadAction.do?objectIds=<%= cal %>&amp;displayDate=<%= f.getDisplayDate() %>">
  <noframes><p class="date"><bean:write name="f" property="day"/>.<bean:write name="f" property="month"/>.<bean:write name="f" property="year"/></p></noframes>
</frameset>
</html>
