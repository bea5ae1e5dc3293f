package valdator.commons.net;

import valdator.commons.utils.LogUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Inbound half of the tunnel. As a gateway it keeps a control connection to the other tunnel,
 * either by dialing out (tunnelConnect) or by accepting. Otherwise it only listens for clients and
 * forwards each one to the out side.
 */
public class TunnelGatewayIn extends Thread {
   private Hashtable params = null;
   private TunnelGatewayOut gwOut = null;

   private boolean gateway = false;
   private boolean tunnelConnect = false;
   private int port = 0;
   private String address = null;
   private long lastKeepAlive = -1L;
   private Timer timer = null;
   private Socket commSocket = null;

   public TunnelGatewayIn(Hashtable params, TunnelGatewayOut gwOut) {
      this.params = params;
      this.gwOut = gwOut;
   }

   public void run() {
      try {
         // Boolean(String) is true only for "true", ignoring case. Anything else, including a
         // missing key, gives false.
         gateway = new Boolean((String) params.get("inTunnelGateway"))
                  .booleanValue();
         tunnelConnect = new Boolean((String) params.get("inTunnelConnect"))
                  .booleanValue();
         port = Integer.parseInt((String) params.get("inPort"));
         address = (String) params.get("inAddress");

         if (gateway) {
            if (tunnelConnect) {
               while (true) {
                  Socket socket = null;
                  try {
                     // Reset so that the watchdog stays idle until the first KeepCommAlive on the
                     // new connection.
                     lastKeepAlive = -1L;

                     InetAddress ia = InetAddress.getByName(address);
                     socket = new Socket(ia, port);
                     socket.setTcpNoDelay(true);
                     LogUtil.log("Connection established to other tunnel");
                  } catch (Exception e) {
                     // Nothing todo
                  }
                  boolean commOk = false;
                  if (socket != null) {
                     commOk = handleProtocol(socket);
                  }

                  // The loop reconnects forever. It waits one second only when nothing was
                  // received on the control connection.
                  if (commOk == false) {
                     LogUtil
                              .log("Could not connect to other tunnel,tryiing again...");
                     Thread.currentThread();
                     Thread.sleep(1000L);
                  }
               }
            } else {
               TunnelListener tl = null;
               while (true) {
                  // The listener binds the same address and port as the control socket below, so
                  // it must be stopped before that port can be bound again.
                  if (tl != null) {
                     tl.stopListener();
                     tl = null;
                  }
                  Socket socket = null;

                  while (true) {
                     try {
                        InetAddress ia = InetAddress.getByName(address);
                        ServerSocket ss = new ServerSocket(port, 0, ia);
                        socket = ss.accept();
                        socket.setTcpNoDelay(true);
                        // The server is closed after one accept so that the listener started next
                        // can bind the same port for client connections.
                        ss.close();
                        break;
                     } catch (Exception e) {
                        LogUtil.log("Error listening on port: " + port
                                 + " retrying...");
                        Thread.currentThread();
                        Thread.sleep(3000L);
                     }
                  }
                  tl = new TunnelListener(this);
                  tl.start();
                  handleProtocol(socket);
               }
            }
         } else {
            TunnelListener tl = new TunnelListener(this);
            tl.start();
         }

      } catch (Exception e) {
         e.printStackTrace(System.err);
      }
   }

   /**
    * Reads line commands until the control connection closes. "connect" answers OK and, when
    * tunnelConnect is set, opens a new socket to the other tunnel and starts a tunnel on it.
    * "KeepCommAlive" refreshes the timestamp. Returns true if any line arrived.
    */
   private boolean handleProtocol(Socket socket) {
      boolean commOk = false;
      try {
         commSocket = socket;
         CheckCommConnectionTimerTask tt = new CheckCommConnectionTimerTask(
                  this);
         timer = new Timer();
         // The first check runs after 10 s, then every 10 s.
         timer.schedule(tt, 10000L, 10000L);

         socket.setTcpNoDelay(true);
         InputStream is = socket.getInputStream();
         OutputStream os = socket.getOutputStream();
         BufferedReader bReader = new BufferedReader(new InputStreamReader(is));
         String line = null;
         while (true) {
            line = bReader.readLine();
            LogUtil.log(line);
            if (line == null) {
               break;
            }
            commOk = true;
            if (line.startsWith("connect")) {
               String[] split = line.split(",");
               // Only the text before the first comma is used, for example "connect,abc" gives
               // "connect".
               String connectName = split[0];

               // The reply is sent before the back connection is opened.
               os.write("OK\n".getBytes());

               if (tunnelConnect) {
                  LogUtil.log("In: connect back to tunnel");
                  Thread.currentThread();
                  Thread.sleep(10L);

                  Socket bSocket = null;
                  // Up to 10 attempts 500 ms apart, about 5 s in all. If every attempt fails,
                  // no tunnel is started for this request.
                  int count = 10;
                  while (count > 0) {
                     try {
                        InetAddress ia = InetAddress.getByName(address);
                        bSocket = new Socket(ia, port);
                     } catch (Exception e) {
                        if (bSocket == null) {
                           LogUtil.log("Waiting for port...");
                           Thread.currentThread();
                           Thread.sleep(500L);
                        }
                        count--;
                        continue;
                     }
                     break;
                  }

                  if (bSocket != null) {
                     startTunnel(bSocket, connectName);
                  } else {
                     LogUtil.log("In: could not connect back to tunnel");
                  }
               } else {
                  LogUtil.log("In: waiting for incoming connection");
               }
            } else if (line.startsWith("KeepCommAlive")) {
               lastKeepAlive = System.currentTimeMillis();

               os.write("OK\n".getBytes());
            }
         }
         LogUtil.log("Closing Comm-Connection (in)");
         bReader.close();
         os.close();
         socket.close();
      } catch (Exception e) {
         e.printStackTrace(System.err);
         try {
            socket.close();
         } catch (Exception ex) {
            // Nothing todo
         }
      }
      LogUtil.log("Comm-Connection has finished...");
      if (timer != null) {
         timer.cancel();
         timer = null;
      }
      // When the control connection ends, every tunnelled connection is torn down with it.
      TunnelGatewayConnectionHolder.getInstance().killAllConnections();
      return commOk;
   }

   /**
    * Pairs the socket with a destination connection from the out side and starts one handler per
    * direction. Only the source bean is registered in the holder.
    */
   public void startTunnel(Socket s, String connectName) throws Exception {
      LogUtil.log("In: starting tunnel: " + connectName);
      TunnelGatewayConnBean connectionDest = gwOut.getConnection();
      LogUtil.log("Got dest connection");
      TunnelGatewayConnBean connectionSource = TunnelGatewayConnBean.buildBean(s);
      connectionSource.setGateway(gateway);
      String ip = "unknown";
      try {
         ip = s.getInetAddress().getHostAddress() + ":" + s.getLocalPort();
      } catch (Exception e) {
         // Nothing todo
      }
      connectionSource.setConnInfo(ip);

      TunnelGatewayConnectionHolder.getInstance().putConnection(
               connectionSource);

      TunnelGatewayHandler s2c = new TunnelGatewayHandler(connectionSource,
               connectionDest);
      s2c.start();
      TunnelGatewayHandler c2s = new TunnelGatewayHandler(connectionDest,
               connectionSource);
      c2s.start();
   }

   /**
    * Accepts client connections on the inbound address and port and starts a tunnel for each one
    * until stopped.
    */
   public static class TunnelListener extends Thread {
      boolean running;
      ServerSocket ss;
      private final TunnelGatewayIn owner;

      public TunnelListener(TunnelGatewayIn owner) {
         this.owner = owner;
         running = true;
         ss = null;
      }

      /**
       * Closing the server socket makes the blocked accept throw, so the loop re-reads running and
       * ends.
       */
      public void stopListener() {
         running = false;
         try {
            ss.close();
         } catch (Exception e) {
            // Nothing todo
         }
      }

      public void run() {
         try {
            InetAddress ia = InetAddress.getByName(owner.address);
            ss = new ServerSocket(owner.port, 0, ia);
            while (running) {
               try {
                  LogUtil.log("Waiting for connection");
                  Socket s = ss.accept();
                  s.setTcpNoDelay(true);
                  LogUtil.log("got connection");
                  // A failure on one client is logged and accepting continues.
                  owner.startTunnel(s, null);
               } catch (Exception e) {
                  e.printStackTrace(System.err);
               }
            }
         } catch (Exception e) {
            e.printStackTrace(System.err);
         }
      }
   }

   /**
    * Watchdog that closes the control socket when no keep-alive has arrived for more than 2
    * minutes (120000 ms). This makes the blocked read in handleProtocol fail and its cleanup run.
    * It does nothing until the first keep-alive has been seen.
    */
   public static class CheckCommConnectionTimerTask extends TimerTask {
      private final TunnelGatewayIn owner;

      public CheckCommConnectionTimerTask(TunnelGatewayIn owner) {
         this.owner = owner;
      }

      public void run() {
         if (owner.lastKeepAlive != -1L) {
            if (System.currentTimeMillis() - owner.lastKeepAlive > 2 * 60 * 1000L) {
               LogUtil.log("Comm-Connection lost");
               try {
                  owner.commSocket.close();
               } catch (Exception e) {
                  // Nothing todo
               }
            }
         }
      }
   }
}
