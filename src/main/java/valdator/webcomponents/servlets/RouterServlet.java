/*
 * Relays a request to the server named by the routingUrl request parameter, but only when that
 * value equals an entry of the RoutingUrls init-param; otherwise the request is refused with 403.
 * The request path, all query parameters and most headers are forwarded as a GET through
 * HTTPUtils, and the upstream status, headers and body are copied back. In text/html bodies every
 * "/roiwebui/" link is routed through this servlet and made to carry routingUrl and
 * transferedWsSessionId. The ${UrlStart} and ${UrlEnd} placeholders are filled so pages can build
 * such links themselves.
 */
package valdator.webcomponents.servlets;

import valdator.commons.http.HTTPUtils;
import valdator.commons.string.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This Router offers the possibility to transform urls on the fly
 */
public class RouterServlet extends HttpServlet {

	/**
	 * Initializes the servlet.
	 */
	@Override
	public void init(ServletConfig config) throws ServletException {
		super.init(config);
	}

	/**
	 * Destroys the servlet.
	 */
	public void destroy() {
	}

	/**
	 * Processes requests for both HTTP <code>GET</code> and <code>POST</code> methods.
	 *
	 * @param request  servlet request
	 * @param response servlet response
	 */
	protected void processRequest(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		try {
			String contextPath = request.getContextPath();
			String servletName = request.getServletPath();
			String requestURI = request.getRequestURI();

			String servletPath = contextPath + servletName;
			// This is the path after the context and servlet path; e.g. "/app/r/page.html" under
			// context "/app" and servlet "/r" gives "/page.html", which is appended to the
			// routingUrl value.
			String path = requestURI.substring(servletPath.length());

			String orgRoutingUrl = request.getParameter("routingUrl");
			// only a server named in the init-param RoutingUrls is fetched
			boolean knownServer = false;
			String routingUrls = getServletConfig().getInitParameter("RoutingUrls");
			// Entries are split on commas and spaces. An absent init-param yields no tokens, and a
			// missing routingUrl parameter never equals a token, so both cases end in 403.
			StringTokenizer urls = new StringTokenizer(routingUrls == null ? "" : routingUrls, ", ");
			while (urls.hasMoreTokens()) {
				// The whole list is scanned, and an entry matches only as an exact, case-sensitive
				// string.
				knownServer |= urls.nextToken().equals(orgRoutingUrl);
			}
			if (!knownServer) {
				response.sendError(HttpServletResponse.SC_FORBIDDEN);
				return;
			}
			String transferedWsSessionId = request.getParameter("transferedWsSessionId");
			// encoded before it is written into the HTML links
			if (transferedWsSessionId != null) {
				transferedWsSessionId = URLEncoder.encode(transferedWsSessionId);
			}

			System.err.println("path: " + path);
			// The loop below appends every parameter, including routingUrl and
			// transferedWsSessionId themselves, to the upstream query.
			String routingUrl = request.getParameter("routingUrl") + path;
			System.err.println("routingUrl: " + routingUrl);
			HTTPUtils httpUtils = new HTTPUtils();

			Enumeration enumer = request.getParameterNames();
			Hashtable requestParameters = new Hashtable();
			while (enumer.hasMoreElements()) {
				String name = (String) enumer.nextElement();
				String[] values = request.getParameterValues(name);
				for (int v = 0; v < values.length; v++) {
					String value = values[v];
					System.err.println("RequestParameters: " + name + "=" + value);
					String sep = "?";
					if (routingUrl.indexOf("?") != -1) {
						sep = "&";
					}
					routingUrl += sep + URLEncoder.encode(name) + "=" + URLEncoder.encode(value);
				}
			}
			System.err.println("Requesting URL: " + routingUrl);
			Hashtable headers = new Hashtable();
			enumer = request.getHeaderNames();
			while (enumer.hasMoreElements()) {
				String name = (String) enumer.nextElement();
				String value = request.getHeader(name);
				// Accept-Encoding is not forwarded, so the destination is not asked for a
				// compressed body, which the HTML rewrite reads as text.
				if (!"accept-encoding".equalsIgnoreCase(name)) {
					headers.put(name, value);
				}
				System.err.println("RequestHeader: " + name + "=" + ("Authorization".equalsIgnoreCase(name) ? "***" : value));
			}
			headers.remove("Content-Encoding");
			headers.remove("Vary");
			headers.remove("accept-encoding");
			System.err.println("Send get Request...");
			InputStream stream = httpUtils.sendGetRequest(routingUrl, headers);

			System.err.println("Response: " + httpUtils.getResponseCode());
			if (httpUtils.getResponseCode() != 200) {
				// A non-200 status is only set here; the upstream headers and body are still
				// relayed afterwards.
				response.setStatus(httpUtils.getResponseCode());
			}

			System.err.println("ContentType: " + httpUtils.getResponseCharset());
			System.err.println("Length: " + httpUtils.getResponseContentLength());
			if (httpUtils.getResponseContentLength() != -1) {
				response.setContentLength((int) httpUtils.getResponseContentLength());
			}


			org.apache.commons.httpclient.Header[] headerArr = httpUtils.getResponseHeaderArray();
			String contentType = null;
			if (headerArr != null) {
				for (int i = 0, len = headerArr.length; i < len; i++) {
					System.err.println("Header: " + headerArr[i].getName() + "=" + headerArr[i].getValue());
					if (headerArr[i].getName().equalsIgnoreCase("Content-Type")) {
						contentType = headerArr[i].getValue();
					}
					response.setHeader(headerArr[i].getName(), headerArr[i].getValue());
				}
			}

			if (stream != null) {
				System.err.println("Got Stream");
				OutputStream out = null;
				try {

				if (contentType != null && contentType.toLowerCase().startsWith("text/html")) {
					StringUtils stringUtils = new StringUtils();
					String httpString = stringUtils.streamToString(stream);

					System.err.println("httpString: " + httpString.length());
					// This first pass prefixes each "/roiwebui/" with the context and servlet
					// path; the loop then adds the routing parameters to each link, which still
					// contains "/roiwebui/".
					httpString = stringUtils.strReplace(httpString, "/roiwebui/", contextPath + servletName + "/roiwebui/");
					System.err.println("2");

					// pos counts the link being handled, starting at 1, and linkStart is where the
					// search for it begins; the loop ends when getStringFrommTrenner returns null.
					int pos = 1;
					int linkStart = 0;
					while (true) {
						// Ersetze alle Links mit /roiwebui/
						String trenn = stringUtils.getStringFrommTrenner(httpString, "/roiwebui/", "\"", pos);
						String trennOrg = trenn;
						if (trenn == null) {
							break;
						}
						String sep = "?";
						// A link that already has a query gets "&" before routingUrl, while
						// transferedWsSessionId always follows with "&".
						if (trenn.indexOf("?") != -1) {
							sep = "&";
						}

						trenn += sep + "routingUrl=" + URLEncoder.encode(orgRoutingUrl);
						sep = "&";
						trenn += sep + "transferedWsSessionId=" + transferedWsSessionId;
						// this link alone: the first from the previous link on is the pos-th
						linkStart = httpString.indexOf("/roiwebui/" + trennOrg + "\"", linkStart);
						httpString = httpString.substring(0, linkStart) + "/roiwebui/" + trenn
								+ httpString.substring(linkStart + "/roiwebui/".length() + trennOrg.length());
						linkStart++;

						System.err.println("replace, pos: " + pos);
						pos++;
					}

					System.err.println("replace finished");
					// "${UrlStart}" becomes this servlet's own "/roiwebui" base without a trailing
					// slash, e.g. "/app/r/roiwebui".
					httpString = stringUtils.strReplace(httpString, "${UrlStart}", contextPath + servletName + "/roiwebui");

					// The "${UrlEnd}" text begins with "&", so the placeholder belongs after a
					// query the page has already started.
					String replS = "&routingUrl=" + URLEncoder.encode(orgRoutingUrl);
					replS += "&transferedWsSessionId=" + transferedWsSessionId;
					httpString = stringUtils.strReplace(httpString, "${UrlEnd}", replS);

					System.err.println("response: " + httpString.length());
					// This is set after rewriting and overrides the copied upstream length;
					// ISO-8859-1 writes one byte per char, so the string length equals the bytes
					// written.
					response.setContentLength(httpString.length());
					response.setHeader("Content-Length", "" + httpString.length());
					response.setContentType(contentType);

					out = response.getOutputStream();
					out.write(httpString.getBytes("ISO-8859-1"));
				} else {
					// Non-HTML bodies, and responses without a Content-Type, are copied unchanged
					// in 1024-byte chunks.
					out = response.getOutputStream();
					System.err.println("Stream is NOT null");
					// Größe 1024
					int bLen = 1024;
					byte[] buffer = new byte[bLen];
					while (true) {
						int read = stream.read(buffer, 0, bLen);
						System.err.println("  read " + read);
						if (read < 0) {
							break;
						}
						out.write(buffer, 0, read);
					}
				}

				} finally {
					// The nested finally closes the upstream stream even if closing the output
					// throws.
					try {
						if (out != null) {
							out.close();
						}
					} finally {
						stream.close();
					}
				}

			} else {
				System.err.println("Stream is null");
			}
			System.err.println("Finished");
		} catch (Throwable e) {
			e.printStackTrace(System.out);
			e.printStackTrace(System.err);
			// A 500 is sent only while the response is uncommitted, because once body bytes have
			// gone out the status can no longer change.
			if (!response.isCommitted()) {
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			}
		}
	}

	/**
	 * Handles the HTTP <code>GET</code> method.
	 *
	 * @param request  servlet request
	 * @param response servlet response
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		processRequest(request, response);
	}

	/**
	 * Handles the HTTP <code>POST</code> method.
	 *
	 * @param request  servlet request
	 * @param response servlet response
	 */
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// POST is forwarded as GET, and its parameters travel in the query built by
		// processRequest.
		processRequest(request, response);
	}

	/**
	 * Returns a short description of the servlet.
	 */
	public String getServletInfo() {
		return "Short description";
	}
}
