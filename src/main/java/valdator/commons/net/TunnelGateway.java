package valdator.commons.net;

import valdator.commons.utils.LogUtil;

import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Hashtable;

/**
 * Entry point. It parses name=value arguments, uses a loopback control port to detect an instance
 * that is already running, then starts the out and in halves of the tunnel.
 */
public class TunnelGateway extends Thread {
   private Hashtable params;

   public TunnelGateway() {
      params = new Hashtable();
   }

   /**
    * Short names such as "ip" are mapped to their long names before they are stored. Returns true
    * only when inPort, inAddress, inTunnelGateway, inTunnelConnect and controlPort are present and
    * the control port could be bound.
    */
   public boolean readArgs(String[] args) {
      Hashtable synonyms = new Hashtable();
      synonyms.put("ip", "inPort");
      synonyms.put("ia", "inAddress");
      synonyms.put("ig", "inTunnelGateway");
      synonyms.put("ic", "inTunnelConnect");
      synonyms.put("op", "outPort");
      synonyms.put("oa", "outAddress");
      synonyms.put("og", "outTunnelGateway");
      synonyms.put("oc", "outTunnelConnect");
      synonyms.put("cp", "controlPort");

      boolean argsOk = false;
      if (args != null) {
         int len = args.length;
         for (int i = 0; i < len; i++) {

            // Each argument must contain "=". The stored value is the text between the first and
            // any second "=".
            String[] paramsSplit = args[i].split("=");
            String p = paramsSplit[0];
            if (synonyms.containsKey(p)) {
               p = (String) synonyms.get(p);
            }
            params.put(p, paramsSplit[1]);
         }
      }
      if (params.containsKey("inPort") && params.containsKey("inAddress")
               && params.containsKey("inTunnelGateway")
               && params.containsKey("inTunnelConnect")
               && params.containsKey("controlPort")) {
         argsOk = true;
      }
      if (argsOk && params.containsKey("outPort")
               && params.containsKey("outAddress")
               && params.containsKey("outTunnelGateway")
               && params.containsKey("outTunnelConnect")) {
         argsOk = true;
      }
      if (!argsOk) {
         TunnelGatewayUsage tgwu = new TunnelGatewayUsage();
         tgwu.printUsage();
      } else {
         boolean connected = false;
         String failMsg = "Tunnel is already started";
         try {
            int bPort = Integer.parseInt((String) params.get("controlPort"));
            InetAddress ia = InetAddress.getByName("127.0.0.1");
            ServerSocket ss = new ServerSocket(bPort, 0, ia);
            ss.close();
            TunnelGatewayPortBlocker pb = new TunnelGatewayPortBlocker(bPort);
            pb.start();
            connected = true;
         } catch (BindException e) {
            // Nothing todo
         } catch (Exception e) {
            failMsg = "Tunnel could not be started: " + e;
         }
         if (!connected) {
            argsOk = false;
            LogUtil.log(failMsg);
         } else {
            LogUtil.log("Tunnel is starting....");
         }
      }
      return argsOk;
   }

   /**
    * The out side starts first, and the in side is handed it so it can obtain a destination
    * connection for each tunnel.
    */
   public void run() {
      TunnelGatewayOut tgo = new TunnelGatewayOut(params);
      TunnelGatewayIn tgi = new TunnelGatewayIn(params, tgo);
      tgo.start();
      tgi.start();
   }

   public static void main(String[] args) {
      TunnelGateway tg = new TunnelGateway();
      if (tg.readArgs(args)) {
         tg.start();
      }
   }
}
