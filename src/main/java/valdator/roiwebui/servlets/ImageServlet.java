package valdator.roiwebui.servlets;

import java.io.IOException;
import java.io.InputStream;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Serves the small images the pages and renderers name as /roiwebui/imageservlet/&lt;image&gt;
 * (e.g. folder.gif, icons/small/document_small.gif) from /roiwebui/images/ of the web
 * application; 404 for any other name.
 */
public class ImageServlet extends HttpServlet {

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		String name = request.getPathInfo();
		InputStream in = (name == null || name.contains("..")) ? null : getServletContext().getResourceAsStream("/roiwebui/images" + name);
		if (in == null) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		try (InputStream image = in) {
			String type = getServletContext().getMimeType(name);
			response.setContentType(type == null ? "application/octet-stream" : type);
			response.setHeader("Cache-Control", "max-age=86400");
			image.transferTo(response.getOutputStream());
		}
	}
}
