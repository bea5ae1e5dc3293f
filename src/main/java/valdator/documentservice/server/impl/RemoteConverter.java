/*
 * Sends the caller's inputFile to a remote document service through DocumentServiceWSUtils, and
 * expects the result at inputFile plus "." plus OutputFileExtension. It returns outputFile with
 * that path, or failed when no file arrived, and deletes the input file afterward either way.
 */
package valdator.documentservice.server.impl;

import valdator.agceptit.metadb.client.common.MetaDb;
import valdator.documentservice.client.common.DocumentServiceWSUtils;
import valdator.documentservice.server.interfaces.DocumentServiceInterface;

import java.io.File;
import java.util.Hashtable;

public class RemoteConverter implements DocumentServiceInterface
{
    public Hashtable callDocumentService(MetaDb metaDb, Hashtable serviceParameters, Hashtable callerParameters) throws Exception
    {
        File f = null;
        try {
            String inputFile = (String)callerParameters.get("inputFile");
            f = new File(inputFile);
            String inFormat = (String)serviceParameters.get("InputFileExtension");
            String outFormat = (String)serviceParameters.get("OutputFileExtension");
            String serverName = (String)serviceParameters.get("RemoteServerName");
            String outputFile = (String)callerParameters.get("inputFile")+"."+outFormat;
            File fOut = new File(outputFile);
            DocumentServiceWSUtils wsUtils = new DocumentServiceWSUtils();
            // The remote operation name is built from both extensions in upper case, so "doc" and
            // "pdf" give "remoteConvertDOC2PDF". A missing InputFileExtension or
            // OutputFileExtension throws NullPointerException here, which surfaces as a generic
            // Exception.
            wsUtils.convertFile(metaDb, serverName, "remoteConvert"+inFormat.toUpperCase()+"2"+outFormat.toUpperCase(), f, fOut);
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
