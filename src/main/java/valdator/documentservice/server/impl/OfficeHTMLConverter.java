/*
 * Chains two office-helper steps. convertFiles writes an intermediate file at outputFile plus
 * ".tmp", then convertOOfficeToXXX turns it into files under a scratch directory, which
 * compressFiles packs into outputFile. The intermediate file is removed in the finally block, and
 * the input file is kept.
 */
package valdator.documentservice.server.impl;

import java.io.File;

public class OfficeHTMLConverter extends BaseHTMLConverter
{

    public void runConversion(Object objectInitial) throws Exception
    {
        File outputFileTmp = null;
        try {
            File inputFile = new File((String)callerParameters.get("inputFile"));
            outputFileTmp = new File((String)callerParameters.get("outputFile")+".tmp");
            File outputFile = new File((String)callerParameters.get("outputFile"));
            // FilterName is optional; without it, null is passed to both conversion calls.
            String inputFilterName = null;
            if(serviceParameters.containsKey("FilterName")){
                inputFilterName = (String)serviceParameters.get("FilterName");
            }
            boolean showWindow = new Boolean((String)serviceParameters.get("ShowWindow")).booleanValue();
            officeUtils.convertFiles(inputFile, outputFileTmp, objectInitial, inputFilterName, showWindow);
            if (outputFileTmp.exists()) {
                String pdfFilterName = (String)serviceParameters.get("OfficeOutputFilterName");
                // For outputFile "/tmp/o.zip" the target is "/tmp/o.zip.dir/o.zip", and the
                // directory "/tmp/o.zip.dir" is what gets compressed.
                File outputDir = new File(outputFile.getAbsolutePath() + ".dir/" + outputFile.getName());
                officeUtils.convertOOfficeToXXX(outputFileTmp, outputDir, pdfFilterName, objectInitial,inputFilterName);
                compressFiles(new File(outputDir.getParentFile().getAbsolutePath()), outputFile);
            }
            // The flag depends only on whether outputFile exists now, so when the second stage was
            // skipped, failure is recorded here unless outputFile already existed.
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
