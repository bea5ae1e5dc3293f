/*
 * Runs an external program named in MetaDb to convert a file. The service parameter
 * ProgramSettings selects the settings node, and the input is renamed to carry its extension. The
 * input and output paths are filled into the configured arguments, and the output path is returned
 * after the process ends. The renamed input is deleted afterwards, whether or not the run
 * succeeded.
 */
package valdator.documentservice.server.impl;

import valdator.agceptit.metadb.client.common.MetaDb;
import valdator.commons.string.StringUtils;
import valdator.commons.utils.ExecuteProcess;
import valdator.documentservice.server.interfaces.DocumentServiceInterface;

import java.io.File;
import java.util.Hashtable;

public class ExecuteConverterWithFile implements  DocumentServiceInterface
{

  public Hashtable callDocumentService(MetaDb metaDb, Hashtable serviceParameters, Hashtable callerParameters) throws Exception
  {

    File f = null;
    try
    {
      // For example, ProgramSettings "pdf2txt" reads ".../settings/pdf2txt/Executable" and
      // ".../settings/pdf2txt/Parameters".
      String key = "MAIN_MODULE_MANAGEMENT/documentservice/control/services/settings/" + serviceParameters.get("ProgramSettings");

      String executable = metaDb.getSimplePropertyValue(key + "/Executable")[0];
      String[] execParams = metaDb.getSimplePropertyValue(key + "/Parameters"); 

      String inputFile = (String)callerParameters.get("inputFile");

      f = new File(inputFile);
      
      String ext = (String)serviceParameters.get("InputFileExtension");
      String outExt = (String)serviceParameters.get("OutputFileExtension");

      File fNew = new File(f.getAbsolutePath() + "." + ext);
      f.renameTo(fNew);
      f = fNew;

      File fOut = new File(f.getAbsolutePath() + "." + outExt);

      int len = execParams.length;
      String[] cmdArr = new String[len + 1];
      cmdArr[0] = executable;

      StringUtils stringUtils = new StringUtils();

      // The index is shifted by one so that cmdArr[0] holds the executable. With Parameters ["-o",
      // "${OutputFile}", "${InputFile}"], input "/tmp/a" and the extensions "pdf" and "txt", the
      // command becomes [executable, "-o", "/tmp/a.pdf.txt", "/tmp/a.pdf"].
      for(int i = 1; i < len + 1; i++)
      {
        String s = execParams[i - 1];
      
        s = stringUtils.strReplace(s, "${InputFile}", f.getAbsolutePath());
        s = stringUtils.strReplace(s, "${OutputFile}", fOut.getAbsolutePath());
      
        cmdArr[i] = s;  
      }

      
      ExecuteProcess ep = new ExecuteProcess();

      ep.setTimeOut(240000);
      ep.execute(cmdArr);

      Hashtable returnParameters = new Hashtable();

      // The output path is returned without checking that the program created the file.
      returnParameters.put("outputFile", fOut.getAbsolutePath());
      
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
