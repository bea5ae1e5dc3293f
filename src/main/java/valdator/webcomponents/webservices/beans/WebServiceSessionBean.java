package valdator.webcomponents.webservices.beans;

import valdator.webcomponents.common.DummyHttpSession;

import java.lang.reflect.Proxy;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * The server-side state of one web service session. Its attributes live in a session of their
 * own, which getRequest hands to code that expects a servlet request: the request's getSession
 * and getLocale answer from this bean, its other methods return null.
 */
public class WebServiceSessionBean {

	private String wsSessionId = null;

	private Locale locale = null;

	private transient DummyHttpSession session = new DummyHttpSession();

	public WebServiceSessionBean() {
	}

	public String getWsSessionId() {
		return wsSessionId;
	}

	public void setWsSessionId(String wsSessionId) {
		this.wsSessionId = wsSessionId;
	}

	public Object getAttribute(String name) {
		return session.getAttribute(name);
	}

	public void setAttribute(String name, Object value) {
		session.setAttribute(name, value);
	}

	public void removeAttribute(String name) {
		session.removeAttribute(name);
	}

	public Locale getLocale() {
		return locale;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	public HttpServletRequest getRequest() {
		return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
				new Class[] { HttpServletRequest.class }, (proxy, method, args) -> {
					if (method.getName().equals("getSession")) {
						return session;
					}
					if (method.getName().equals("getLocale")) {
						return locale;
					}
					return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
				});
	}
}
