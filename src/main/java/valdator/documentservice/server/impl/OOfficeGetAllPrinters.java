/*
 * Reports the printers known to the office helper as one delimited string. callDocumentService
 * stores the caller's tables, gets the officeUtils instance for metaDb, creates a fresh
 * returnParameters table, passes this object to startConversion and then returns that table.
 * runConversion writes into returnParameters, so it needs callDocumentService to have created that
 * table first.
 */
package valdator.documentservice.server.impl;

import valdator.agceptit.metadb.client.common.MetaDb;
import valdator.documentservice.server.common.OOfficeUtils;
import valdator.documentservice.server.interfaces.DocumentServiceInterface;
import valdator.documentservice.server.interfaces.OOfficeConverterInterface;

import java.util.Hashtable;

public class OOfficeGetAllPrinters implements DocumentServiceInterface, OOfficeConverterInterface
{

    /**
     * These fields carry per-call state from callDocumentService to runConversion, and each call
     * to callDocumentService overwrites them.
     */
    private Hashtable serviceParameters = null;
    private Hashtable callerParameters = null;
    private MetaDb metaDb = null;
    private OOfficeUtils officeUtils = null;
    private Hashtable returnParameters = null;

    public Hashtable callDocumentService(MetaDb metaDb, Hashtable serviceParameters, Hashtable callerParameters) throws Exception
    {
        this.serviceParameters = serviceParameters;
        this.callerParameters = callerParameters;
        this.metaDb = metaDb;
        try {
            officeUtils = OOfficeUtils.getOOfficeUtilsInstance(metaDb);
            returnParameters = new Hashtable();
            officeUtils.startConversion(this);
            return returnParameters;
        }
        catch(Throwable e) {
            e.printStackTrace(System.err);
            throw new Exception("Error in OOfficeGetAllPrinters");
        }
    }
    
    public void runConversion(Object objectInitial) throws Exception {
        try {
	        String[] printerNames = officeUtils.getAllPrinters(objectInitial);
	        // When getAllPrinters returns null, neither a printerNames entry nor a failure flag is
	        // written.
	        if(printerNames!=null){
                String printerNamesStr = "";
                String seperator = "";
                // Names are joined with "||" between them and none at the ends, so {"A","B","C"}
                // becomes "A||B||C" and an empty array gives "".
                for(int i=0, len=printerNames.length; i<len; i++){
                    printerNamesStr = printerNamesStr + seperator + printerNames[i];
                    seperator = "||";
                }
                returnParameters.put("printerNames", printerNamesStr);		
	        }
        }
        catch(Throwable t){
           returnParameters.put("failed","true");
           t.printStackTrace(System.err);
           throw new Exception("Error in OOfficeGetAllPrinters");
        }
    }
}
