/*
 * Registers a file-serving servlet in a deployed web.xml, at most once. A first pass scans for the
 * servlet name and stops if it is found. Otherwise a second pass rebuilds the whole file in a
 * buffer, inserting the servlet and its URL mapping at the marker line, and then overwrites the
 * file.
 */
package valdator.roiwebui.autoupdate;

import valdator.autoupdate.common.DatabaseTools;
import valdator.autoupdate.common.UpdateModuleInterface;

import java.io.FileOutputStream;
import java.io.RandomAccessFile;

public class UpdateRoiWebUIVersion_4_1_0_1 implements UpdateModuleInterface
{

  public void runUpdate(DatabaseTools dbTools, String deployDirName) throws Exception
  {
    String webXml = deployDirName + "/roi.ear.old/roiwebui.war/WEB-INF/web.xml";
    
    RandomAccessFile raf = new RandomAccessFile(webXml,"rw");
    String line = null;
    StringBuffer sb = new StringBuffer();
    boolean already = false;
    
    // skip the update if the servlet is already registered
    while ((line = raf.readLine()) != null)
    {
      // Any line that contains the name counts, even a comment, so running the update again leaves
      // the file unchanged.
      if (line.indexOf("WebServiceFileServlet") != -1)
      {
        already = true;
        break;
      }
    }
    if (!already)
    {
      // Rewinds so that the rebuild pass reads the file from its first byte.
      raf.seek(0);
      // rewrite web.xml, inserting servlet and mapping at the mapping marker
      while ((line = raf.readLine()) != null)
      {
        // The marker line itself is not copied. A new marker is written between the inserted
        // servlet and mapping, so the new mapping comes before any existing ones.
        if (line.indexOf("<!-- Action Servlet Mapping -->") != -1)
        {
          sb.append( "  <!-- Registering WebServiceFileServlet -->\n");
          sb.append( "  <servlet>\n");
          sb.append( "    <servlet-name>WebServiceFileServlet</servlet-name>\n");
          sb.append( "    <servlet-class>\n");
          sb.append( "      valdator.roiwebui.servlets.WebServiceFileServlet\n");
          sb.append( "    </servlet-class>\n");
          sb.append( "    <init-param>\n");
          sb.append( "      <param-name>debug</param-name>\n");
          sb.append( "      <param-value>0</param-value>\n");
          sb.append( "    </init-param>\n");
          sb.append( "    <load-on-startup>2</load-on-startup>\n");
          sb.append( "  </servlet>\n");
          sb.append( "\n\n");
          sb.append( "  <!-- Action Servlet Mapping -->\n\n");
          sb.append( "  <!-- Register WebServiceFileServlet -->\n");
          sb.append( "  <servlet-mapping>\n");
          sb.append( "    <servlet-name>WebServiceFileServlet</servlet-name>\n");
          sb.append( "    <url-pattern>/wsfiling/*</url-pattern>\n");
          sb.append( "  </servlet-mapping>\n");
          sb.append( "\n\n");
        }
        else
          sb.append( line + "\n");
      }
      // Closes the read handle before FileOutputStream truncates and rewrites the same path.
      raf.close();
      FileOutputStream fos = new FileOutputStream(webXml);
      // readLine turns each byte into one char, so encoding as ISO-8859-1 writes back the original
      // bytes. Every line now ends in a single \n.
      fos.write(sb.toString().getBytes("ISO-8859-1"));
      fos.close();
    }
    else
      raf.close();
    
    System.err.println("UpdateRoyiWebUIVersion_4_1_0_1 successfull");
  }
  
}
