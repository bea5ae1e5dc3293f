<%@ page contentType="text/html; charset=UTF-8" import="java.util.List,valdator.roiwebui.common.ListInfoBean,valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm,valdator.roiwebui.pagecontrol.beans.EditMaskTabControlBean,org.apache.struts.util.ResponseUtils" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="/WEB-INF/roiwebui.tld" prefix="assistant" %>
<%-- tile: the MetaDb groups offered for the chosen user (attribute groupList of D4wAdminChooseGroupLoadAction); the
     choice goes into the attribute named by the tab's parameter variableName; the user name is carried on --%>
<% GenericEditMaskActionForm form = (GenericEditMaskActionForm) request.getAttribute("GenericEditMaskActionForm");
   EditMaskTabControlBean tab = (EditMaskTabControlBean) request.getAttribute("EditMaskTab");
   List groups = (List) form.getAttribute("groupList"); %>
<input type="hidden" name="attribute(userName)" value="<%= ResponseUtils.filter((String) form.getAttribute("userName")) %>">
<% pageContext.setAttribute("chosenUser", form.getAttribute("userName")); %>
<p><bean:message key="valdator.desk4web.admin.UserName"/> <select disabled><assistant:optionEntryUser name="chosenUser"/></select></p>
<select name="attribute(<%= tab.getParameterBean().getParameter("variableName") %>)">
<% for (int i = 0; groups != null && i < groups.size(); i++) { ListInfoBean group = (ListInfoBean) groups.get(i); %>
  <option value="<%= ResponseUtils.filter(group.getValue()) %>"<%= "true".equals(group.getSelected()) ? " selected" : "" %>><%= ResponseUtils.filter(group.getText()) %></option>
<% } %>
</select>
