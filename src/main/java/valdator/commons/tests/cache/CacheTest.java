/*
 * Gets a GenericCache instance, then times 65535 Hashtable lookups in milliseconds; the cache is
 * not used after it is created.
 */
package valdator.commons.tests.cache;

import valdator.commons.cache.GenericCache;

import java.util.Hashtable;

public class CacheTest {

    
    public void doJob() {
        try {

            GenericCache cache2 = GenericCache.getInstance("myCache", 10,5000, 5000000);

            Hashtable hash = new Hashtable();
            for(int i=0;i < 65535 ;i++) {
              hash.put("obj_"+i, "hallo 123");
            }
            
            long time = System.currentTimeMillis();
            for(int i=0;i< 65535 ;i++) {
              // The table holds keys "obj_i", so every lookup of "1obj_i" misses.
              if (hash.containsKey("1obj_"+i)) {
              }
            
              long x = i % 65535;
            
            }
            System.err.println("fertig: "+(System.currentTimeMillis()-time));
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
        
    }
    
    public static void main(String[] args) {
        CacheTest ct = new CacheTest();
        ct.doJob();

    }
}
