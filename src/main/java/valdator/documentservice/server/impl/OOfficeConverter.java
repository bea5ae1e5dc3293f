/*
 * Converts a file to text through OOfficeUtils.convertOOfficeToText, writing to the input path
 * plus "." plus OutputFileExtension. It reports "failed" when no output file appears, and the
 * input is deleted afterwards in every case.
 */
package valdator.documentservice.server.impl;

import valdator.agceptit.metadb.client.common.MetaDb;
import valdator.documentservice.server.common.OOfficeUtils;
import valdator.documentservice.server.interfaces.DocumentServiceInterface;

import java.io.File;
import java.util.Hashtable;

public class OOfficeConverter implements DocumentServiceInterface
{

  public Hashtable callDocumentService(MetaDb metaDb, Hashtable serviceParameters, Hashtable callerParameters) throws Exception
  {

    File f = null;
    try
    {          
      String inputFile = (String)callerParameters.get("inputFile");

      f = new File(inputFile);
      String outputFile = (String)callerParameters.get("inputFile") + "." + serviceParameters.get("OutputFileExtension");

      File fOut = new File(outputFile);

  
      // Creates a new OOfficeUtils directly, whereas BaseOfficeConverter gets its instance from
      // getOOfficeUtilsInstance with the MetaDb.
      OOfficeUtils officeUtils = new OOfficeUtils();
      officeUtils.convertOOfficeToText(f, fOut);
  

      Hashtable returnParameters = new Hashtable();
      
      if(!fOut.exists()) 
      { 
        returnParameters.put("failed", "true");
      }
      else
      {
        returnParameters.put("outputFile", fOut.getAbsolutePath());
      }

      return returnParameters;
    }
    catch (Throwable t)
    {
      t.printStackTrace(System.err);
      throw new Exception("Error in TextConverter");
    }
    finally
    {
      try
      {
        f.delete();
      }
      catch(Exception e2)
      {
        
      }
    }
  }

}
