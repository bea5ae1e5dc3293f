/*
 * Relays a browser request to the address in the DestinationUrl init-param and copies the answer
 * back. processRequest builds the target from that address plus the request path beyond this
 * servlet. It optionally adds the query parameters, forwards headers and any Basic credentials
 * through HTTPUtils, and always issues a GET, so doGet and doPost behave alike. HTML bodies are
 * rewritten so that links starting with the BaseServlet segment lead back through this servlet,
 * while other bodies are streamed unchanged.
 */
package valdator.webcomponents.servlets;

import valdator.commons.http.HTTPUtils;
import valdator.commons.string.StringUtils;
import valdator.commons.system.SystemTools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import java.util.Base64;

/**
 * This Router offers the possibility to transform urls on the fly
 * Todo: Handle POST Request and use InputStream instead of using String for replace
 */
public class DocumentRouterServlet extends HttpServlet {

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
		InputStream stream = null;
		try {
			String contextPath = request.getContextPath();
			String servletName = request.getServletPath();
			String requestURI = request.getRequestURI();

			String servletPath = contextPath + servletName;
			// This is the part of the URI after the context and servlet path; e.g. context "/app",
			// servlet "/doc" and URI "/app/doc/base/a.html" give "/base/a.html".
			String path = requestURI.substring(servletPath.length());

			boolean cutParams = false;
			try {
				// A missing value gives new Boolean(null), which is false, as is any text other
				// than "true" ignoring case, so parameters are forwarded by default.
				cutParams = new Boolean(getServletConfig().getInitParameter("CutAwayParameters")).booleanValue();
			} catch (Exception e) {
			}

			String baseServlet = getServletConfig().getInitParameter("BaseServlet");
			String url = getServletConfig().getInitParameter("DestinationUrl");
			url = new SystemTools().replaceIp(url);
			System.err.println("url: " + url);

			String orgRoutingUrl = url;
			
			System.err.println("path: " + path);
			String routingUrl = url + path;
			System.err.println("routingUrl: " + routingUrl);
			HTTPUtils httpUtils = new HTTPUtils();

			// Add missing parameters that are sent from browser
			if (!cutParams) {
				Enumeration enumer = request.getParameterNames();
				Hashtable requestParameters = new Hashtable();
				while (enumer.hasMoreElements()) {
					String name = (String) enumer.nextElement();
					String[] values = request.getParameterValues(name);
					for (int v = 0; v < values.length; v++) {
						String value = values[v];
						System.err.println("RequestParameters: " + name + "=" + value);
						String sep = "?";
						// The first value added starts the query with "?" unless DestinationUrl
						// already holds one; each later value uses "&".
						if (routingUrl.indexOf("?") != -1) {
							sep = "&";
						}
						routingUrl += sep + URLEncoder.encode(name) + "=" + URLEncoder.encode(value);
					}
				}
			}
			System.err.println("Requesting URL: " + routingUrl);
			Hashtable headers = new Hashtable();
			Enumeration enumer = request.getHeaderNames();
			while (enumer.hasMoreElements()) {
				String name = (String) enumer.nextElement();
				String value = request.getHeader(name);
				// Accept-Encoding is left out so the destination is not asked for a compressed
				// body, since the HTML branch reads the body as plain ISO-8859-1 text.
				if (!"accept-encoding".equalsIgnoreCase(name)) {
					headers.put(name, value);
				}
				System.err.println("RequestHeader: " + name + "=" + ("Authorization".equalsIgnoreCase(name) ? "***" : value));
			}


			headers.remove("Content-Encoding");
			headers.remove("Vary");
			headers.remove("accept-encoding");



			// Vererbe Usernamen und Passwort
			String authhead = request.getHeader("Authorization");
			// The scheme is matched ignoring case, so "Basic " and "basic " both pass; the header
			// itself is still forwarded with the others.
			if (authhead != null && authhead.regionMatches(true, 0, "basic ", 0, "basic ".length())) {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();

				bos.write(Base64.getMimeDecoder().decode(authhead.substring("basic ".length())));
				String usernpass = new String(bos.toByteArray());
				// The value is split at the first colon, so "bob:a:b" gives user "bob" and
				// password "a:b"; a decoded value without a colon sets no credentials.
				if (usernpass.indexOf(":") != -1) {
					String user = usernpass.substring(0, usernpass.indexOf(":"));
					String password = usernpass.substring(usernpass.indexOf(":") + 1);

					httpUtils.setAuthUser(user);
					httpUtils.setAuthPassword(password);
				}
			}

			String destServlet = routingUrl.substring(routingUrl.indexOf("/" + baseServlet + "/") + baseServlet.length() + 2);
			int slashPos = destServlet.indexOf("/");
			if (slashPos == -1) {
				slashPos = destServlet.indexOf("?");
			}
			if (slashPos != -1) {
				destServlet = destServlet.substring(0, slashPos);
			}

			// This is a per-target query string such as AppendParameters_list; appendUrl leaves
			// the URL untouched when the param is absent.
			String appendParams = getServletConfig().getInitParameter("AppendParameters_" + destServlet);
			routingUrl = appendUrl(routingUrl, appendParams);

			stream = httpUtils.sendGetRequest(routingUrl, headers);

			System.err.println("Response: " + httpUtils.getResponseCode());
			// Both 401 and 403 are answered with a 401 Basic challenge, so the browser asks for
			// credentials, which the next request forwards upstream.
			if (httpUtils.getResponseCode() == 401 || httpUtils.getResponseCode() == 403) {
				response.setHeader("WWW-Authenticate", "Basic realm=\"Doc authentification\"");
				response.sendError(HttpServletResponse.SC_UNAUTHORIZED, "");
			} else {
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
						String headName = headerArr[i].getName();
						String headValue = headerArr[i].getValue();

						// Every upstream header is copied, including Content-Length, which the
						// HTML branch overwrites once rewriting has changed the size.
						response.setHeader(headName, headValue);
					}
				}


				if (httpUtils.getResponseCode() != 200) {
					// Other statuses are passed on as an error page, and the upstream body is not
					// copied.
					response.sendError(httpUtils.getResponseCode());
				} else {

					if (stream != null) {
						System.err.println("Got Stream");
						OutputStream out = null;

						// Anything not declared as text/html, including a missing Content-Type, is
						// copied byte for byte in 1024-byte chunks.
						if (contentType == null || !contentType.toLowerCase().startsWith("text/html")) {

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
						} else {
							StringUtils stringUtils = new StringUtils();
							// ISO-8859-1 maps each byte to one char, so the string length used for
							// the content length equals the byte count written by getBytes below.
							String httpString = stringUtils.streamToString(stream, "ISO-8859-1");

							System.err.println("httpString: " + httpString.length());
							// Each "/BaseServlet/" is prefixed with the context and servlet path,
							// e.g. "/base/" becomes "/app/doc/base/", so followed links return to
							// this servlet.
							httpString = stringUtils.strReplace(httpString, "/" + baseServlet + "/", contextPath + servletName + "/" + baseServlet + "/");

							System.err.println("replace finished");
							System.err.println("response: " + httpString.length());
							response.setContentLength(httpString.length());
							response.setHeader("Content-Length", "" + httpString.length());
							response.setContentType(contentType);

							out = response.getOutputStream();
							out.write(httpString.getBytes("ISO-8859-1"));
						}

						out.close();
						stream.close();
					} else {
						System.err.println("Stream is null");
					}
				}
			}
			System.err.println("Finished");
		} catch (Throwable e) {
			e.printStackTrace(System.out);
			e.printStackTrace(System.err);
			// Once the body has started, the status can no longer change, so the 500 is sent only
			// on an uncommitted response.
			if (!response.isCommitted()) {
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			}
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
				}
			}
		}
	}

	private String appendUrl(String url, String params) {
		if (params == null) {
			return url;
		}
		String sign = "?";
		if (url.indexOf("?") != -1) {
			sign = "&";
		}
		url += sign + params;
		return url;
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
		// POST is also forwarded as GET, so only its parameters travel, in the query built by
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
