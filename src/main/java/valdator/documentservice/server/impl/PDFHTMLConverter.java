/*
 * Turns the caller's PDF into simple HTML. PDFBox's ExtractText writes plain text to inputFile
 * plus "." plus OutputFileExtension, and that text is then read back, escaped and written over the
 * same file. The method returns outputFile with that path, or failed when the file is absent, and
 * deletes the input file afterward.
 */
package valdator.documentservice.server.impl;

import valdator.agceptit.metadb.client.common.MetaDb;
import valdator.commons.string.StringUtils;
import valdator.documentservice.server.interfaces.DocumentServiceInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Hashtable;

import org.pdfbox.ExtractText;

public class PDFHTMLConverter implements DocumentServiceInterface
{
    public Hashtable callDocumentService(MetaDb metaDb, Hashtable serviceParameters, Hashtable callerParameters) throws Exception
    {
        File f = null;
        try {
            String inputFile = (String)callerParameters.get("inputFile");
            f = new File(inputFile);
            String outputFile = (String)callerParameters.get("inputFile")+"."+serviceParameters.get("OutputFileExtension");
            File fOut = new File(outputFile);
            ExtractText.main(new String[]{f.getAbsolutePath(), fOut.getAbsolutePath()});
            StringUtils stringUtils = new StringUtils();
            FileInputStream fis = new FileInputStream(fOut);
            String s = stringUtils.streamToString(fis);
            fis.close();
            FileOutputStream fos = new FileOutputStream(fOut);
            // The & must be replaced first so that the entities added for < and > are not escaped
            // again; "a<b & c" becomes "a&lt;b &amp; c", whereas replacing & last would turn
            // "&lt;" into "&amp;lt;".
            s = stringUtils.strReplace(s,"&","&amp;");
            s = stringUtils.strReplace(s,"<","&lt;");
            s = stringUtils.strReplace(s,">","&gt;");
            // Each newline keeps its line break and gains a <br> before it, so the line structure
            // shows when the file is rendered.
            s = stringUtils.strReplace(s,"\n","<br>\n");
            fos.write(s.getBytes());
            fos.close();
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
