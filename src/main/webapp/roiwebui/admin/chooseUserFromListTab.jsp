<%@ page contentType="text/html; charset=UTF-8" import="java.util.List,valdator.roiwebui.common.ListInfoBean,valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm,valdator.roiwebui.pagecontrol.beans.EditMaskTabControlBean,org.apache.struts.util.ResponseUtils" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%-- tile: the users of the CollectorPaths folders (attribute userList of D4wAdminChooseUserFromListTabLoadAction);
     the choice goes into the attribute the tab's parameter variableName names --%>
<% GenericEditMaskActionForm form = (GenericEditMaskActionForm) request.getAttribute("GenericEditMaskActionForm");
   EditMaskTabControlBean tab = (EditMaskTabControlBean) request.getAttribute("EditMaskTab");
   List users = (List) form.getAttribute("userList"); %>
<select name="attribute(<%= tab.getParameterBean().getParameter("variableName") %>)">
<% for (int i = 0; users != null && i < users.size(); i++) { ListInfoBean user = (ListInfoBean) users.get(i); %>
  <option value="<%= ResponseUtils.filter(user.getValue()) %>"<%= "true".equals(user.getSelected()) ? " selected" : "" %>><%= ResponseUtils.filter(user.getText()) %></option>
<% } %>
</select>
