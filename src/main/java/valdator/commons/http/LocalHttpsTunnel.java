package valdator.commons.http;

import valdator.commons.net.TunnelGatewayConnBean;
import valdator.commons.net.TunnelGatewayHandler;
import valdator.commons.utils.LogUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Hashtable;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Listens on a local port and carries every connection to a remote server over SSL. Arguments
 * are "name=value": localPort, remoteHost, remotePort.
 */
public class LocalHttpsTunnel {

	public LocalHttpsTunnel() {
	}

	/**
	 * binds the local port (throws when it is taken, e.g. by a running tunnel) and accepts
	 * connections on a daemon thread
	 */
	public void runServerThread(String[] args) throws Exception {
		Hashtable params = new Hashtable();
		for (int i = 0; i < args.length; i++) {
			int pos = args[i].indexOf('=');
			params.put(args[i].substring(0, pos), args[i].substring(pos + 1));
		}
		final String remoteHost = (String) params.get("remoteHost");
		final int remotePort = Integer.parseInt((String) params.get("remotePort"));
		final ServerSocket server = new ServerSocket(Integer.parseInt((String) params.get("localPort")),
				50, InetAddress.getByName("127.0.0.1"));
		Thread acceptor = new Thread() {
			public void run() {
				while (true) {
					Socket local = null;
					try {
						local = server.accept();
						SSLSocket remote = (SSLSocket) SSLSocketFactory.getDefault().createSocket(remoteHost, remotePort);
						SSLParameters sslParams = remote.getSSLParameters();
						sslParams.setEndpointIdentificationAlgorithm("HTTPS");
						remote.setSSLParameters(sslParams);
						TunnelGatewayConnBean localConn = TunnelGatewayConnBean.buildBean(local);
						TunnelGatewayConnBean remoteConn = TunnelGatewayConnBean.buildBean(remote);
						new TunnelGatewayHandler(localConn, remoteConn).start();
						new TunnelGatewayHandler(remoteConn, localConn).start();
					} catch (Exception e) {
						LogUtil.log("LocalHttpsTunnel: " + e);
						if (local != null) {
							try {
								local.close();
							} catch (IOException ignored) {
							}
						}
					}
				}
			}
		};
		acceptor.setDaemon(true);
		acceptor.start();
	}
}
