/*
 * Extracts the text of the caller's PDF with PDFBox's ExtractText command-line entry point and
 * writes it beside the input at inputFile plus "." plus OutputFileExtension. It returns a new
 * table whose outputFile holds that absolute path, or failed when no file was written. The input
 * file is deleted afterward, on success or on error.
 */
package valdator.documentservice.server.impl;

import valdator.agceptit.metadb.client.common.MetaDb;
import valdator.documentservice.server.interfaces.DocumentServiceInterface;

import java.io.File;
import java.util.Hashtable;

import org.pdfbox.ExtractText;

public class PDFConverter implements DocumentServiceInterface
{
    public Hashtable callDocumentService(MetaDb metaDb, Hashtable serviceParameters, Hashtable callerParameters) throws Exception
    {
        File f = null;
        try {
            String inputFile = (String)callerParameters.get("inputFile");
            f = new File(inputFile);
            String outputFile = (String)callerParameters.get("inputFile")+"."+serviceParameters.get("OutputFileExtension");
            File fOut = new File(outputFile);
            // ExtractText.main takes the source PDF path and the destination text path as its
            // first two arguments.
            ExtractText.main(new String[]{f.getAbsolutePath(), fOut.getAbsolutePath()});
            Hashtable returnParameters = new Hashtable();
            if(!fOut.exists()) returnParameters.put("failed","true");
            else returnParameters.put("outputFile", fOut.getAbsolutePath());
            return returnParameters;
        }
        catch(Throwable t){
           t.printStackTrace(System.err);
           throw new Exception("Error in TextConverter");
        }
        finally {
            try { f.delete(); } catch(Exception e) {}
        }
    }
}
