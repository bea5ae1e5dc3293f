/*
 * Base for converters that drive an office process. callDocumentService prepares the input and
 * output paths, hands the converter itself to OOfficeUtils.startConversion, and judges success by
 * whether the output file exists. Subclasses supply runConversion and read the request through the
 * protected fields, which every call overwrites.
 */
package valdator.documentservice.server.impl;

import valdator.agceptit.metadb.client.common.MetaDb;
import valdator.documentservice.server.common.OOfficeUtils;
import valdator.documentservice.server.interfaces.DocumentServiceInterface;
import valdator.documentservice.server.interfaces.OOfficeConverterInterface;

import java.io.File;
import java.util.Hashtable;

public abstract class BaseOfficeConverter implements DocumentServiceInterface, OOfficeConverterInterface
{
  protected Hashtable serviceParameters = null;
  protected Hashtable callerParameters = null;
  protected MetaDb metaDb = null;
  protected OOfficeUtils officeUtils = null;
  protected Hashtable returnParameters = null;

  public Hashtable callDocumentService(MetaDb metaDb, Hashtable serviceParameters, Hashtable callerParameters) throws Exception
  {
    this.serviceParameters = serviceParameters;
    this.callerParameters = callerParameters;
    this.metaDb = metaDb;

	  File inputFile = null;

	  try
	  {
		  officeUtils = OOfficeUtils.getOOfficeUtilsInstance(metaDb);
		  returnParameters = new Hashtable();

		  // The input is renamed to carry InputFileExtension, and the caller's inputFile entry is
		  // replaced. For example, "/tmp/a" with "doc" and "pdf" gives the input "/tmp/a.doc" and
		  // the output "/tmp/a.doc.pdf". Both paths are stored in callerParameters, where the
		  // subclass can read them.
		  File inputFileTmp = new File((String)callerParameters.get("inputFile"));
		  inputFile = new File((String)callerParameters.get("inputFile") + "." + serviceParameters.get("InputFileExtension")); 
		  inputFileTmp.renameTo(inputFile);
		  callerParameters.remove("inputFile");
		  callerParameters.put("inputFile", inputFile.getAbsolutePath());

		  File outputFile = new File(inputFile.getAbsolutePath() + "." + serviceParameters.get("OutputFileExtension"));
		  callerParameters.put("outputFile", outputFile.getAbsolutePath());
		  // Whether the output file exists after this call decides between returning "failed" and
		  // returning "outputFile".
		  officeUtils.startConversion(this);
		  	  	  
		  if(!outputFile.exists()) 
		  {
			  returnParameters.put("failed", "true");
		  }
		  else
		  {
			  returnParameters.put("outputFile", outputFile.getAbsolutePath());
		  }
		  
		  return returnParameters;
	  }
	  catch(Throwable e)
	  {
		  e.printStackTrace(System.err);
		  throw new Exception("Error in converting document");
	  }
	  finally
	  {
		  try
		  {
			  // The renamed input is deleted whatever the outcome. If setup failed before
			  // inputFile was assigned, the NullPointerException here is swallowed.
			  inputFile.delete();
		  }
		  catch(Exception e)
		  {
			  
		  }
	  }
  }
  
  public abstract void runConversion(Object connection) throws Exception;

}
