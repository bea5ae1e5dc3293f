/*
 * Converts the caller's inputFile through officeUtils using the service's OfficeOutputFilterName,
 * and writes the result beside the input at inputFile plus "." plus OutputFileExtension; for
 * example, "/tmp/d7" with "pdf" gives "/tmp/d7.pdf". Only a failure flag reaches returnParameters,
 * set on any error or when that file is missing afterward, and the input file is deleted in either
 * case.
 */
package valdator.documentservice.server.impl;

import java.io.File;

public class OOfficePDFConverter extends BaseOfficeConverter
{

    public void runConversion(Object objectInitial) throws Exception
    {
        File outputFileTmp = null;
        File inputFile = null;
        try {
            inputFile = new File((String)callerParameters.get("inputFile"));
            File outputFile = new File((String)callerParameters.get("inputFile")+"."+serviceParameters.get("OutputFileExtension"));
            String pdfFilterName = (String)serviceParameters.get("OfficeOutputFilterName");
            officeUtils.convertOOfficeToXXX(inputFile, outputFile, pdfFilterName, objectInitial, null);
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
            try { inputFile.delete(); } catch(Exception e) {}
        }
    }

}
