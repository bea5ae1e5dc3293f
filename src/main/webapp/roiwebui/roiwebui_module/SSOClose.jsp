<%@ page contentType="text/html; charset=UTF-8" %>
<%-- the window the desktop helper sent here after its work (e.g. pdf:openAsPDF) closes itself --%>
<html>
<head><title>Close</title></head>
<body onload="window.close()"></body>
</html>
