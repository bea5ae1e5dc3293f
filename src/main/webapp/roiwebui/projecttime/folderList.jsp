<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,java.net.URLEncoder,org.apache.commons.beanutils.PropertyUtils,valdator.roiwebui.list.actionforms.*,valdator.roiwebui.list.entrybeans.DefaultEntryBean,valdator.roiwebui.common.PathInfoBean,valdator.roiwebui.common.WebResourcesProperties,valdator.desk4web.projecttime.list.entrybeans.D4wProjectTimeEntryBean,valdator.webcomponents.filelist.common.*" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%-- the list of a project time folder (D4wProjectTimeFolderListLoadAction, sorted and paged by d4wProjectTimeSortList.do and
     d4wProjectTimeNavigateList.do): path, the folder's menu (new project time, new project time folder, export), sortable
     headers, rows with view and edit links --%>
<%!
  static String enc(String s) throws Exception { return (s == null) ? "" : URLEncoder.encode(s, "UTF-8").replace("+", "%20"); }
  static String html(Object o) { return (o == null) ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;"); }
%>
<%
  DefaultFileListHolderActionForm holder = (DefaultFileListHolderActionForm) request.getAttribute("fileListHolderForm");
  DefaultFileListActionForm list = (DefaultFileListActionForm) holder.getStoredListActionForm();
  String ctx = request.getContextPath() + "/roiwebui/";
  String win = "windowId=" + enc((String) request.getAttribute("actualWindowId"));
  String load = ctx + "d4wProjectTimeFolderListLoadAction.do?" + win;
  ArrayList titles = list.getListHeader().getHeaderTitleBeans();
  ListNavigationBean nav = list.getNavigationBean();
  WebResourcesProperties wrp = WebResourcesProperties.getInstance();
%>
<html>
<head><title><bean:message key="valdator.roiwebui.Title"/></title></head>
<body>
<p class="path"><% for (Iterator it = list.getPathNavigation().iterator(); it.hasNext();) {
  ListPathNavigationEntryBean p = (ListPathNavigationEntryBean) it.next(); PathInfoBean info = (PathInfoBean) p.getPathInfoObject(); %>/<a href="<%= load %>&amp;chainId=<%= enc(info.getChainId()) %>"><%= html(p.getPathName()) %></a><% } %>
<% if (list.getParentChainId() != null) { %> <a class="up" href="<%= load %>&amp;chainId=<%= enc(list.getParentChainId()) %>"><bean:message key="valdator.roiwebui.list.Up"/></a><% } %></p>
<p class="menu"><a class="newProjectTime" href="<%= ctx %>projectTimeEdit.do?folderId=<%= list.getFolderId() %>"><bean:message key="valdator.d4w.projecttime.menu.NewProjectTime"/></a>
 <a class="newFolder" href="<%= ctx %>projectTimeFolderEdit.do?folderId=<%= list.getFolderId() %>"><bean:message key="valdator.d4w.projecttime.menu.NewProjectTimeFolder"/></a>
 <a class="export" href="<%= ctx %>projectTimeExport.do?folderId=<%= list.getFolderId() %>"><bean:message key="valdator.d4w.projecttime.menu.Export"/></a>
 <a class="menu" href="<%= ctx %>portal.do?<%= win %><%= (list.getAreaName() == null) ? "" : "&amp;area=" + enc(list.getAreaName()) %>"><bean:message key="valdator.roiwebui.list.Menu"/></a></p>
<table class="projectTimeList">
<tr><th></th><% for (Iterator it = titles.iterator(); it.hasNext();) { ListHeaderTitleBean t = (ListHeaderTitleBean) it.next(); %>
  <th width="<%= t.getWidth() %>" align="<%= t.getAlign() %>"><a href="<%= ctx %>d4wProjectTimeSortList.do?<%= win %>&amp;sortAttribute=<%= t.getAttributeName() %>"><bean:message key="<%= t.getKey() %>"/></a><%= t.getIsSorted() ? (t.getSortDirection() == ListHeaderTitleBean.SORT_DIRECTION_ASC ? " &#9650;" : " &#9660;") : "" %></th><% } %><th></th></tr>
<% for (Iterator it = list.getItemList().iterator(); it.hasNext();) {
  DefaultEntryBean e = (DefaultEntryBean) it.next();
  boolean pt = e instanceof D4wProjectTimeEntryBean;
  String href = e.isFolder() ? load + "&amp;folderId=" + e.getId() + "&amp;chainId=" + enc(e.getChainId())
      : pt ? ctx + "properties.do?mask=D4wProjectTime&amp;objectIds=" + e.getId() : ctx + "files/" + e.getId() + "/" + enc(e.getName()); %>
<tr class="entry<%= e.getAcl() %>"><td><img src="<%= ctx %>imageservlet/<%= e.getSymbol() %>" width="16" height="16" alt=""></td>
<% for (Iterator ct = titles.iterator(); ct.hasNext();) { ListHeaderTitleBean t = (ListHeaderTitleBean) ct.next();
  Object v = PropertyUtils.isReadable(e, t.getAttributeName()) ? PropertyUtils.getProperty(e, t.getAttributeName()) : null;
  if (v instanceof Date) v = new java.text.SimpleDateFormat("workDate".equals(t.getAttributeName()) ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm").format((Date) v);
  if ("status".equals(t.getAttributeName()) && v != null) v = wrp.getText(request.getLocale(), v.toString()); %>
  <td class="<%= t.getAttributeName() %>" align="<%= t.getAlign() %>"><% if ("name".equals(t.getAttributeName())) { %><a href="<%= href %>"><%= html(v) %></a><% } else { %><%= html(v) %><% } %></td><% } %>
  <td><% if (pt) { %><a class="edit" href="<%= ctx %>projectTimeEdit.do?folderId=<%= list.getFolderId() %>&amp;objectIds=<%= e.getId() %>"><bean:message key="valdator.d4w.projecttime.menu.Edit"/></a><% } %></td></tr>
<% } %>
</table>
<p class="navigation"><%= nav.getDisplayStartPosition() %>-<%= nav.getEndPosition() %> / <%= nav.getCount() %>
<% if (nav.getHasPrevious()) { %> <a href="<%= ctx %>d4wProjectTimeNavigateList.do?<%= win %>&amp;navigatePosition=<%= nav.getPreviousStartPosition() %>">&lt;</a><% } %>
<% if (nav.getHasNext()) { %> <a href="<%= ctx %>d4wProjectTimeNavigateList.do?<%= win %>&amp;navigatePosition=<%= nav.getNextStartPosition() %>">&gt;</a><% } %></p>
</body>
</html>
