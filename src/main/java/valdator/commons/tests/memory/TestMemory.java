/*
 * Loads the heap with byte arrays worth about mem bytes per round, copies them into a second table
 * while emptying the first, then drops the second table. The array size grows every round. test2
 * retries the whole run with 1 MiB less each time test runs out of memory.
 */
package valdator.commons.tests.memory;

import java.util.Hashtable;

public class TestMemory {

    public void test(long mem, int count) throws Throwable {
        int byteCount = 1024;

        Hashtable h = new Hashtable();
        for (int i=0; i < count; i++) {
            // For example, mem 10000000 with 1024-byte arrays gives 9765 arrays.
            int memCount = (int) (mem/byteCount);
            System.err.println("Durchlauf : "+i+", byteCount : "+byteCount);
            System.err.println("  h füllen");
            for(int k=0; k < memCount; k++) {                
                byte[] b = new byte[byteCount];
                for(int j=0; j < byteCount; j++) {
                    b[j] = (byte) (i*k*j%256);
                }
                h.put(new Integer(k),b);
            }
            System.err.println("  h leeren ("+h.size()+"), h2 füllen");

            Hashtable h2 = new Hashtable();
            // Each entry is removed right after it is copied, so the first table shrinks as the
            // second grows.
            for(int k=0; k < memCount; k++) {                
                byte[] b2 = new byte[byteCount];
                byte[] b1 = (byte[]) h.get(new Integer(k));
                System.arraycopy(b1,0,b2,0,byteCount);
                h.remove(new Integer(k));
                h2.put(new Integer(k),b2);
            }

            System.err.println("  2 leeren ("+h2.size()+") durch null setzen");
            // The first table is already empty, so after this nothing from the round stays
            // reachable.
            h2 = null;
            byteCount = byteCount + 100;
            // Arrays grow by 100 bytes each round and start again at 1024 once they pass 1 MiB.
            if (byteCount > 1024*1024) {
                byteCount =1024;
            }
        }
        
        

    }

    public void test2(long mem, int count) throws Throwable {
        int counter = 10000;
        while (counter > 0) {
            try {
                System.err.println("Test mit mem : "+mem+"("+(mem/(1024*1024))+" MB)");            
                test(mem,count);
                // Success ends the loop; only an OutOfMemoryError takes another try, up to 10000
                // tries.
                counter=0;
            } catch (OutOfMemoryError oome) {
                counter--;
                // For example, 10485760 (10 MiB) becomes 9437184 (9 MiB) for the next try.
                mem = mem - (1024*1024);
                System.err.println(oome.getMessage());
            } catch (Throwable e) {
                throw e;
            }
        }
        
    }
    
    public static void main(String[] args) {
        if (args == null || args.length < 2) {
            System.err.println("Aufruf: TestMemory  10000000 (in Byte) 100 (Schleifen)\n   1048576    (1MB)\n 104857600  (100MB)\n 262914560  (250MB)\n1073741824    (1GB)\n");
        } else {
            try {
                TestMemory testMemory = new TestMemory();;
                // A non-numeric argument throws NumberFormatException, which is printed below.
                testMemory.test2(new Long(args[0]).longValue(), new Integer(args[1]).intValue());

            } catch (Throwable t) {
                t.printStackTrace(System.err);
            }
        }
        System.err.println("Programm ende");
    }
}
