package valdator.commons.net;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Holds one tunnelled socket with its streams, a generated id and a text used in log messages.
 */
public class TunnelGatewayConnBean {
   public static long counter = 0;

   private String connId = null;

   private Socket socket = null;

   private InputStream inputStream = null;

   private OutputStream outputStream = null;

   private boolean gateway = false;

   private String connInfo = null;

   public TunnelGatewayConnBean() {
      // Ids run connection_1, connection_2 and so on, in construction order within this JVM.
      connId = "connection_" + getCounter();
   }

   /**
    * Each call advances the static counter shared by all beans by one and returns the new value.
    */
   public static synchronized long getCounter() {
      counter++;
      return counter;
   }

   public Socket getSocket() {
      return socket;
   }

   public void setSocket(Socket socket) {
      this.socket = socket;
   }

   public InputStream getInputStream() {
      return inputStream;
   }

   public void setInputStream(InputStream inputStream) {
      this.inputStream = inputStream;
   }

   public OutputStream getOutputStream() {
      return outputStream;
   }

   public void setOutputStream(OutputStream outputStream) {
      this.outputStream = outputStream;
   }

   public boolean isGateway() {
      return gateway;
   }

   public void setGateway(boolean gateway) {
      this.gateway = gateway;
   }

   /**
    * The socket must be connected, because both stream getters throw otherwise.
    */
   public static TunnelGatewayConnBean buildBean(Socket s) throws Exception {
      TunnelGatewayConnBean tgcb = new TunnelGatewayConnBean();
      // Disabling Nagle sends small relayed writes at once instead of holding them back.
      s.setTcpNoDelay(true);
      tgcb.setSocket(s);
      tgcb.setInputStream(s.getInputStream());
      tgcb.setOutputStream(s.getOutputStream());
      return tgcb;
   }

   public String getConnId() {
      return connId;
   }

   public void setConnId(String connId) {
      this.connId = connId;
   }

   public String getConnInfo() {
      return connInfo;
   }

   public void setConnInfo(String connInfo) {
      this.connInfo = connInfo;
   }
}
