<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%-- a calendar dialog is done: reload the calendar view of the opener and close --%>
<html>
<head><title><bean:message key="valdator.roiwebui.Title"/></title></head>
<body class="closed">
<script type="text/javascript">if (window.opener) { window.opener.location.reload(); window.close(); }</script>
<p><bean:message key="valdator.desk4web.appcalendar.Done"/></p>
</body>
</html>
