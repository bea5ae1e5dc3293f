<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%-- ClipBoardPasteIntoWikiAction: the wiki lines of the clipboard's objects, to paste into a page --%>
<html>
<head><title><bean:message key="valdator.roiwebui.Title"/></title></head>
<body>
<pre class="clipBoardWiki"><logic:iterate id="item" name="ClipBoardPasteIntoWikiActionForm" property="clipBoardItems"><bean:write name="item" property="line"/>
</logic:iterate></pre>
</body>
</html>
