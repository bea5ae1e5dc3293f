/*
 * Entry class whose run starts a ClientExecuteRouterHandler thread and returns at once, while its
 * main starts a ClientExecuteServer rather than a router.
 */
package valdator.clientexecute.client.common;

import java.util.Hashtable;

public class ClientExecuteRouter {

//****************************************************************************
// local vars
  
  public static Hashtable register = new Hashtable();
  
//****************************************************************************
// Methods
  
  public ClientExecuteRouter(String[] args) {
    
  }
  
  public void run() {
    ClientExecuteRouterHandler rst = new ClientExecuteRouterHandler();
    // start is used instead of run, so the handler works on its own thread, and nothing waits for
    // it to finish.
    rst.start();    
  }
  
//****************************************************************************
// Methods
  
  public static void main(String[] args) {
    // Builds a ClientExecuteServer from the same arguments, so launching this class behaves like
    // launching ClientExecuteServer.
    ClientExecuteServer executeServer = new ClientExecuteServer(args);
    executeServer.run();
  }
  
  public static class RunServerThread extends Thread {   

    private final ClientExecuteRouter owner;
    private String logonUser;
    
    public RunServerThread(ClientExecuteRouter owner, String logonUser) {
      this.owner = owner;
      this.logonUser = null;
      this.logonUser = logonUser;
    }
    
    public void run() {
      
    }
  }
    
}
