<%@ page contentType="text/html; charset=UTF-8" import="valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm,valdator.roiwebui.pagecontrol.beans.EditMaskTabControlBean,org.apache.struts.util.ResponseUtils" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%-- tile: the wizard's last step. xmlTemplate (tab parameter) is the MetaDb key of the installation document that
     D4wAdminMainTabSaveAction runs; its $$userName$$ and $$comment$$ are filled through value<name> = ${value} --%>
<% GenericEditMaskActionForm form = (GenericEditMaskActionForm) request.getAttribute("GenericEditMaskActionForm");
   EditMaskTabControlBean tab = (EditMaskTabControlBean) request.getAttribute("EditMaskTab"); %>
<input type="hidden" name="attribute(userName)" value="<%= ResponseUtils.filter((String) form.getAttribute("userName")) %>">
<input type="hidden" name="attribute(groupName)" value="<%= ResponseUtils.filter((String) form.getAttribute("groupName")) %>">
<input type="hidden" name="attribute(xmlTemplate)" value="<%= ResponseUtils.filter(tab.getParameterBean().getParameter("xmlTemplate")) %>">
<input type="hidden" name="attribute(valueuserName)" value="<%= "${value}" %>">
<input type="hidden" name="attribute(valuecomment)" value="<%= "${value}" %>">
<p><bean:message key="valdator.desk4web.admin.UserName"/> <%= ResponseUtils.filter((String) form.getAttribute("userName")) %>,
<bean:message key="valdator.desk4web.admin.ChooseGroup"/> <%= ResponseUtils.filter((String) form.getAttribute("groupName")) %></p>
<label><bean:message key="valdator.desk4web.admin.Comment"/> <input type="text" name="attribute(comment)"></label>
