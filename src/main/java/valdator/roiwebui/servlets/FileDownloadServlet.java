package valdator.roiwebui.servlets;

import java.io.IOException;
import java.io.InputStream;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import valdator.roi.ejb.client.beans.FileObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roiwebui.common.RoiWebUILogin;

/**
 * Streams the content of a file object as /roiwebui/files/&lt;id&gt;/&lt;name&gt;, read with the
 * rights of the session's user (else of the HTTP Basic credentials): 401 without a login, 404
 * for no file, 403 when the repository refuses the object or its content.
 */
public class FileDownloadServlet extends HttpServlet {

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		RoiWebUILogin login = RoiWebUILogin.getInstance(request);
		if (!login.isConnected()) {
			login = new AuthUtil().checkAuthentificationHeader(request);
		}
		if (!login.isConnected()) {
			response.setHeader("WWW-Authenticate", "Basic realm=\"ROI WebUI authentification\"");
			response.sendError(HttpServletResponse.SC_UNAUTHORIZED);
			return;
		}
		String[] parts = (request.getPathInfo() == null) ? new String[0] : request.getPathInfo().split("/");
		GlobalObjectClientBean object;
		InputStream content;
		try {
			object = (parts.length < 2) ? null : login.getSessionController().getGlobalObjectById(Long.valueOf(parts[1]));
			if (!(object instanceof FileObjectClientBean)) {
				response.sendError(HttpServletResponse.SC_NOT_FOUND);
				return;
			}
			content = ((FileObjectClientBean) object).getContentStream();
		} catch (NumberFormatException e) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		} catch (Exception e) {
			response.sendError(HttpServletResponse.SC_FORBIDDEN);
			return;
		}
		String type = getServletContext().getMimeType(parts[parts.length - 1]);
		response.setContentType(type == null ? "application/octet-stream" : type);
		try (InputStream in = content) {
			in.transferTo(response.getOutputStream());
		}
	}
}
