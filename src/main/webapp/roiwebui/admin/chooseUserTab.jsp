<%@ page contentType="text/html; charset=UTF-8" import="valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm,org.apache.struts.util.ResponseUtils" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%-- tile: the user name typed in (D4wAdminChooseUserTabSaveAction checks it) --%>
<% GenericEditMaskActionForm form = (GenericEditMaskActionForm) request.getAttribute("GenericEditMaskActionForm");
   Object userName = form.getAttribute("userName"); %>
<% if (request.getParameter("userIsNotValid") != null) { %><p class="error"><bean:message key="valdator.desk4web.admin.UserIsNotValid"/></p><% } %>
<label><bean:message key="valdator.desk4web.admin.UserName"/>
<input type="text" name="attribute(userName)" value="<%= (userName instanceof String) ? ResponseUtils.filter((String) userName) : "" %>"></label>
