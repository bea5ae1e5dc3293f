<%@ page contentType="text/html; charset=UTF-8" import="java.util.List,valdator.roiwebui.common.ListInfoBean,valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm,org.apache.struts.util.ResponseUtils" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%-- tile: the software packages (attribute softwareList of D4wAdminChooseSoftwareLoadAction), checked when linked into
     the group's script bundle; on submit the checked names go "|"-joined into newPackageNames; user and group are
     carried on --%>
<% GenericEditMaskActionForm form = (GenericEditMaskActionForm) request.getAttribute("GenericEditMaskActionForm");
   List packages = (List) form.getAttribute("softwareList"); %>
<input type="hidden" name="attribute(userName)" value="<%= ResponseUtils.filter((String) form.getAttribute("userName")) %>">
<input type="hidden" name="attribute(groupName)" value="<%= ResponseUtils.filter((String) form.getAttribute("groupName")) %>">
<input type="hidden" name="attribute(newPackageNames)" value="">
<% for (int i = 0; packages != null && i < packages.size(); i++) { ListInfoBean software = (ListInfoBean) packages.get(i); %>
<label><input type="checkbox" class="package" value="<%= ResponseUtils.filter(software.getValue()) %>"<%= "true".equals(software.getSelected()) ? " checked" : "" %>>
<%= ResponseUtils.filter(software.getText()) %></label>
<% } %>
<script>
document.forms[0].onsubmit = function() {
  var names = [];
  var boxes = this.querySelectorAll("input.package:checked");
  for (var i = 0; i < boxes.length; i++) { names.push(boxes[i].value); }
  this.elements["attribute(newPackageNames)"].value = names.join("|");
};
</script>
