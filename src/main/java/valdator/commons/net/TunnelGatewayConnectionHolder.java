package valdator.commons.net;

import valdator.commons.utils.LogUtil;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Process-wide registry of open tunnelled connections, keyed by connection id.
 */
public class TunnelGatewayConnectionHolder {
   public static TunnelGatewayConnectionHolder holder = null;

   private Hashtable connections = null;

   private boolean killing;

   public TunnelGatewayConnectionHolder() {
      connections = new Hashtable();
      killing = false;
   }

   /**
    * Lazy singleton. Locking on the class ensures only one holder is created.
    */
   public synchronized static TunnelGatewayConnectionHolder getInstance() {
      if (holder == null) {
         holder = new TunnelGatewayConnectionHolder();
      }
      return holder;
   }

   public synchronized void putConnection(TunnelGatewayConnBean connBean) {
      connections.put(connBean.getConnId(), connBean);
   }

   /**
    * Each close is tried on its own, so a failure on one stream does not keep the others open. The
    * id is removed even when no bean is registered for it.
    */
   public synchronized void killConnection(String connId) {
      TunnelGatewayConnBean connBean = getConnection(connId);
      if (connBean != null) {
         try {
            connBean.getInputStream().close();
         } catch (Exception e) {
            // Nothing todo
         }
         try {
            connBean.getOutputStream().close();
         } catch (Exception e) {
            // Nothing todo
         }
         try {
            connBean.getSocket().close();
         } catch (Exception e) {
            // Nothing todo
         }
         LogUtil.log("Killed connection: " + connBean.getConnInfo());
      }
      removeConnection(connId);
   }

   public synchronized void killAllConnections() {
      // While this flag is set, handler threads that end because of this kill skip their own
      // cleanup.
      killing = true;
      // The beans are copied first because killConnection removes entries from the table being
      // walked.
      Enumeration enumer = connections.elements();
      ArrayList al = new ArrayList();
      while (enumer.hasMoreElements()) {
         Object o = enumer.nextElement();
         al.add(o);
      }
      int size = al.size();
      for (int i = 0; i < size; i++) {
         TunnelGatewayConnBean gw = (TunnelGatewayConnBean) al.get(i);
         killConnection(gw.getConnId());
      }
      killing = false;
   }

   public boolean isKilling() {
      return killing;
   }

   public synchronized void removeConnection(String connId) {
      connections.remove(connId);
   }

   public synchronized TunnelGatewayConnBean getConnection(String connId) {
      return (TunnelGatewayConnBean) connections.get(connId);
   }
}
