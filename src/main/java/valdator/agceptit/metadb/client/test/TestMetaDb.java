/*
 * Drives the client API in one manual run: it sets login parameters in a MetaDbEnvironment,
 * obtains a MetaDb through MetaDb.getInstance, and then repeatedly lists the "test" bundle, first
 * for sub-bundles and then for entries. Names, values and elapsed milliseconds are printed to
 * standard error. Any MetaDbException ends the run after its stack trace and error code are
 * printed.
 */
package valdator.agceptit.metadb.client.test;

import valdator.agceptit.metadb.client.beans.PropertyBundleBean;
import valdator.agceptit.metadb.client.beans.PropertyElementBean;
import valdator.agceptit.metadb.client.beans.PropertyEntryBean;
import valdator.agceptit.metadb.client.beans.PropertyIdentifierBean;
import valdator.agceptit.metadb.client.common.MetaDb;
import valdator.agceptit.metadb.client.common.MetaDbEnvironment;
import valdator.agceptit.metadb.client.common.MetaDbException;

/**
 * This class contains a simple test drive to get familar with the client side MetaDb API
 *
 */
public class TestMetaDb {
  
    /**
     * Runs the test sequence
     */
   public void doTests() {
       
       try
       {
            // first create a MetaDb-Environment with important Informations for establishing Sessions.
           MetaDbEnvironment mdbEnv = new MetaDbEnvironment();
           mdbEnv.setParameter("userName",   "sample.user");
           mdbEnv.setParameter("passWord",  "<password>");
           
           // Starts without a session key; the key printed afterwards is read back from metaDb2.
           mdbEnv.setSessionKey(null);
           
           //When this is a normal application, maybe we are done after the following line
           MetaDb metaDb2 = null;
           metaDb2 = MetaDb.getInstance(mdbEnv);
           
           /* But we have some special Statements on regular Intervals  to
            * get the current values of the properties
            * We need a sessionKey for that purpose
            */
           System.err.println("SessionId (metaDb2): "+metaDb2.getSessionKey());
           
           // Five rounds, each with one bundle listing, five entry listings and a 15-second pause:
           // 30 listings and about 75 seconds of sleeping in total.
           for(int k=0;k<5;k++)
           {
               long time = System.currentTimeMillis();
               PropertyElementBean[] propElements = null;
               // Mode 3 equals LIST_MODE_BUNDLES_ELEMENTS in MetaDbAccessorInterface; the cast
               // below assumes every returned element is a PropertyBundleBean.
               propElements = listPropertyBundle(metaDb2, "test", 3);
               int len = propElements.length;
               for (int i=0;i<len;i++)
               {
                   PropertyBundleBean pbb = (PropertyBundleBean)propElements[i];
                   System.err.println("Test Bundles: "+pbb.getName());
               }
               System.err.println("Time: "+(System.currentTimeMillis()-time));
               
            for(int l=0;l<5;l++)
            {
            time = System.currentTimeMillis();
            propElements = null;
            // Mode 2 equals LIST_MODE_ENTRIES_ELEMENTS; each element is cast to PropertyEntryBean
            // and its whole value array is printed.
            propElements = listPropertyBundle(metaDb2, "test", 2);
            len = propElements.length;
            for (int i=0;i<len;i++)
            {
                PropertyEntryBean pbb = (PropertyEntryBean)propElements[i];
                System.err.println("Test Entry: "+pbb.getName()+"="+java.util.Arrays.toString(pbb.getValue()));
               
            }
            System.err.println("Time2: "+(System.currentTimeMillis()-time));
            }
            System.err.println("waiting 15 seconds");
            try
            {
                // sleep is static and always pauses the current thread; an interrupt is caught and
                // ignored, so the loop goes on.
                Thread.currentThread().sleep(15000);
            }
            catch(Exception e)
            {
            }
           }
       
       }
       catch (MetaDbException mdbE)
       {
           mdbE.printStackTrace(System.err);
           System.err.println("ErrorCode: "+mdbE.getErrorCode());
       }
   }
   
   /**
    * Returns only the first element of the entry's value array.
    */
   private String getPropertyValue(MetaDb metaDb,String key) throws MetaDbException
   {
       PropertyIdentifierBean identifierBean = new PropertyIdentifierBean();
       identifierBean.setPropertyKey(key);
       
       PropertyEntryBean valueBean = metaDb.getPropertyValue(identifierBean);
       return valueBean.getValue()[0];
       
   }
   
   
   
   /**
    * Wraps the slash-separated key in a PropertyIdentifierBean and passes the mode straight
    * through to MetaDb.listPropertyBundle.
    */
   private PropertyElementBean[] listPropertyBundle(MetaDb metaDb,String key, int mode) throws MetaDbException
   {
       PropertyIdentifierBean identifierBean = new PropertyIdentifierBean();
       identifierBean.setPropertyKey(key);
       
       return metaDb.listPropertyBundle(identifierBean,mode);
       
   }

   
   /**
    * Runs one full test sequence, which lasts at least 75 seconds because of the pauses.
    */
   public static void main(String[] args) {
       TestMetaDb tmd = new TestMetaDb();
       tmd.doTests();
   }
}
