<%@ page contentType="text/html; charset=UTF-8" import="java.util.List,valdator.roiwebui.common.ListInfoBean,valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm,valdator.roiwebui.pagecontrol.beans.EditMaskTabControlBean,org.apache.struts.util.ResponseUtils" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%-- tile of saving and restoring a user profile: the user (into userList, which the save actions split on "|"); the
     restore also asks for the source, the last saved copy or the base profile (profileType) --%>
<% GenericEditMaskActionForm form = (GenericEditMaskActionForm) request.getAttribute("GenericEditMaskActionForm");
   EditMaskTabControlBean tab = (EditMaskTabControlBean) request.getAttribute("EditMaskTab");
   List users = (List) form.getAttribute("userList"); %>
<select name="attribute(userList)">
<% for (int i = 0; users != null && i < users.size(); i++) { ListInfoBean user = (ListInfoBean) users.get(i); %>
  <option value="<%= ResponseUtils.filter(user.getValue()) %>"><%= ResponseUtils.filter(user.getText()) %></option>
<% } %>
</select>
<% if (tab.getParameterBean().getParameter("BaseProfilePath") != null) { %>
<label><input type="radio" name="attribute(profileType)" value="lastsave" checked> <bean:message key="valdator.desk4web.admin.LastSave"/></label>
<label><input type="radio" name="attribute(profileType)" value="base"> <bean:message key="valdator.desk4web.admin.BaseProfile"/></label>
<% } %>
