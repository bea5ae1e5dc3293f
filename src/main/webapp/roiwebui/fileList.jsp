<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,java.net.URLEncoder,org.apache.commons.beanutils.PropertyUtils,valdator.roiwebui.list.actionforms.*,valdator.roiwebui.list.entrybeans.DefaultEntryBean,valdator.roiwebui.common.PathInfoBean,valdator.desk4web.list.entrybeans.LinksEntryBean,valdator.webcomponents.filelist.common.*" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%-- the list of a folder (FolderListLoadAction, ListSortAction, ListNavigationAction): path, sortable headers,
     rows with a check box (the selected objects go with the menu), icon and ACL mark class, folder links, download links
     (an object whose class the list configuration gives a page (ListActionControl) opens it), page navigation --%>
<%!
  static String enc(String s) throws Exception { return (s == null) ? "" : URLEncoder.encode(s, "UTF-8").replace("+", "%20"); }
  static String html(Object o) { return (o == null) ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;"); }
%>
<%
  DefaultFileListHolderActionForm holder = (DefaultFileListHolderActionForm) request.getAttribute("fileListHolderForm");
  DefaultFileListActionForm list = (DefaultFileListActionForm) holder.getStoredListActionForm();
  String ctx = request.getContextPath() + "/roiwebui/";
  String win = "windowId=" + enc((String) request.getAttribute("actualWindowId"));
  ArrayList titles = list.getListHeader().getHeaderTitleBeans();
  ListNavigationBean nav = list.getNavigationBean();
  ListControllerHelper pages = new ListControllerHelper(request);
%>
<html>
<head><title><bean:message key="valdator.roiwebui.Title"/></title>
<style>.entry_acldelete{color:#060}.entry_aclsetattr{color:#06c}.entry_acladditem{color:#c60}.entry_aclgetcontent{color:#960}.entry_aclnone{color:#c00}</style>
</head>
<body>
<p class="path"><% for (Iterator it = list.getPathNavigation().iterator(); it.hasNext();) {
  ListPathNavigationEntryBean p = (ListPathNavigationEntryBean) it.next(); PathInfoBean info = (PathInfoBean) p.getPathInfoObject(); %>/<a href="<%= ctx %>folderList.do?<%= win %>&amp;chainId=<%= enc(info.getChainId()) %>"><%= html(p.getPathName()) %></a><% } %>
<% if (list.getParentChainId() != null) { %> <a class="up" href="<%= ctx %>folderList.do?<%= win %>&amp;chainId=<%= enc(list.getParentChainId()) %>"><bean:message key="valdator.roiwebui.list.Up"/></a><% } %>
 <a class="menu" href="<%= ctx %>portal.do?<%= win %><%= (list.getAreaName() == null) ? "" : "&amp;area=" + enc(list.getAreaName()) %>"><bean:message key="valdator.roiwebui.list.Menu"/></a>
 <a class="refresh" href="<%= ctx %>refresh.do?<%= win %>"><bean:message key="valdator.roiwebui.list.Refresh"/></a></p>
<form class="selection" action="<%= ctx %>portal.do"><% if (list.getAreaName() != null) { %><input type="hidden" name="area" value="<%= html(list.getAreaName()) %>"><% } %><input type="hidden" name="windowId" value="<%= html(request.getAttribute("actualWindowId")) %>">
<table class="fileList">
<tr><th></th><% for (Iterator it = titles.iterator(); it.hasNext();) { ListHeaderTitleBean t = (ListHeaderTitleBean) it.next(); %>
  <th width="<%= t.getWidth() %>" align="<%= t.getAlign() %>"><a href="<%= ctx %>sortList.do?<%= win %>&amp;sortAttribute=<%= t.getAttributeName() %>"><bean:message key="<%= t.getKey() %>"/></a><%= t.getIsSorted() ? (t.getSortDirection() == ListHeaderTitleBean.SORT_DIRECTION_ASC ? " &#9650;" : " &#9660;") : "" %></th><% } %></tr>
<% for (Iterator it = list.getItemList().iterator(); it.hasNext();) {
  DefaultEntryBean e = (DefaultEntryBean) it.next();
  ListActionControlBean open = pages.getActionControllerConfig(((valdator.roi.ejb.client.beans.GlobalObjectClientBean) e.getObject()).getClassName(), list.getAreaName(), null);
  String href = (open != null) ? ctx + open.getAction() + e.getId() : e.isFolder() ? ctx + "folderList.do?" + win + "&amp;folderId=" + e.getId() + "&amp;chainId=" + enc(e.getChainId())
      : (e instanceof LinksEntryBean) ? html(((LinksEntryBean) e).getLink()) : ctx + "files/" + e.getId() + "/" + enc(e.getName()); %>
<tr class="entry<%= e.getAcl() %><%= e.getIsInterlaced() ? " interlaced" : "" %>"><td><input type="checkbox" name="objectIds" value="<%= e.getId() %>"><img src="<%= ctx %>imageservlet/<%= e.getSymbol() %>" width="16" height="16" alt=""></td>
<% for (Iterator ct = titles.iterator(); ct.hasNext();) { ListHeaderTitleBean t = (ListHeaderTitleBean) ct.next();
  Object v = PropertyUtils.isReadable(e, t.getAttributeName()) ? PropertyUtils.getProperty(e, t.getAttributeName()) : null;
  if (v instanceof Date) v = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format((Date) v);
  if ("size".equals(t.getAttributeName()) && v != null) v = v + " KB"; %>
  <td align="<%= t.getAlign() %>"><% if ("name".equals(t.getAttributeName())) { %><a href="<%= href %>"><%= html(v) %></a><% } else { %><%= html(v) %><% } %></td><% } %></tr>
<% } %>
</table>
<input type="submit" value="<bean:message key="valdator.roiwebui.list.Menu"/>"></form>
<p class="navigation"><%= nav.getDisplayStartPosition() %>-<%= nav.getEndPosition() %> / <%= nav.getCount() %>
<% if (nav.getHasPrevious()) { %> <a href="<%= ctx %>navigateList.do?<%= win %>&amp;navigatePosition=<%= nav.getPreviousStartPosition() %>">&lt;</a><% } %>
<% if (nav.getHasNext()) { %> <a href="<%= ctx %>navigateList.do?<%= win %>&amp;navigatePosition=<%= nav.getNextStartPosition() %>">&gt;</a><% } %></p>
</body>
</html>
