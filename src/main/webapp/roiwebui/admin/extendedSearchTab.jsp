<%@ page contentType="text/html; charset=UTF-8" import="java.util.Hashtable,java.util.StringTokenizer,valdator.roiwebui.common.WebHelper,valdator.roiwebui.pagecontrol.beans.EditMaskTabControlBean,org.apache.struts.util.ResponseUtils" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%-- tile of the extended search: one field per attribute of the tab parameter SearchAttributes (also sent as
     attributeList, the attributes ExtendedSearchUtils asks for), filled with the session's LastExtendedSearch --%>
<% EditMaskTabControlBean tab = (EditMaskTabControlBean) request.getAttribute("EditMaskTab");
   Hashtable last = (Hashtable) WebHelper.getSession(request).getAttribute("LastExtendedSearch");
   StringTokenizer names = new StringTokenizer(tab.getParameterBean().getParameter("SearchAttributes"), ",");
   while (names.hasMoreTokens()) {
     String name = names.nextToken();
     Object value = (last == null) ? null : last.get(name); %>
<input type="hidden" name="attributeList" value="<%= name %>">
<label><bean:message key='<%= "valdator.roiwebui.extendedsearch." + name %>'/>
<input type="text" name="attribute(<%= name %>)" value="<%= (value == null) ? "" : ResponseUtils.filter(value.toString()) %>"></label>
<% } %>
