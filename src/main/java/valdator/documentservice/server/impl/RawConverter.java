/*
 * Passes the caller's inputFile through untouched and returns a new table whose outputFile is that
 * file's absolute path. The file is neither read nor deleted, and neither metaDb nor
 * serviceParameters is consulted.
 */
package valdator.documentservice.server.impl;

import valdator.agceptit.metadb.client.common.MetaDb;
import valdator.documentservice.server.interfaces.DocumentServiceInterface;

import java.io.File;
import java.util.Hashtable;

public class RawConverter implements DocumentServiceInterface
{
    public Hashtable callDocumentService(MetaDb metaDb, Hashtable serviceParameters, Hashtable callerParameters) throws Exception
    {
        File f = null;
        try {
            String inputFile = (String)callerParameters.get("inputFile");
            // A missing inputFile makes new File(null) throw NullPointerException, which is
            // rethrown as a generic Exception.
            f = new File(inputFile);
            Hashtable returnParameters = new Hashtable();
            returnParameters.put("outputFile", f.getAbsolutePath());
            return returnParameters;
        }
        catch(Throwable t){
           t.printStackTrace(System.err);
           throw new Exception("Error in RawConverter");
        }
    }
}
