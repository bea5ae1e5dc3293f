package valdator.commons.net;

import valdator.commons.utils.LogUtil;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies bytes in one direction until end of stream or an error. A tunnel runs two of these, one
 * per direction.
 */
public class TunnelGatewayHandler extends Thread {
   private TunnelGatewayConnBean sourceConn = null;

   private TunnelGatewayConnBean destConn = null;

   public static long instanceCount = 0;

   public static long myInstanceCount = 0;

   public TunnelGatewayHandler(TunnelGatewayConnBean sourceConn, TunnelGatewayConnBean destConn) {
      this.sourceConn = sourceConn;
      this.destConn = destConn;
   }
   public void run() {
      // instanceCount tracks running handlers. myInstance numbers each handler so its start and
      // end log lines can be matched.
      long myInstance;
      synchronized (TunnelGatewayHandler.class) {
         instanceCount++;
         myInstance = myInstanceCount++;
      }
      String source = sourceConn.getConnInfo();
      String dest = destConn.getConnInfo();

      LogUtil.log("------ Tunneled from: " + source + " to " + dest + " -------: ("+ myInstance+ ")");

      try {
         InputStream inStream = sourceConn.getInputStream();
         OutputStream outStream = destConn.getOutputStream();

         boolean fertig = false;
         // 1460 bytes is the usual TCP payload size on Ethernet.
         byte[] puffer = new byte[1460];
         while (!fertig) {
            try {
               int len = inStream.read(puffer, 0, 1460);
               if (len >= 0) {
                  outStream.write(puffer, 0, len);
                  outStream.flush();
               } else {
                  // Closing a socket's output stream closes the socket, so the reverse handler's
                  // read fails and that handler ends too.
                  outStream.close();
                  fertig = true;
               }
            } catch (Exception e) {
               LogUtil.log("Connection finished");
               try {
                  outStream.close();
               } catch (Exception closeEx) {
                  // already closed
               }
               fertig = true;
            }
         }

         // Skipped during killAllConnections, which already closes and removes every entry.
         // Gateway-side sources are closed, others are only unregistered.
         if (!TunnelGatewayConnectionHolder.getInstance().isKilling()) {
            if (sourceConn.isGateway()) {
               TunnelGatewayConnectionHolder.getInstance().killConnection(sourceConn.getConnId());
            } else {
               TunnelGatewayConnectionHolder.getInstance().removeConnection(sourceConn.getConnId());
            }
         }
      } finally {
         synchronized (TunnelGatewayHandler.class) {
            instanceCount--;
         }
         LogUtil.log("------ Tunnel finished from: " + source + " to " +  dest + " -------: " + instanceCount+ " ("+ myInstance+ ")");
      }
   }
}
