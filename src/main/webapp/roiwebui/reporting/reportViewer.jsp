<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="valdator.reporting.common.ReportUtils, valdator.reporting.beans.ReportViewerControlBean, org.apache.struts.Globals, org.apache.struts.action.ActionMapping, org.apache.commons.beanutils.BeanUtils" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%-- the report viewer: the ticket of request parameter reportTicket or of the form of the action that forwarded here
     (its property reportTicket); the buttons the ticket's ReportViewerControlBean allows, the report as HTML below --%>
<%
  String ticket = request.getParameter("reportTicket");
  ActionMapping mapping = (ActionMapping) request.getAttribute(Globals.MAPPING_KEY);
  if (ticket == null && mapping != null && mapping.getAttribute() != null) {
    ticket = BeanUtils.getProperty(request.getAttribute(mapping.getAttribute()), "reportTicket");
  }
  ReportUtils.ReportTicket reportTicket = ReportUtils.getReportTicket(ticket);
  String url = request.getContextPath() + "/roiwebui/reporting_module/showReport.do?reportTicket=" + ticket;
%>
<html>
<head><title><bean:message key="valdator.reporting.viewer.Title"/></title></head>
<body>
<% if (reportTicket == null) { %>
<p><bean:message key="valdator.reporting.viewer.UnknownTicket"/></p>
<% } else { ReportViewerControlBean control = reportTicket.getViewerControl(); %>
<div class="reportButtons">
<% if (control.isHasPdfView()) { %><a class="pdf" href="<%= url %>&amp;type=pdf"><bean:message key="valdator.reporting.viewer.Pdf"/></a><% } %>
<% if (control.isHasRtfView()) { %><a class="rtf" href="<%= url %>&amp;type=rtf"><bean:message key="valdator.reporting.viewer.Rtf"/></a><% } %>
<% if (control.isHasSave() && reportTicket.getSaveHandler() != null) { %><a class="save" href="<%= url %>&amp;save=true"><bean:message key="valdator.reporting.viewer.Save"/></a><% } %>
</div>
<iframe class="report" src="<%= url %>&amp;type=html" width="100%" height="90%"></iframe>
<% } %>
</body>
</html>
