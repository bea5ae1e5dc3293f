<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,org.apache.commons.beanutils.PropertyUtils,org.apache.struts.Globals,org.apache.struts.util.MessageResources,valdator.roiwebui.viewmasks.actionforms.GenericViewMaskActionForm" %>
<%@ taglib uri="http://struts.apache.org/tags-tiles" prefix="tiles" %>
<%-- calendar view-mask tab: the values of the tile's Fields (name:kind; kinds text, users (name, feedback and its
     state of each invited user), items (names of list entries), key (the text of a text key)) --%>
<tiles:useAttribute id="fields" name="Fields" classname="java.lang.String"/>
<%!
  static String html(Object o) { return (o == null) ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;"); }
%>
<%
  GenericViewMaskActionForm form = (GenericViewMaskActionForm) request.getAttribute("GenericViewMaskActionForm");
  MessageResources texts = (MessageResources) request.getAttribute(Globals.MESSAGES_KEY); %>
<table class="appointment">
<% for (StringTokenizer st = new StringTokenizer(fields, ","); st.hasMoreTokens();) {
    String[] f = st.nextToken().split(":");
    Object v = form.getAttribute(f[0]);
    String label = (texts == null) ? null : texts.getMessage(request.getLocale(), "valdator.desk4web.appcalendar.field." + f[0]);
    if (f.length > 1 && v instanceof Collection) {
      for (Iterator it = ((Collection) v).iterator(); it.hasNext();) { Object e = it.next(); %>
<tr class="<%= f[1] %>"><td><%= html(PropertyUtils.getProperty(e, "name")) %></td><% if (f[1].equals("users")) { %><td class="feedback"><%= html(PropertyUtils.getProperty(e, "feedback")) %></td><td class="feedbackState"><%= html(PropertyUtils.getProperty(e, "feedbackState")) %></td><% } %></tr>
<%    }
    } else { %>
<tr><th><%= html(label == null ? f[0] : label) %></th><td class="<%= f[0] %>"><%= html(f.length > 1 && f[1].equals("key") && v != null ? valdator.roiwebui.common.WebResourcesProperties.getInstance().getText(request.getLocale(), v.toString()) : v) %></td></tr>
<%  }
  } %>
</table>
