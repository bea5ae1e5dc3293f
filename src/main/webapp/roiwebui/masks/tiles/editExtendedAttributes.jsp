<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%-- edit mask tab: one field per extended attribute (name -> value of extendedAttributesHash; values come escaped) --%>
<logic:iterate id="entry" name="GenericEditMaskActionForm" property="attribute(extendedAttributesHash)" type="java.util.Map.Entry">
<label><bean:write name="entry" property="key"/></label>
<input type="text" name="attribute(<bean:write name="entry" property="key"/>)" value="<bean:write name="entry" property="value" filter="false"/>"><br>
</logic:iterate>
