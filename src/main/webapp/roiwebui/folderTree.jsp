<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%-- the folder tree (FolderTreeAction, drawn by RoiTreeRenderer): + / - open and close a node, a click on a folder
     shows its list, or the page its renderer's url names (in the frame "list" of browse.jsp, else in this window) --%>
<html>
<head><title><bean:message key="valdator.roiwebui.Title"/></title>
<style>a.node_selected{font-weight:bold}a[class*="_gray"]{color:#888}a[class*="_acldelete"]{color:#060}a[class*="_aclsetattr"]{color:#06c}
a[class*="_acladditem"]{color:#c60}a[class*="_aclgetcontent"]{color:#960}a[class*="_aclnone"]{color:#c00}</style>
<script>
var tree = '<%= request.getContextPath() %>/roiwebui/folderTree.do?startFolderId=<bean:write name="folderTreeForm" property="startFolderId"/>';
function openCloseTree(chainId) {
  location = tree + '&openNodeId=' + chainId + '&chainId=<bean:write name="folderTreeForm" property="chainId" ignore="true"/>';
}
function treeClickFromTree(url, target, id, startFolderId, chainId, reload) {
  var list = url ? '<%= request.getContextPath() %>' + url : '<%= request.getContextPath() %>/roiwebui/folderList.do?folderId=' + id + '&chainId=' + chainId + '&startFolderId=' + startFolderId;
  if (parent.frames['list']) { parent.frames['list'].location = list; location = tree + '&chainId=' + chainId; } else { location = list; }
}
</script>
</head>
<body class="tree">
<bean:write name="folderTreeForm" property="html" filter="false"/>
</body>
</html>
