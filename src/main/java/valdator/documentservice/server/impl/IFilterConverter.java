/*
 * Extracts text by running the filter-dump program configured under the ifilter settings. The
 * input is renamed to carry its extension, and ${InputFile} in each configured argument is
 * replaced with that path. The process's captured output is saved to a temporary file, and that
 * file's path is returned. The renamed input is deleted whether or not this succeeds.
 */
package valdator.documentservice.server.impl;

import valdator.agceptit.metadb.client.common.MetaDb;
import valdator.commons.string.StringUtils;
import valdator.commons.utils.ExecuteProcess;
import valdator.commons.utils.TempFile;
import valdator.documentservice.server.interfaces.DocumentServiceInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Hashtable;

public class IFilterConverter implements DocumentServiceInterface
{

  public Hashtable callDocumentService(MetaDb metaDb, Hashtable serviceParameters, Hashtable callerParameters) throws Exception
  {

    File f = null;
    try
    {
      String key = "MAIN_MODULE_MANAGEMENT/documentservice/control/services/settings/ifilter";

      String filtDumpExe = metaDb.getSimplePropertyValue(key + "/FiltDumpExe")[0];
      String[] filtDumpParameters = metaDb.getSimplePropertyValue(key + "/FiltDumpParameters");

      String inputFile = (String)callerParameters.get("inputFile");

      f = new File(inputFile);
      
      String ext = (String)serviceParameters.get("InputFileExtension");

      File fNew = new File(f.getAbsolutePath() + "." + ext);
      f.renameTo(fNew);
      f = fNew;

      // Arguments keep their order after the executable. Only ${InputFile} is substituted, because
      // the result is read from the process output and not from an output file.
      int len = filtDumpParameters.length;
      String[] cmdArr = new String[len + 1];
      cmdArr[0] = filtDumpExe;

      StringUtils stringUtils = new StringUtils();

      for(int i = 1; i < len + 1; i++)
      {
        String s = filtDumpParameters[i - 1];
      
        s = stringUtils.strReplace(s, "${InputFile}", f.getAbsolutePath());
      
        cmdArr[i] = s;
      }

      File tmpFile = TempFile.createTempFile(600000L);
      
      ExecuteProcess ep = new ExecuteProcess();

      ep.setTimeOut(240000);
      ep.execute(cmdArr);
    
      // getBytes uses the platform default charset, so the encoding of the saved text follows the
      // JVM's settings.
      FileOutputStream fos = new FileOutputStream(tmpFile);
      fos.write(ep.getOutputString().getBytes());
      fos.flush();
      fos.close();
      ep = null;

      Hashtable returnParameters = new Hashtable();

      returnParameters.put("outputFile", tmpFile.getAbsolutePath());
      
      return returnParameters;  
    }
    catch (Throwable t)
    {
      t.printStackTrace(System.err);
      throw new Exception("Error in iFilterConverter");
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
