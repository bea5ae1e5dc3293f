/*
 * Stress test for GenericCache: main builds one shared cache, starts three threads and prints the
 * running thread count and cache size every second until all finish. Each thread runs 100000
 * rounds of ten puts and ten gets on random keys Thread_0 to Thread_1999 with a 10 ms pause, so
 * puts, lookups and the timer's purge contend for the same lock.
 */
package valdator.commons.cache;

import java.util.Random;

public class TestGC extends Thread
{
  public static GenericCache gcGlobal = null;
  public static int globalCount = 0;
  private int threadNr = 0;
  Random rand = null;

  public TestGC(int threadNr, long seed)
  {
    this.rand = new Random(System.currentTimeMillis() + seed);
    this.threadNr = threadNr % 10;
  }

  public void run()
  {
    try
    {
      for (int i = 0; i < 100000; i++)
      {
        if (i % 10 == 0)
        {
        }
        for (int j = 0; j < 10; j++)
        {
          gcGlobal.put("Thread_" + this.rand.nextInt(2000), "i_" + i);
        }
        Thread.sleep(10);
        for (int j = 0; j < 10; j++)
        {
          gcGlobal.get("Thread_" + this.rand.nextInt(2000));
        }
      }

    }
    catch (Exception e)
    {
      e.printStackTrace(System.err);
    }
    synchronized (gcGlobal)
    {
      globalCount--;
    }
  }

  public static void main(String[] args)
  {
    try
    {
      // A 10 ms purge interval and 2000 ms lifetime make entries expire and get evicted while the
      // threads run.
      gcGlobal = GenericCache.getInstance("MyGCTest", -1, 10, 2000);

      Random rand = new Random(System.currentTimeMillis());

      for (int i = 0; i < 3; i++)
      {
        System.err.println("Starting Thread: " + i);
        TestGC tgc = new TestGC(i, rand.nextLong());
        tgc.start();
        globalCount++;
      }

      while (globalCount > 0)
      {
        System.err.println(globalCount + " still running, cache-Entries: " + gcGlobal.count());
        Thread.currentThread();
        Thread.sleep(1000);
      }

      System.err.println("Finished tests");

    }
    catch (Exception e)
    {
      e.printStackTrace(System.err);
    }
  }
}
