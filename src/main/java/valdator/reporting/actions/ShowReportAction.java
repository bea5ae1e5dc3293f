package valdator.reporting.actions;

import valdator.reporting.common.ReportUtils;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.RoiWebUILogin;
import valdator.roiwebui.common.WebResourcesProperties;
import valdator.webcomponents.common.WebContext;

import java.io.ByteArrayOutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The report of request parameter reportTicket: with type (html, pdf or rtf) the report itself
 * in that format; with save=true it is stored through the ticket's save handler and a short
 * message is written; otherwise the forward "showReportViewer" (the viewer page).
 */
public class ShowReportAction extends Action {

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		RoiWebUILogin login = RoiWebUILogin.getInstance(request);
		ActionForward forward = login.checkSessionTimeOut(mapping);
		if (forward != null) {
			return forward;
		}
		SessionController sc = login.getSessionController();
		String ticket = request.getParameter("reportTicket");
		String type = request.getParameter("type");
		if (ReportUtils.getReportTicket(ticket) == null) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return null;
		}
		try {
			if ("true".equals(request.getParameter("save"))) {
				ReportUtils.getReportTicket(ticket).getSaveHandler().save(sc, ticket);
				response.setContentType("text/html; charset=UTF-8");
				response.getWriter().write(WebResourcesProperties.getInstance().getText(WebContext.getInstance(request).getLocale(),
						"valdator.reporting.ReportSaved"));
				return null;
			}
			if (type == null) {
				return mapping.findForward("showReportViewer");
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ReportUtils.writeReport(sc, ticket, type, out);
			response.setContentType("pdf".equals(type) ? "application/pdf" : "rtf".equals(type) ? "application/rtf" : "text/html; charset=UTF-8");
			response.getOutputStream().write(out.toByteArray());
			return null;
		} catch (Throwable t) {
			throw new Exception(t);
		}
	}
}
