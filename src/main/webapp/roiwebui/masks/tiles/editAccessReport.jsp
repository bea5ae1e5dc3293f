<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-tiles" prefix="tiles" %>
<%-- access report mask tab: start folder, users and/or groups, ACL paths off, ids of the users/groups to list
     (AccessReportMainTabSaveAction produces the report and stores it through the report's save handler) --%>
<tiles:insert definition="masks.input.text" flush="false"><tiles:put name="TextKey" value="valdator.reporting.accessreport.FolderPath"/><tiles:put name="Attribute" value="attribute(folderPath)"/></tiles:insert>
<p><label><input type="checkbox" name="attribute(showUsers)" value="true" checked> <bean:message key="valdator.reporting.accessreport.ShowUsers"/></label>
<label><input type="checkbox" name="attribute(showGroups)" value="true" checked> <bean:message key="valdator.reporting.accessreport.ShowGroups"/></label>
<label><input type="checkbox" name="attribute(displayNoPaths)" value="true"> <bean:message key="valdator.reporting.accessreport.DisplayNoPaths"/></label></p>
<tiles:insert definition="masks.input.text" flush="false"><tiles:put name="TextKey" value="valdator.reporting.accessreport.UserGroupList"/><tiles:put name="Attribute" value="attribute(userGroupList)"/></tiles:insert>
