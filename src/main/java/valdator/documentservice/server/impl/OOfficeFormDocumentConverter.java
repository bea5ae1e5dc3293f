/*
 * Generates a form document from the caller's inputFile through the shared officeUtils helper, and
 * writes only a failure flag into returnParameters. The output path is inputFile plus "." plus
 * OutputFileExtension, so "/tmp/f1" with "odt" gives "/tmp/f1.odt". The input file is deleted
 * afterward, on success or on error.
 */
package valdator.documentservice.server.impl;

import java.io.File;

public class OOfficeFormDocumentConverter extends BaseOfficeConverter
{

    public void runConversion(Object objectInitial) throws Exception
    {
        File outputFileTmp = null;
        File inputFile = null;
        try {
            inputFile = new File((String)callerParameters.get("inputFile"));
            File outputFile = new File((String)callerParameters.get("inputFile")+"."+serviceParameters.get("OutputFileExtension"));
            String filterName = (String)serviceParameters.get("OfficeOutputFilterName");
            int i = 0;
            boolean successfull = false;
            // retry up to five times until the output file has been created
            while(i<5 && !successfull) {
                officeUtils.generateFormDocument(inputFile, outputFile, callerParameters, filterName, objectInitial, null);
                // Success is judged only by whether the output file exists; if it never appears,
                // generateFormDocument runs five times (i from 0 to 4) before the loop stops.
                if(!outputFile.exists()) i++;
                else successfull = true;
            }
            if (!outputFile.exists()) returnParameters.put("failed","true");
        }
        catch(Throwable e)
        {
            returnParameters.put("failed","true");
            e.printStackTrace(System.err);
            throw new Exception("Error generating form document");
        }
        finally
        {
            try { inputFile.delete(); } catch(Exception e) {}
        }
    }

}
