/*
 * Allocates objects in a loop until the garbage collector finalizes one, which sets the stop flag
 * and prints the finalizing thread's name and priority.
 */
package valdator.commons.tests.memory;

class FinalizeTest {
	  /**
	   * Volatile because the finalizer thread writes the flag and the main loop reads it.
	   */
	  static volatile boolean stop = false;
	  static volatile String message = "";
	  protected void finalize() {
	    String test = Thread.currentThread().getName()+'('+Thread.currentThread().getPriority()+')';
	    if(!message.equals(test)) {
	      message = test;
	      System.out.println(test);
	    }
	    stop = true;
	  }
	  public static void main(String a[]) {
	 
	    int i = 1;
	    while(!stop) {
	      System.out.println("Test "+(i++));
	      FinalizeTest finz = new FinalizeTest();
	    }
	    System.out.println("habe fertig");
	  }
	}
