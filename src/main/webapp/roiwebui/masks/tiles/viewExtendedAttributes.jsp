<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%-- view mask tab: extended attributes (label and escaped value, AttributeItemBean) --%>
<table class="extendedAttributes">
<logic:iterate id="item" name="GenericViewMaskActionForm" property="attribute(extendedAttributes)">
<tr><th><bean:write name="item" property="text"/></th><td><bean:write name="item" property="value" filter="false" ignore="true"/></td></tr>
</logic:iterate>
</table>
