/*
 * Produces an output document in two office-helper passes. convertFiles reads the caller's
 * inputFile into an intermediate file at outputFile plus ".tmp", then convertOOfficeToXXX applies
 * OfficeOutputFilterName to write outputFile. The second pass runs only when the intermediate file
 * exists, which is deleted in the finally block while the input file is kept.
 */
package valdator.documentservice.server.impl;

import java.io.File;

public class OfficePDFConverter extends BaseOfficeConverter
{

    public void runConversion(Object objectInitial) throws Exception
    {
        File outputFileTmp = null;
        try {
            File inputFile = new File((String)callerParameters.get("inputFile"));
            outputFileTmp = new File((String)callerParameters.get("outputFile")+".tmp");
            File outputFile = new File((String)callerParameters.get("outputFile"));
            String inputFilterName = null;
            if(serviceParameters.containsKey("FilterName")){
                inputFilterName = (String)serviceParameters.get("FilterName");
            }
            // Boolean(String) yields true only for "true" ignoring case; null or any other text
            // gives false.
            boolean showWindow = new Boolean((String)serviceParameters.get("ShowWindow")).booleanValue();
            officeUtils.convertFiles(inputFile, outputFileTmp, objectInitial, inputFilterName, showWindow);
            if (outputFileTmp.exists()) {
                String pdfFilterName = (String)serviceParameters.get("OfficeOutputFilterName");
                officeUtils.convertOOfficeToXXX(outputFileTmp, outputFile, pdfFilterName, objectInitial, inputFilterName);
            }
            if (!outputFile.exists()) returnParameters.put("failed","true");
        }
        catch(Throwable e)
        {
            returnParameters.put("failed","true");
            e.printStackTrace(System.err);
            throw new Exception("Error in converting document");
        }
        finally
        {
            try { outputFileTmp.delete(); } catch(Exception e) {}
        }
    }

}
