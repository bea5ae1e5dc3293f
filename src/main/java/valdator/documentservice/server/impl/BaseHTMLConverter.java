/*
 * Adds to the office converter base a helper that packs the files of one directory into a zip
 * archive and removes the directory afterwards.
 */
package valdator.documentservice.server.impl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public abstract class BaseHTMLConverter extends BaseOfficeConverter
{
  /**
   * Each direct child is stored under its bare name, copied through a 1024-byte buffer, and
   * deleted once its entry is written. The directory is deleted last. If the directory is empty or
   * cannot be listed, no archive is created. I/O errors come out as a RuntimeException.
   */
  protected void compressFiles(File dir, File outFile)
  {
    byte[] buf = new byte[1024];
    int len;

    File[] items;

    try
    {
    	items = dir.listFiles();
    	if(items!=null && items.length>0) {
    		
    		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(outFile))) {
    		
    		int len2 = items.length;
    		for(int i=0;i<len2;i++)
    		{

    			try (FileInputStream in = new FileInputStream(items[i])) {

    			out.putNextEntry(new ZipEntry(items[i].getName()));

    			while ((len = in.read(buf)) > 0)
    			{
    				out.write(buf, 0, len);
    			}

    			out.closeEntry();
    			in.close();
    			}
    			items[i].delete();

    		}
    		out.close();
    		}
    	}
    	dir.delete();
    }
    catch(IOException e)
    {
      throw new RuntimeException(e);
    }

  }

}
