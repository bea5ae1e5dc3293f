/*
 * Thread started by ClientExecuteRouter.run; its run method returns immediately.
 */
package valdator.clientexecute.client.common;

public class ClientExecuteRouterHandler extends Thread {
  
  public void run() {
    
    
    
    
  } 
  
}
