<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-tiles" prefix="tiles" %>
<%@ taglib uri="/WEB-INF/roiwebui.tld" prefix="assistant" %>
<%-- edit mask tab of a wiki mount point: name and description; folderId is the folder it is (to be) in --%>
<assistant:prepareTabAttributes/>
<input type="hidden" name="folderId" value="<bean:write name="GenericEditMaskActionForm" property="folderId" ignore="true"/>">
<tiles:insert definition="masks.input.text" flush="false"><tiles:put name="TextKey" value="valdator.roiwebui.mask.Name"/><tiles:put name="Attribute" value="attribute(name)"/></tiles:insert>
<tiles:insert definition="masks.input.text" flush="false"><tiles:put name="TextKey" value="valdator.roiwebui.mask.Description"/><tiles:put name="Attribute" value="attribute(description)"/></tiles:insert>
