<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="/WEB-INF/roiwebui.tld" prefix="assistant" %>
<%-- input tile: put TextKey and Attribute (e.g. attribute(name)); PrepareInputTileAttributesTag adds Disabled, UniqueId, DataTypeAttribute --%>
<assistant:prepareInputTileAttributes/>
<label for="${UniqueId}"><bean:message key="${TextKey}"/></label>
<input type="text" id="${UniqueId}" name="${Attribute}" value="<bean:write name="GenericEditMaskActionForm" property="${Attribute}" ignore="true"/>" ${disableElement}>
<input type="hidden" name="${DataTypeAttribute}" value="${DataType}"><br>
