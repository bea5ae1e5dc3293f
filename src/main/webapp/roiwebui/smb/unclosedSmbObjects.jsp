<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,java.net.URLEncoder,java.text.SimpleDateFormat,valdator.roi.ejb.client.beans.GlobalObjectClientBean,valdator.roiwebui.list.actionforms.*,valdator.roiprotocols.list.actionforms.UnclosedSmbObjectsListActionForm,valdator.roiprotocols.editmasks.unclosedsmbobjectsfilter.beans.UnclosedSmbObjectsFilterBean,valdator.roiwebui.list.entrybeans.DefaultEntryBean,valdator.webcomponents.filelist.common.*" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%-- the objects SMB sessions hold open (UnclosedSmbObjectsListLoadAction, sorted and paged by unclosedSmbObjectsSortList.do and
     unclosedSmbObjectsNavigateList.do): the filter, the menu of the area UnclosedSmbObjects, rows with name and update date --%>
<%!
  static String enc(String s) throws Exception { return (s == null) ? "" : URLEncoder.encode(s, "UTF-8").replace("+", "%20"); }
  static String html(Object o) { return (o == null) ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;"); }
%>
<%
  BaseListHolderActionForm holder = (BaseListHolderActionForm) request.getAttribute("unclosedSmbObjectsHolderForm");
  UnclosedSmbObjectsListActionForm list = (UnclosedSmbObjectsListActionForm) holder.getStoredListActionForm();
  UnclosedSmbObjectsFilterBean filter = list.getFilterBean();
  String ctx = request.getContextPath() + "/roiwebui/";
  String windowId = (String) request.getAttribute("actualWindowId");
  String win = "windowId=" + enc(windowId);
  SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
  ListNavigationBean nav = list.getNavigationBean();
%>
<html>
<head><title><bean:message bundle="smb" key="valdator.roiprotocols.list.Title"/></title></head>
<body>
<h1><bean:message bundle="smb" key="valdator.roiprotocols.list.Title"/></h1>
<p class="menu"><a class="menu" href="<%= ctx %>portal.do?area=UnclosedSmbObjects"><bean:message bundle="smb" key="valdator.roiprotocols.list.Menu"/></a></p>
<form class="filter" method="get" action="<%= ctx %>unclosedSmbObjects.do">
<input type="hidden" name="windowId" value="<%= html(windowId) %>"><input type="hidden" name="filter" value="1">
<bean:message bundle="smb" key="valdator.roiprotocols.list.filter.Name"/> <input name="name" value="<%= html(filter.getName()) %>">
<bean:message bundle="smb" key="valdator.roiprotocols.list.filter.LastModifier"/> <input name="lastModifier" value="<%= html(filter.getLastModifier()) %>">
<bean:message bundle="smb" key="valdator.roiprotocols.list.filter.FromDate"/> <input name="fromDate" value="<%= filter.getFromDate() == null ? "" : day.format(filter.getFromDate()) %>">
<bean:message bundle="smb" key="valdator.roiprotocols.list.filter.ToDate"/> <input name="toDate" value="<%= filter.getToDate() == null ? "" : day.format(filter.getToDate()) %>">
<input type="submit" value="<bean:message bundle="smb" key="valdator.roiprotocols.list.filter.Submit"/>">
</form>
<table class="unclosedSmbObjects">
<tr><% for (Iterator it = list.getListHeader().getHeaderTitleBeans().iterator(); it.hasNext();) { ListHeaderTitleBean t = (ListHeaderTitleBean) it.next(); %>
  <th width="<%= t.getWidth() %>" align="<%= t.getAlign() %>"><a href="<%= ctx %>unclosedSmbObjectsSortList.do?<%= win %>&amp;sortAttribute=<%= t.getAttributeName() %>"><bean:message bundle="smb" key="<%= t.getKey() %>"/></a></th><% } %></tr>
<% for (Iterator it = list.getItemList().iterator(); it.hasNext();) {
  DefaultEntryBean e = (DefaultEntryBean) it.next();
  GlobalObjectClientBean o = (GlobalObjectClientBean) e.getObject(); %>
<tr class="entry"><td class="name"><a href="<%= ctx %>properties.do?objectIds=<%= e.getId() %>"><%= html(e.getName()) %></a></td>
  <td class="date"><%= new SimpleDateFormat("yyyy-MM-dd HH:mm").format(o.getUpdateDate()) %></td></tr>
<% } %>
</table>
<p class="navigation"><%= nav.getDisplayStartPosition() %>-<%= nav.getEndPosition() %> / <%= nav.getCount() %>
<% if (nav.getHasPrevious()) { %> <a href="<%= ctx %>unclosedSmbObjectsNavigateList.do?<%= win %>&amp;navigatePosition=<%= nav.getPreviousStartPosition() %>">&lt;</a><% } %>
<% if (nav.getHasNext()) { %> <a href="<%= ctx %>unclosedSmbObjectsNavigateList.do?<%= win %>&amp;navigatePosition=<%= nav.getNextStartPosition() %>">&gt;</a><% } %></p>
</body>
</html>
