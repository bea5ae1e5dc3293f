/*
 * Holds a loopback TCP port by binding it and closing each accepted connection at once; any
 * failure, such as the port already bound, ends the thread silently.
 */
package valdator.commons.net;

import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * Dieser Thread blockiert einen Port
 *
 */
public class TunnelGatewayPortBlocker extends Thread {

	private int port	= 0;
	
	public TunnelGatewayPortBlocker(int port) {
		this.port = port;
	}
	
	public void run() {
		try {
			InetAddress ia = InetAddress.getByName("127.0.0.1");
			ServerSocket ss = new ServerSocket(port, 0, ia);
			while(true) {
				ss.accept().close();
			}			
		}
		catch (Exception e) {
		}
		
	}

}
