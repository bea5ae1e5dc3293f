<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-tiles" prefix="tiles" %>
<%@ taglib uri="/WEB-INF/roiwebui.tld" prefix="assistant" %>
<%-- edit mask tab of a wiki page: its text; a new page also carries wikiPath (folderId: the mask posts it when given) --%>
<assistant:prepareTabAttributes/>
<input type="hidden" name="attribute(wikiPath)" value="<bean:write name="GenericEditMaskActionForm" property="attribute(wikiPath)" ignore="true"/>">
<tiles:insert definition="masks.input.text" flush="false"><tiles:put name="TextKey" value="valdator.roiwebui.mask.Description"/><tiles:put name="Attribute" value="attribute(description)"/></tiles:insert>
<label for="wikiContent"><bean:message key="valdator.desk4web.wiki.Content"/></label><br>
<textarea id="wikiContent" name="attribute(content)" rows="25" cols="100" ${disableElement}><bean:write name="GenericEditMaskActionForm" property="attribute(content)" ignore="true"/></textarea>
