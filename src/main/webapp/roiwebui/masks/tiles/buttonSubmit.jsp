<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="/WEB-INF/roiwebui.tld" prefix="assistant" %>
<%-- button tile: put TextKey; PrepareButtonAttributesTag adds Disabled (from the tile or the mask's form) --%>
<assistant:prepareButtonAttributes/>
<input type="submit" value="<bean:message key="${TextKey}"/>"${Disabled == 'true' ? ' disabled' : ''}>
