/*
 * Converts an HTML file to text by passing its path and a derived output path to
 * RoiHtml2Text.main. It then reports "failed" or the output path, depending on whether the output
 * file exists. The input file is deleted in every case.
 */
package valdator.documentservice.server.impl;

import valdator.agceptit.metadb.client.common.MetaDb;
import valdator.documentservice.server.interfaces.DocumentServiceInterface;
import valdator.roi.lucene.common.RoiHtml2Text;

import java.io.File;
import java.util.Hashtable;

public class HtmlConverter implements DocumentServiceInterface
{

	public Hashtable callDocumentService(MetaDb metaDb, Hashtable serviceParameters, Hashtable callerParameters) throws Exception
	{

		File f = null;
		try
		{          
			String inputFile = (String)callerParameters.get("inputFile");

			f = new File(inputFile);
			// Unlike the renaming converters, this one leaves the input name unchanged. Input
			// "/tmp/a" with OutputFileExtension "txt" gives the output "/tmp/a.txt".
			String outputFile = (String)callerParameters.get("inputFile") + "." + serviceParameters.get("OutputFileExtension");

			File fOut = new File(outputFile);


			RoiHtml2Text.main(new String[]{f.getAbsolutePath(), fOut.getAbsolutePath()});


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
		catch(Throwable t)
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
			catch(Exception e)
			{

			}
		}
	}

}
