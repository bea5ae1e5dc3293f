/*
 * Converts the caller's inputFile in two office-helper stages. convertFiles writes an intermediate
 * file at outputFile plus ".tmp", and convertOOfficeToText turns it into text at outputFile only
 * if that file exists. The intermediate file is deleted in the finally block, and the input file
 * is kept.
 */
package valdator.documentservice.server.impl;

import java.io.File;

public class OfficeConverter extends BaseOfficeConverter
{

    public void runConversion(Object objectInitial) throws Exception
    {
        File outputFileTmp = null;
        try {
            File inputFile = new File((String)callerParameters.get("inputFile"));
            outputFileTmp = new File((String)callerParameters.get("outputFile")+".tmp");
            File outputFile = new File((String)callerParameters.get("outputFile"));
            String inputFilterName = (String)serviceParameters.get("FilterName");
            // Boolean(String) is true only for "true" in any letter case, so a missing or other
            // ShowWindow value gives false.
            boolean showWindow = new Boolean((String)serviceParameters.get("ShowWindow")).booleanValue();
            officeUtils.convertFiles(inputFile, outputFileTmp, objectInitial, inputFilterName, showWindow);
            if (outputFileTmp.exists()) officeUtils.convertOOfficeToText(outputFileTmp, outputFile);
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
