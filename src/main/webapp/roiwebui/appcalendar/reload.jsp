<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%-- the filter changed or a task was added: reload the calendar view --%>
<html>
<head><title><bean:message key="valdator.roiwebui.Title"/></title></head>
<body class="reload">
<script type="text/javascript">if (window.parent && window.parent != window) { window.parent.location.reload(); }</script>
<p><bean:message key="valdator.desk4web.appcalendar.Done"/></p>
</body>
</html>
