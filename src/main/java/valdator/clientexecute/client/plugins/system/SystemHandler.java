/*
 * Dispatches "system:" actions received over a client socket. Each recognised action does its work
 * on the shared session state, then writes a reply table back through the same socket and reader.
 * Unknown actions get no reply. A new SystemHelper is created per request for the lookups that
 * need it.
 */
package valdator.clientexecute.client.plugins.system;

import valdator.clientexecute.client.beans.SessionCacheBean;
import valdator.clientexecute.client.common.ClientExecuteLog;
import valdator.clientexecute.client.common.ClientExecuteProtocolHandler;
import valdator.clientexecute.client.common.ClientExecuteUtils;

import java.io.BufferedReader;
import java.net.Socket;
import java.net.URLEncoder;
import java.util.Hashtable;

public class SystemHandler {
	private SessionCacheBean sessionCacheBean = null;

	public SystemHandler(SessionCacheBean sessionCacheBean) {
		this.sessionCacheBean = sessionCacheBean;
	}

	public void handleCommand(String action, Socket socket,
			BufferedReader bStream, ClientExecuteUtils clientExecuteUtils,
			Hashtable orgParameters) throws Throwable {
		Hashtable retParams = null;
		// Each branch below writes its reply only after its work has finished, so an exception
		// leaves the caller without a reply.
		if (action.equals("system:getText")) {
			retParams = getText(orgParameters);

			clientExecuteUtils.writeParametersBack(retParams, socket, bStream);
		} else if (action.equals("system:hasParameterAccessIdentifiers")) {
			SystemHelper sysHelper = new SystemHelper(sessionCacheBean);
			// Expects a comma-separated list such as "a,b"; a missing value throws a
			// NullPointerException before any reply is written.
			String[] idents = ((String) orgParameters.get("identifiers"))
					.split(",");
			boolean[] hasIdents = sysHelper.hasParameterAccessIdentifier(idents);
			retParams = new Hashtable();

			int len = hasIdents.length;
			String hasIdentsS = "";
			// Joins the flags with commas, for example [true, false] gives "true" then
			// "true,false". An empty array gives "".
			for (int i = 0; i < len; i++) {
				hasIdentsS = new StringBuffer().append(hasIdentsS).append(
						(i > 0 ? "," : "")).toString();
				hasIdentsS = new StringBuffer().append(hasIdentsS).append(
						hasIdents[i]).toString();
			}
			retParams.put("hasIdentifiers", hasIdentsS);

			clientExecuteUtils.writeParametersBack(retParams, socket, bStream);
		} else if (action.equals("system:shutdown")) {
			retParams = new Hashtable();

			// The configuration is shut down before the acknowledgement is written.
			sessionCacheBean.getConfig().shutdown();

			retParams.put("status", "ok");

			clientExecuteUtils.writeParametersBack(retParams, socket, bStream);
		} else if (action.equals("system:disconnect")) {
			retParams = new Hashtable();

			// The session is removed from the protocol handler's sessions before the
			// acknowledgement, so later requests no longer find it.
			ClientExecuteProtocolHandler.removeSession(sessionCacheBean);

			retParams.put("status", "ok");

			clientExecuteUtils.writeParametersBack(retParams, socket, bStream);
		} else if (action.equals("system:autoConnected")) {
			retParams = new Hashtable();
			retParams.put("status", "ok");
			// Sends the boolean as the text "true" or "false".
			retParams.put("autoConnected", new StringBuffer().append("")
					.append(sessionCacheBean.isAutoConnected()).toString());
			clientExecuteUtils.writeParametersBack(retParams, socket, bStream);
		} else if (action.equals("system:manualReconnect")) {
			retParams = new Hashtable();
			// Discards the stored configuration and marks the session as manually connected.
			sessionCacheBean.getConfig().deleteConfig();
			sessionCacheBean.setManuConn(true);
			retParams.put("status", "ok");
			clientExecuteUtils.writeParametersBack(retParams, socket, bStream);
		} else if (action.equals("system:isConnected")) {
			String bRet = "false";
			if (sessionCacheBean.getIsConnected())
				bRet = "true";

			// The session's hash code is logged to tell session instances apart.
			ClientExecuteLog.log(new StringBuffer().append(
					"System.isConnected: ").append(sessionCacheBean.hashCode())
					.append(", ").append("" + sessionCacheBean.getIsConnected())
					.toString());

			retParams = new Hashtable();
			retParams.put("status", "ok");
			retParams.put("isConnected", bRet);
			clientExecuteUtils.writeParametersBack(retParams, socket, bStream);
		} else if (action.equals("system:startBrowserClient")) {
			SystemHelper sysHelper = new SystemHelper(sessionCacheBean);
			ClientExecuteUtils ceu = new ClientExecuteUtils();

			String baseUrl = ceu.getCompleteSSOPortalUrl(sessionCacheBean);

			String url = (String) orgParameters.get("callUrl");

			// Encodes the whole callUrl with the platform default encoding, so characters such as
			// '/', '?' and '&' are escaped when it is appended to the portal URL. A missing
			// callUrl throws a NullPointerException.
			url = new StringBuffer().append(baseUrl).append(
					URLEncoder.encode(url)).toString();

			// The size, title and tab values are passed on as raw strings and may be null when
			// absent.
			sysHelper.callBrowserInstance(url,
					(String) orgParameters.get("width"),
					(String) orgParameters.get("height"),
					(String) orgParameters.get("title"),
					(String) orgParameters.get("tabNumber"));

			retParams = new Hashtable();
			retParams.put("status", "ok");

			clientExecuteUtils.writeParametersBack(retParams, socket, bStream);
		} else if (action.equals("system:registerBrowserClient")) {
			SystemHelper sysHelper = new SystemHelper(sessionCacheBean);
			String port = (String) orgParameters.get("browserClientPort");
			// A missing or non-numeric port throws NumberFormatException, and then no reply is
			// sent.
			sessionCacheBean.setBrowserClientPort(Integer.parseInt(port));

			retParams = new Hashtable();
			retParams.put("status", "ok");

			clientExecuteUtils.writeParametersBack(retParams, socket, bStream);
		}
	}

	/**
	 * Gets the texts for the requested text keys
	 * 
	 * @throws Throwable
	 */
	public Hashtable getText(Hashtable orgParameters) throws Throwable {
		Hashtable params = new Hashtable();
		SystemHelper sysHelper = new SystemHelper(sessionCacheBean);

		// The keys must arrive as a String array, since any other value fails this cast. The
		// returned texts are stored under "texts".
		String[] textKeys = (String[]) orgParameters.get("textKeys");
		String[] retKeys = sysHelper.getText(textKeys);

		params.put("texts", retKeys);
		params.put("status", "ok");
		return params;
	}
}
