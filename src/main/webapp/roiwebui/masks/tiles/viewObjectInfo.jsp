<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="/WEB-INF/roiwebui.tld" prefix="assistant" %>
<%-- view mask tab: object info (ObjectInfoMainTabLoadAction) --%>
<table class="objectInfo">
<tr><th><bean:message key="valdator.roiwebui.mask.Name"/></th><td class="name"><bean:write name="GenericViewMaskActionForm" property="attribute(name)"/></td></tr>
<tr><th><bean:message key="valdator.roiwebui.mask.Id"/></th><td><bean:write name="GenericViewMaskActionForm" property="attribute(id)"/></td></tr>
<tr><th><bean:message key="valdator.roiwebui.mask.Description"/></th><td><assistant:writeBR name="GenericViewMaskActionForm" property="attribute(description)"/></td></tr>
<tr><th><bean:message key="valdator.roiwebui.mask.Acl"/></th><td><bean:write name="GenericViewMaskActionForm" property="attribute(acl)"/></td></tr>
<tr><th><bean:message key="valdator.roiwebui.mask.Owner"/></th><td><bean:write name="GenericViewMaskActionForm" property="attribute(owner)"/></td></tr>
<tr><th><bean:message key="valdator.roiwebui.mask.Creator"/></th><td><bean:write name="GenericViewMaskActionForm" property="attribute(creator)"/></td></tr>
<tr><th><bean:message key="valdator.roiwebui.mask.CreateDate"/></th><td><bean:write name="GenericViewMaskActionForm" property="attribute(createDate)" ignore="true"/></td></tr>
<tr><th><bean:message key="valdator.roiwebui.mask.LastModifier"/></th><td><bean:write name="GenericViewMaskActionForm" property="attribute(lastModifier)"/></td></tr>
<tr><th><bean:message key="valdator.roiwebui.mask.LastModifyDate"/></th><td><bean:write name="GenericViewMaskActionForm" property="attribute(lastModifyDate)" ignore="true"/></td></tr>
<tr><th><bean:message key="valdator.roiwebui.mask.ExpirationDate"/></th><td><bean:write name="GenericViewMaskActionForm" property="attribute(expirationDate)" ignore="true"/></td></tr>
<tr><th><bean:message key="valdator.roiwebui.mask.LockState"/></th><td><bean:message name="GenericViewMaskActionForm" property="attribute(lockInfo)"/></td></tr>
</table>
