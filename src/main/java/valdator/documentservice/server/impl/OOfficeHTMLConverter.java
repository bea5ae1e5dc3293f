/*
 * Converts the caller's inputFile through officeUtils into a scratch directory, then hands that
 * directory to compressFiles to produce outputFile; only a failure flag goes into
 * returnParameters, and the input file is kept.
 */
package valdator.documentservice.server.impl;

import java.io.File;

public class OOfficeHTMLConverter extends BaseHTMLConverter
{

    public void runConversion(Object objectInitial) throws Exception
    {
        try {
            File inputFile = new File((String)callerParameters.get("inputFile"));
            File outputFile = new File((String)callerParameters.get("outputFile"));
            String pdfFilterName = (String)serviceParameters.get("OfficeOutputFilterName");
            // For outputFile "/tmp/out.zip" the target is "/tmp/out.zip.dir/out.zip", and its
            // parent "/tmp/out.zip.dir" is what gets compressed.
            File outputDir = new File(outputFile.getAbsolutePath() + ".dir/" + outputFile.getName());
            officeUtils.convertOOfficeToXXX(inputFile, outputDir, pdfFilterName, objectInitial,null);
            compressFiles(new File(outputDir.getParentFile().getAbsolutePath()), outputFile);
            if (!outputFile.exists()) returnParameters.put("failed","true");
        }
        catch(Throwable e)
        {
            returnParameters.put("failed","true");
            e.printStackTrace(System.err);
            throw new Exception("Error in converting document");
        }
    }

}
