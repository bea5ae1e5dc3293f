/*
 * Prints the caller's document to a named printer through the office helper. callDocumentService
 * renames the input so that it carries the service's InputFileExtension, stores the new path back
 * in callerParameters and passes this object to startConversion. runConversion reads that updated
 * path, along with printerName and OfficeFilterName, from the shared fields. Both methods delete
 * the input file in their finally blocks.
 */
package valdator.documentservice.server.impl;

import valdator.agceptit.metadb.client.common.MetaDb;
import valdator.documentservice.server.common.OOfficeUtils;
import valdator.documentservice.server.interfaces.DocumentServiceInterface;
import valdator.documentservice.server.interfaces.OOfficeConverterInterface;

import java.io.File;
import java.util.Hashtable;

public class OOfficePrinter implements DocumentServiceInterface, OOfficeConverterInterface
{

    /**
     * These fields carry per-call state from callDocumentService to runConversion, which relies on
     * them being set, including returnParameters.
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
        File inputFile = null;
        try {
            officeUtils = OOfficeUtils.getOOfficeUtilsInstance(metaDb);
            returnParameters = new Hashtable();
            File inputFileTmp = new File((String)callerParameters.get("inputFile"));
            // For example, "/tmp/job42" with "odt" becomes "/tmp/job42.odt"; the new path replaces
            // the inputFile entry in the caller's own table, so the caller sees the change.
            inputFile = new File((String)callerParameters.get("inputFile")+"."+serviceParameters.get("InputFileExtension"));
            inputFileTmp.renameTo(inputFile);
            callerParameters.remove("inputFile");
            callerParameters.put("inputFile", inputFile.getAbsolutePath());
            officeUtils.startConversion(this);
            return returnParameters;
        }
        catch(Throwable e) {
            e.printStackTrace(System.err);
            throw new Exception("Error in OOfficePrinter");
        }
        finally {
            try { inputFile.delete(); } catch(Exception e) {}
        }
    }

    public void runConversion(Object objectInitial) throws Exception
    {
        File inputFile = null;
        try {
	        inputFile = new File((String)callerParameters.get("inputFile"));
	        String printerName = (String)callerParameters.get("printerName");
	        String officeFilterName = (String)serviceParameters.get("OfficeFilterName");
	        // A successful print writes nothing to returnParameters, so callDocumentService then
	        // returns an empty table.
	        officeUtils.printDocument(inputFile, printerName, objectInitial, officeFilterName);
        }
        catch(Throwable t){
           returnParameters.put("failed","true");
           t.printStackTrace(System.err);
           throw new Exception("Error in OOfficePrinter");
        }
        finally {
            try { inputFile.delete(); } catch(Exception e) {}
        }
    }
}
