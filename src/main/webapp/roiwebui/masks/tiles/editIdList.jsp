<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%@ taglib uri="/WEB-INF/roiwebui.tld" prefix="assistant" %>
<%-- edit mask tab Files or Links (put Attribute fileList/linkList, ItemProperty): the related items, and their ids joined
     by $//$ ("-1" = none) in the field the save action reads; fileListNoAccess keeps the files the user may not take away --%>
<assistant:importAttributes/>
<%
  String attribute = (String) pageContext.getAttribute("Attribute");
  valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm form =
      (valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm) request.getAttribute("GenericEditMaskActionForm");
  String[] names = { attribute, "fileListNoAccess" };
  for (int n = 0; n < names.length; n++) {
    java.util.List items = (java.util.List) form.getAttribute(names[n]);
    if (n == 1 && !attribute.equals("fileList")) break;
    StringBuffer ids = new StringBuffer();
    for (int i = 0; items != null && i < items.size(); i++) {
      Object id = org.apache.commons.beanutils.PropertyUtils.getProperty(items.get(i), "objectId");
      Object label = org.apache.commons.beanutils.PropertyUtils.getProperty(items.get(i), (String) pageContext.getAttribute("ItemProperty"));
      ids.append(i > 0 ? "$//$" : "").append(id);
%><div class="item"><%= id %>: <%= org.apache.struts.util.ResponseUtils.filter(String.valueOf(label)) %></div><%
    }
%><input type="<%= n == 0 ? "text" : "hidden" %>" name="attribute(<%= names[n] %>)" value="<%= ids.length() > 0 ? ids.toString() : "-1" %>"><br><%
  }
%>
