/*
 * Supplies the outgoing end of a tunnel: getConnection returns a bean holding a socket and its
 * streams, opened either straight to outAddress:outPort or, in gateway mode, after asking a peer
 * tunnel over a shared control link. In gateway mode run keeps that control link up in an endless
 * loop, either dialing the peer or accepting one connection from it, and rebuilds it whenever
 * tunnelSocket is set back to null. The static syncComm lock keeps getConnection and the keepalive
 * timer task from running at the same time, so one request and its reply line are never mixed with
 * another on the control link. Each data connection made is registered with
 * TunnelGatewayConnectionHolder, and all registered connections are killed when a keepalive fails.
 */
package valdator.commons.net;

import valdator.commons.utils.LogUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Diese Klasse bildet den Ausgang des Tunnels, es wird entweder auf dem definierten Port auf einen anderen
 * Tunnel gewartet oder aber es wird direkt zum Zielsystem des Tunnels verbunden!
 *
 */
public class TunnelGatewayOut extends Thread {
	private Hashtable params				= null;	
	/**
	 * True means data connections are negotiated with a peer tunnel over the control link; false
	 * means getConnection dials outAddress:outPort directly and run does nothing.
	 */
	private boolean gateway					= false;
	/**
	 * Used only in gateway mode: true dials the peer at outAddress:outPort, false listens there
	 * for the peer to connect in.
	 */
	private boolean	tunnelConnect			= false;
	private int port						= 0;
	private String address					= null;
	/**
	 * Volatile because run polls it on its own thread while getConnection and the timer task clear
	 * it; null tells run to build a new control link.
	 */
	private volatile Socket tunnelSocket	= null;
	/**
	 * Replies on the control link are read as whole lines, and requests are written as
	 * newline-terminated text.
	 */
	private BufferedReader tunnelIs			= null;	
	private OutputStream tunnelOs			= null;	
	/**
	 * Static, so it is one lock for all instances; getConnection and the keepalive task both hold
	 * it for their whole exchange.
	 */
	public static Object syncComm			= new Object();
	/**
	 * Timer of the current control link's keepalive task; cancelled whenever that link is dropped.
	 */
	private Timer timer						= null;
	
	/**
	 * Konstruktor
	 * @param params Ein Hashtable mit den benötigten Parametern
	 */
	public TunnelGatewayOut(Hashtable params) {
		this.params = params;
		
		// Boolean(String) yields true only for "true" ignoring case, so a missing or misspelled
		// flag means false, whereas a missing outPort makes parseInt throw.
		this.gateway = new Boolean((String)params.get("outTunnelGateway")).booleanValue();
		this.tunnelConnect = new Boolean((String)params.get("outTunnelConnect")).booleanValue();
		this.port = Integer.parseInt((String)params.get("outPort"));
		this.address = (String)params.get("outAddress");
	}
	
	/**
	 * Starten des Threads
	 */
	public void run() {
		try {
			if (gateway) {
			    if (tunnelConnect) {
					LogUtil.log("out: connect to another tunnel...");
					// Never exits normally: with a live link it only sleeps 500 ms, and once
					// tunnelSocket is null again it reconnects, retrying every second on failure.
					while (true) {
						if (tunnelSocket == null) {
							try {
								InetAddress ia = InetAddress.getByName(address);
								Socket s = new Socket(ia, port);
								s.setTcpNoDelay(true);
								tunnelIs = new BufferedReader(new InputStreamReader(s.getInputStream()));
								tunnelOs = s.getOutputStream();
								LogUtil.log("out: connected to another tunnel!");	
								
								CheckCommConnectionTimerTask tt = new CheckCommConnectionTimerTask(this);
								timer = new Timer();
								// First keepalive 60 s after connecting, then every 60 s.
								timer.schedule(tt, 60000, 60000);
								// Assigned only after the streams and timer exist, because a
								// non-null tunnelSocket is what lets getConnection and the loop
								// treat the link as ready.
								tunnelSocket = s;
							} catch (Exception e) {
							    LogUtil.log("Waiting for remote tunnel...");
								Thread.currentThread().sleep(1000);
							}
						} else {
							Thread.currentThread().sleep(500);
						}
					}					
				} else {
					LogUtil.log("out: waiting for a connection from another tunnel...");
					while (true) {
						if (tunnelSocket == null) {
							ServerSocket ss = null;
							try {
								InetAddress ia = InetAddress.getByName(address);
								// Bound anew for each attempt and closed right after the first
								// accept, so exactly one peer is taken per control link.
								ss = new ServerSocket(port, 0, ia);
								Socket s = ss.accept();
								s.setTcpNoDelay(true);
								ss.close();
								LogUtil.log("out: got connection from other tunnel");
								tunnelIs = new BufferedReader(new InputStreamReader(s.getInputStream()));
								tunnelOs = s.getOutputStream();
							
							CheckCommConnectionTimerTask tt = new CheckCommConnectionTimerTask(this);
							timer = new Timer();
							// In listening mode the keepalive runs every 30 s instead of 60 s.
							timer.schedule(tt, 30000, 30000);
								tunnelSocket = s;
							} catch (Exception e) {
								LogUtil.log("Waiting for remote tunnel...");
								// Close the half-made server socket so the port can be bound again
								// on the next retry.
								if (ss != null) {
									try {
										ss.close();
									} catch (Exception ee) {
									}
								}
								Thread.currentThread().sleep(1000);
							}
						} else {
							Thread.currentThread().sleep(500);
						}
					}
				} 
			} else {
				// Direct mode needs no control link, so run ends here and getConnection dials on
				// demand.
				LogUtil.log("out: direct connect");	
			}
		} catch (Exception e) {
			// An InterruptedException from any sleep ends the loop and lands here.
			e.printStackTrace(System.err);
		}
	}
	
	/**
	 * On any failure, or if the peer answers anything but OK, the returned bean has none of its
	 * setters called, so callers must check it.
	 */
	public TunnelGatewayConnBean getConnection() {
		TunnelGatewayConnBean connBean = new TunnelGatewayConnBean();
		synchronized (syncComm) {		
			try {
				if (!gateway) {
				    LogUtil.log("out: make a direct connection");
					InetAddress ia = InetAddress.getByName(address);
					Socket socket = new Socket(ia, port);
					socket.setTcpNoDelay(true);
					connBean.setSocket(socket);
					connBean.setInputStream(socket.getInputStream());
					connBean.setOutputStream(socket.getOutputStream());
					connBean.setGateway(gateway);
					connBean.setConnInfo(address + ":" + port);					
					TunnelGatewayConnectionHolder.getInstance().putConnection(connBean);
					LogUtil.log("connected to: " + address + ":" + port);
				} else {
					// isConnected stays true after the peer closes, so a dead link is only noticed
					// when the write or readLine below fails.
					if (tunnelSocket == null || !tunnelSocket.isConnected())
						throw(new Exception("no remote tunnel is connected"));
					
					// The 10 s read timeout bounds the wait for the peer's reply; the finally
					// block resets it to 0, meaning no timeout, for the idle link.
					tunnelSocket.setSoTimeout(10000);
					
					// Built from the current millisecond, so two requests in the same millisecond
					// get the same name.
					String connectName = "connection_" + System.currentTimeMillis();
					if (tunnelConnect) {
					    LogUtil.log("out: build a tunnelconnection...");
						tunnelOs.write(("connect," + connectName + "\n").getBytes());						
						String answer = tunnelIs.readLine();
						// readLine returns null at end of stream, so equals then throws and the
						// catch tears the control link down.
						if (answer.equals("OK")) {
							Socket socket = null;
							// After OK, a separate TCP connection to the same address and port
							// carries the data, with a 10 s connect timeout.
							InetSocketAddress isa = new InetSocketAddress(address, port);
							socket = new Socket();
							socket.connect(isa, 10000);
							socket.setTcpNoDelay(true);

							connBean.setSocket(socket);
							connBean.setInputStream(socket.getInputStream());
							connBean.setOutputStream(socket.getOutputStream());
							connBean.setGateway(gateway);
							connBean.setConnInfo(address + ":" + port);
							TunnelGatewayConnectionHolder.getInstance().putConnection(connBean);						
						}
						LogUtil.log("out: built");	
					} else {
					    LogUtil.log("out: waiting for a tunnel connection...");
						tunnelOs.write(("connect," + connectName + "\n").getBytes());						
						String answer = tunnelIs.readLine();
						if (answer.equals("OK")) {
							InetAddress ia = InetAddress.getByName(address);
							// After OK the peer must connect back to outAddress:outPort within 10
							// s, else accept throws SocketTimeoutException and the catch drops the
							// control link.
							ServerSocket ss = new ServerSocket(port, 0, ia);
							Socket socket = null;
							try {
								ss.setSoTimeout(10000);
								socket = ss.accept();
							} finally {
								// Closed in finally so the port is freed whether accept succeeds
								// or times out.
								ss.close();
							}
							socket.setTcpNoDelay(true);
							connBean.setSocket(socket);
							connBean.setInputStream(socket.getInputStream());
							connBean.setOutputStream(socket.getOutputStream());
							connBean.setGateway(gateway);
							connBean.setConnInfo(address + ":" + port);							

							LogUtil.log("out: got a tunnel connection !");
							TunnelGatewayConnectionHolder.getInstance().putConnection(connBean);						
						}
					}
				}
			} catch (Exception e) {
				// Any failure drops the control link: the keepalive is cancelled and tunnelSocket
				// set to null so run reconnects.
				try {
					if (timer != null) timer.cancel();
					tunnelIs.close();
					tunnelOs.close();
					tunnelSocket.close();
					tunnelSocket = null;
				} catch (Exception ee) {						
				}

				e.printStackTrace(System.err);
			} finally {
				// tunnelSocket is null here when the catch above already dropped the link.
				if (tunnelSocket != null) {
					try {
						tunnelSocket.setSoTimeout(0);
					} catch (Exception e) {						
					}
				}
				
			}
		}
		return connBean;
	}
	
	/**
	 * Keepalive for one control link, created by run together with its Timer.
	 */
	public static class CheckCommConnectionTimerTask extends TimerTask {
		
		final private TunnelGatewayOut owner;

		public CheckCommConnectionTimerTask(TunnelGatewayOut owner) {
			this.owner = owner;
		}
	 
		public void run() {
			synchronized (syncComm) {
				try {
				    LogUtil.log("out: keepalive...");
					boolean keepAlive = false;
					try {
						// One second is all the peer gets to answer KeepCommAlive with OK; a
						// timeout, an error or a null line leaves keepAlive false.
						owner.tunnelSocket.setSoTimeout(1000);
						owner.tunnelOs.write(("KeepCommAlive\n").getBytes());
						String line = owner.tunnelIs.readLine();	
						owner.tunnelSocket.setSoTimeout(0);					
						if (line.equals("OK")) {
							keepAlive = true;
						}					
					} catch (Exception e) {
					}					
					
					if (!keepAlive) {
					    LogUtil.log("Comm-Connection lost...closing...");
						// On loss, cancel this timer and null the streams and socket so run builds
						// a new link, then kill every connection registered with the holder.
						owner.timer.cancel();
						try {
							owner.tunnelIs.close();
							owner.tunnelIs = null;
						} catch (Exception e) {							
						}
						try {
							owner.tunnelOs.close();
							owner.tunnelOs = null;
						} catch (Exception e) {							
						}
						try {
							owner.tunnelSocket.close();
							owner.tunnelSocket = null;
						} catch (Exception e) {							
						}
						
						TunnelGatewayConnectionHolder.getInstance().killAllConnections();
					}
					
					LogUtil.log("out: keepalive finished");
				} catch (Exception e) {
					e.printStackTrace(System.err);
				}
			}
		}
	}
}
