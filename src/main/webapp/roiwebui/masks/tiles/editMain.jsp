<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-tiles" prefix="tiles" %>
<%@ taglib uri="/WEB-INF/roiwebui.tld" prefix="assistant" %>
<%-- edit mask tab: the object's name and description (PrepareTabAttributesTag: disableElement of a disabled mask) --%>
<assistant:prepareTabAttributes/>
<tiles:insert definition="masks.input.text" flush="false"><tiles:put name="TextKey" value="valdator.roiwebui.mask.Name"/><tiles:put name="Attribute" value="attribute(name)"/></tiles:insert>
<tiles:insert definition="masks.input.text" flush="false"><tiles:put name="TextKey" value="valdator.roiwebui.mask.Description"/><tiles:put name="Attribute" value="attribute(description)"/></tiles:insert>
