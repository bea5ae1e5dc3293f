<%@ page contentType="text/html; charset=UTF-8" %>
<%-- browsing the files: the folder tree beside the list of the chosen folder (first the user's MyFiles) --%>
<html>
<frameset cols="25%,*">
  <frame name="tree" src="<%= request.getContextPath() %>/roiwebui/folderTree.do">
  <frame name="list" src="<%= request.getContextPath() %>/roiwebui/myFiles.do">
</frameset>
</html>
