package valdator.commons.cron;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TimerTask;

public class TimerHolder {

  public static long timerCounter = 0;
  @SuppressWarnings("unchecked")
  public static Hashtable taskList = new Hashtable();

  public synchronized static void put(TimerTask tt) {
    String ident = "TimerTask_" + tt.hashCode();
    put(ident, tt);
  }

  public synchronized static void put(Thread tt) {
    String ident = "Thread_" + tt.hashCode();
    put(ident, tt);
  }

  @SuppressWarnings("unchecked")
  private synchronized static void put(String ident, Object tt) {
    taskList.put(ident, tt);
    timerCounter++;
    Enumeration enumer = taskList.elements();
    while (enumer.hasMoreElements()) {
      enumer.nextElement();
    }
  }

  public synchronized static void remove(TimerTask tt) {
    String ident = "TimerTask_" + tt.hashCode();
    remove(ident, tt);
  }

  public synchronized static void remove(Thread tt) {
    String ident = "Thread_" + tt.hashCode();
    remove(ident, tt);
  }

  public synchronized static void remove(String ident, Object tt) {
    taskList.remove(ident);
    timerCounter--;
  }
}
