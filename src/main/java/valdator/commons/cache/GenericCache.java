/*
 * Keeps process-wide caches by key: getInstance returns the instance registered under a key or
 * builds and registers a new one. Each instance wraps an AccessOrderHashtable that its access
 * methods touch only while holding the public synchronizer. A CacheTimerTask on the instance's own
 * daemon Timer repairs the table's last-entry pointer when it no longer matches the table, and
 * evicts entries older than the lifetime once the remove callback approves them. It also
 * invalidates the cache when the cache is empty and more than that lifetime has passed since it
 * was created or last fetched. When doLog is set, log lines are appended to GenericCache.log.
 */
package valdator.commons.cache;

import valdator.commons.utils.AccessOrderHashEntry;
import valdator.commons.utils.AccessOrderHashtable;

import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

public class GenericCache
{
  /**
   * Registry of live caches by key; getInstance reuses entries from it and invalidateCache drops
   * them.
   */
  private static Hashtable cacheInstances = new Hashtable();
  private AccessOrderHashtable accessOrderHash = null;
  /**
   * Defaults for getInstance(Object): the two times are milliseconds, so entries live 600000 ms
   * (10 minutes) and the purge runs every 5000 ms.
   */
  private static int MAX_ITEMS = 1000;
  private static int PURGE_CACHE_INTERVAL = 5000;
  private static int CACHE_ENTRY_LIFE_TIME = 600000;
  /**
   * When true, the timer task skips repair, expiry and self-invalidation; put and get keep
   * working.
   */
  private boolean suspended = false;
  /**
   * Lock for accessOrderHash, also taken by CacheTimerTask; being public, outside code can hold it
   * across several calls.
   */
  public Object synchronizer = new Object();
  public static long instanceCounter = 0;
  private Timer timer = null;
  private Object cacheKey = null;
  private static long counter = 0;
  /**
   * Passed to the table on each put, and asked by the timer before an expired entry is evicted.
   */
  private CacheRemoveCallback cacheRemoveCallback = new DefaultCacheRemoveCallback();
  private CacheTimerTask timerTask = null;
  public static boolean doLog = false;
  /**
   * Counts threads inside put and contains; both hold synchronizer, so any value other than 0
   * after the decrement is printed to stderr.
   */
  public int cc = 0;
  private static long mailSent = 0;
  public static boolean simulateError = false;

  /**
   * Builds the table and its purge task, then starts a daemon Timer, so an idle cache does not
   * keep the JVM alive.
   */
  private GenericCache(Object cacheKey, int maxItems, int purgeCacheInterval, long cacheEntryLifeTime)
  {
    logGC("Starting cache: ", cacheKey);
    this.accessOrderHash = new AccessOrderHashtable(maxItems);
    this.timerTask = new CacheTimerTask(this, this.accessOrderHash, cacheEntryLifeTime, cacheKey);
    this.cacheKey = cacheKey;
    this.timer = new Timer(true);
    this.timer.schedule(this.timerTask, purgeCacheInterval, purgeCacheInterval);
    instanceCounter += 1;
  }

  /**
   * Swaps in a new task and Timer carrying the new lifetime and interval; the table and its
   * entries are kept.
   */
  public void reSetTimings(int maxItems, int purgeCacheInterval, long cacheEntryLifeTime)
  {
    this.timer.cancel();
    // a cancelled TimerTask cannot be scheduled again
    this.timerTask = new CacheTimerTask(this, this.accessOrderHash, cacheEntryLifeTime, this.cacheKey);
    this.timerTask.resetTimer();
    this.timerTask.setCacheEntryLifeTime(cacheEntryLifeTime);
    // A cancelled Timer also refuses new tasks, so a fresh one is needed as well.
    this.timer = new Timer(true);
    this.timer.schedule(this.timerTask, purgeCacheInterval, purgeCacheInterval);
  }

  /**
   * Synchronized on the class so lines from all caches are appended one at a time; the file is
   * opened, written at its end and closed on each call, and IO errors are dropped.
   */
  public static synchronized void logGC(String msg, Object cacheKey)
  {
    if (doLog)
    {
      try
      {
        RandomAccessFile raf = new RandomAccessFile("GenericCache.log", "rw");
        try
        {
          raf.seek(raf.length());
          raf.write(("CacheLog [" + new Date() + "]: (" + (cacheKey == null ? "" : cacheKey) + ") " + msg + " ("
              + instanceCounter + ") " + "\n").getBytes());
        }
        finally
        {
          raf.close();
        }
      }
      catch (Exception e)
      {
      }
    }
  }

  /**
   * Uses the default size, interval and lifetime; an already registered key returns that cache as
   * it is, only restarting its idle clock.
   */
  public static synchronized GenericCache getInstance(Object cacheKey)
  {
    return GenericCache.getInstance(cacheKey, MAX_ITEMS, PURGE_CACHE_INTERVAL, CACHE_ENTRY_LIFE_TIME);
  }

  /**
   * For a known key the size and timing arguments are ignored; the existing cache is returned
   * after resetting its task's startTime, which postpones self-invalidation by a full lifetime
   * from now.
   */
  public static synchronized GenericCache getInstance(Object cacheKey, int maxItems, int purgeCacheInterval,
      int chaeEntryLifeTime)
  {

    if (cacheInstances.containsKey(cacheKey))
    {
      GenericCache gc = (GenericCache) cacheInstances.get(cacheKey);
      gc.resetTimerTaskTimer();

      return gc;
    }
    else
    {
      GenericCache genericCache = new GenericCache(cacheKey, maxItems, purgeCacheInterval, chaeEntryLifeTime);
      storeCache(cacheKey, genericCache);
      return genericCache;
    }
  }

  public void resetTimerTaskTimer()
  {
    this.timerTask.resetTimer();
  }

  public static synchronized void storeCache(Object cacheKey, GenericCache genericCache)
  {
    cacheInstances.put(cacheKey, genericCache);
  }

  /**
   * Only unregisters the key; the instance's timer keeps running unless invalidateCache is used,
   * which also cancels it.
   */
  public static synchronized void removeCache(Object cacheKey)
  {
    logGC("Removing cache: ", cacheKey);
    cacheInstances.remove(cacheKey);
  }

  /**
   * Stores under the lock, handing the current remove callback to the table with the entry.
   */
  public void put(Object key, Object object)
  {
    synchronized (this.synchronizer)
    {
      this.cc++;
      if (doLog)
      {
        logGC("PUT: " + key + "=" + object, this.cacheKey);
      }
      this.accessOrderHash.put(key, object, this.cacheRemoveCallback);
      this.cc--;
      if (this.cc != 0)
      {
        System.err.println("Error (1) !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
      }
    }
  }

  public void putWithExtendedKey(Object key, Object extendedKey, Object object)
  {
    synchronized (this.synchronizer)
    {
      if (doLog)
      {
        logGC("putWithExtendedKey: " + key + "=" + object + "," + extendedKey, this.cacheKey);
      }
      this.accessOrderHash.putWithExtendedKey(key, extendedKey, object, this.cacheRemoveCallback);
    }
  }

  public Object get(Object key)
  {
    synchronized (this.synchronizer)
    {
      Object o = this.accessOrderHash.get(key);
      if (doLog)
      {
        logGC("get: " + key + "=" + o, this.cacheKey);
      }
      return o;
    }
  }

  public int count()
  {
    synchronized (this.synchronizer)
    {
      return this.accessOrderHash.size();
    }
  }

  public Object getWithExtendedKey(Object key)
  {
    synchronized (this.synchronizer)
    {
      return this.accessOrderHash.getWithExtendedKey(key);
    }
  }

  public boolean contains(Object key)
  {
    synchronized (this.synchronizer)
    {
      this.cc++;
      boolean c = this.accessOrderHash.containsKey(key);
      if (doLog)
      {
        logGC("contains: " + key + "=" + c, this.cacheKey);
      }
      this.cc--;
      if (this.cc != 0)
      {
        System.err.println("Error (2) !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
      }

      return c;
    }
  }

  public void remove(Object key)
  {
    synchronized (this.synchronizer)
    {
      try
      {
        this.accessOrderHash.remove(key);
      }
      catch (Exception e)
      {
      }
    }
  }

  public void removeAll()
  {
    synchronized (this.synchronizer)
    {
      try
      {
        if (doLog)
        {
          logGC("removeAll", this.cacheKey);
        }
        this.accessOrderHash.clear();
      }
      catch (Exception e)
      {
      }
    }
  }

  /**
   * Takes this and then synchronizer; run checks the flag only at its start, so a run already
   * underway finishes its work.
   */
  public synchronized void suspendCache()
  {
    logGC("suspending cache: ", this.cacheKey);
    synchronized (this.synchronizer)
    {
      this.suspended = true;
    }
  }

  public synchronized void resumeCache()
  {
    logGC("resuming cache: ", this.cacheKey);
    synchronized (this.synchronizer)
    {
      this.suspended = false;
    }
  }

  /**
   * The enumeration is built under the lock but read by the caller after the lock is released.
   */
  public Enumeration getCacheEntries()
  {
    synchronized (this.synchronizer)
    {
      return this.accessOrderHash.entriesReversed();
    }
  }

  public int size()
  {
    synchronized (this.synchronizer)
    {
      return this.accessOrderHash.size();
    }
  }

  /**
   * Cancels the timer and unregisters the key but leaves the entries in the table; a later
   * getInstance with this key builds a new, empty cache.
   */
  public void invalidateCache()
  {

    logGC("invalidating cache: ", this.cacheKey);
    synchronized (this.synchronizer)
    {
      // Allowed from the timer thread itself, as run does; the current run still finishes.
      this.timer.cancel();
      removeCache(this.cacheKey);
      instanceCounter -= 1;
    }
  }

  /**
   * Keys are copied first because invalidateCache removes from cacheInstances during the loop; the
   * null check skips a key already removed meanwhile.
   */
  public static void invalidateAllCaches()
  {
    if (doLog)
    {
      logGC("invalidate all caches", null);
    }
    ArrayList keys = new ArrayList();
    Enumeration enumer = cacheInstances.keys();
    while (enumer.hasMoreElements())
    {
      keys.add(enumer.nextElement());
    }
    int len = keys.size();
    for (int i = 0; i < len; i++)
    {
      Object key = keys.get(i);

      GenericCache gc = (GenericCache) cacheInstances.get(key);
      if (gc != null)
      {
        gc.invalidateCache();
      }
    }
  }

  /**
   * Periodic job of one cache: repairs the last-entry pointer, evicts expired entries and may
   * invalidate the cache.
   */
  private static class CacheTimerTask extends TimerTask
  {
    private AccessOrderHashtable accessOrderHash;
    private long cacheEntryLifeTime;
    private Object cacheKey;
    private long startTime;
    private final GenericCache genericCache;

    private CacheTimerTask(GenericCache genericCache, AccessOrderHashtable accessOrderHash, long cacheEntryLifeTime,
        Object cacheKey)
    {
      this.genericCache = genericCache;
      this.accessOrderHash = null;
      this.cacheEntryLifeTime = 0;
      this.cacheKey = null;
      this.startTime = 0;
      logGC("new timertask: ", cacheKey);
      this.accessOrderHash = accessOrderHash;
      this.cacheEntryLifeTime = cacheEntryLifeTime;
      this.cacheKey = cacheKey;
      resetTimer();
    }

    public void resetTimer()
    {
      this.startTime = System.currentTimeMillis();
    }

    public void run()
    {
      if (!this.genericCache.suspended)
      {
        String sendMail = null;
        synchronized (this.genericCache.synchronizer)
        {
          // The chain's tail is checked against the entry the table holds for the same key; a
          // missing entry, or one with a different hashCode, marks the chain corrupt.
          AccessOrderHashEntry lastEntry = this.accessOrderHash.getLastEntry();
          if (lastEntry != null)
          {
            Object key = lastEntry.getKey();
            AccessOrderHashEntry entryOrg = this.accessOrderHash.getDirect(key);
            boolean chainCorrupt = false;
            if (entryOrg != null)
            {
              if (entryOrg.hashCode() != lastEntry.hashCode())
              {
                chainCorrupt = true;
              }

            }
            else
            {
              chainCorrupt = true;
            }
            if (chainCorrupt)
            {
              System.err.println("=============> Cache is corrupt " + key + "<============");
              sendMail = "Cache is corrupt " + key;
              // repair: walk from any entry to the end of the chain and use that as the last entry
              try
              {
                // elements() may yield entries or stored values; a value is turned into its entry
                // through getWithExtendedKey, then the walk follows getNextEntry to the end.
                Enumeration enumer = this.accessOrderHash.elements();
                if (enumer.hasMoreElements())
                {
                  Object o = enumer.nextElement();
                  AccessOrderHashEntry anEntry = null;
                  if (!(o instanceof AccessOrderHashEntry))
                  {
                    anEntry = (AccessOrderHashEntry) this.genericCache.getWithExtendedKey(o);
                  }
                  else
                  {
                    anEntry = (AccessOrderHashEntry) o;
                  }
                  if (anEntry != null)
                  {
                    while (anEntry.getNextEntry() != null)
                    {
                      anEntry = anEntry.getNextEntry();
                    }
                    this.accessOrderHash.setLastEntry(anEntry);
                  }
                  else
                  {
                    this.accessOrderHash.setLastEntry(null);
                  }
                }
                else
                {
                  this.accessOrderHash.setLastEntry(null);
                }
              }
              catch (Exception e)
              {
                e.printStackTrace(System.err);
              }
            }
          }
        }
        // Expired entries are collected under synchronizer and the remove callback runs outside
        // it, so the callback is never invoked while the lock is held.
        long currentTime = System.currentTimeMillis();
        int count = 0;
        ArrayList al = new ArrayList();
        ArrayList expired = new ArrayList();
        synchronized (this.genericCache.synchronizer)
        {
          // Stops at the first entry still within its lifetime, so it depends on this order
          // running from oldest timestamp to newest; e.g. with lifetime 2000 and now 3500,
          // timestamp 1000 (age 2500) is collected while timestamp 1600 (age 1900) ends the scan.
          Enumeration entries = this.accessOrderHash.entriesReversed();
          while (entries.hasMoreElements())
          {
            AccessOrderHashEntry entry = (AccessOrderHashEntry) entries.nextElement();
            if (currentTime - entry.getTimeStamp() <= this.cacheEntryLifeTime)
            {
              break;
            }
            expired.add(entry);
          }
        }
        int expiredCount = expired.size();
        for (int j = 0; j < expiredCount; j++)
        {
          AccessOrderHashEntry entry = (AccessOrderHashEntry) expired.get(j);
          if (doLog)
          {
            logGC("cacheTimer, removing(0): " + entry.getKey() + ", " + currentTime + "-" + entry.getTimeStamp() + ">"
                + this.cacheEntryLifeTime + " (" + (currentTime - entry.getTimeStamp()) + ") > " + this.cacheEntryLifeTime,
                this.cacheKey);
          }
          try
          {
            // Reason flags are timer=true, size=false; a false answer or an exception keeps the
            // entry, which is offered again on the next run.
            if (this.genericCache.cacheRemoveCallback.removeFromCacheCallback(entry.getKey(), entry.getStoredObject(),
                true, false))
            {
              al.add(entry.getKey());
              count++;
            }
          }
          catch (Exception e2)
          {
          }
        }
        // The lock was released while the callback ran, so removal is by key: an entry put again
        // under an approved key in between is removed as well.
        synchronized (this.genericCache.synchronizer)
        {
          int size = al.size();
          for (int i = 0; i < size; i++)
          {
            if (doLog)
            {
              logGC("cacheTimer, removing: " + al.get(i), this.cacheKey);
            }
            this.accessOrderHash.remove(al.get(i));
          }
          long actTime = System.currentTimeMillis();
          // getInstance holds the same class lock, so its startTime reset cannot interleave with
          // this check; e.g. lifetime 600000 and startTime 0 invalidate an empty cache once
          // actTime passes 600000.
          synchronized (GenericCache.class)
          {
            if (actTime - this.startTime > this.cacheEntryLifeTime)
            {
              if (this.accessOrderHash.size() == 0)
              {
                this.genericCache.invalidateCache();
              }
            }
          }
        }

        if (simulateError)
        {
          sendMail = "Error simulation";
          simulateError = false;
        }
      }
      logGC("end timertask: ", this.cacheKey);
    }

    private void printCacheContent(String msg, Object cacheKey, Hashtable hash)
    {
      if (cacheKey.equals("SystemSessionContainerAccessor.sessionIdCache"))
      {
        System.err.println(msg);
        System.err.println("Count: " + hash.size());
        Enumeration enumer = hash.keys();
        while (enumer.hasMoreElements())
        {
          System.err.println(enumer.nextElement());
        }
      }
    }

    public void setCacheEntryLifeTime(long cacheEntryLifeTime)
    {
      this.cacheEntryLifeTime = cacheEntryLifeTime;
    }
  }

  /**
   * Not synchronized; each put and each timer eviction reads whatever callback is set at that
   * moment.
   */
  public void setCacheRemoveCallback(CacheRemoveCallback cacheRemoveCallback)
  {
    this.cacheRemoveCallback = cacheRemoveCallback;
  }

  public CacheRemoveCallback getCacheRemoveCallback()
  {
    return this.cacheRemoveCallback;
  }

}
