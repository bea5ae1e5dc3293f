package valdator.roiprotocols.autoupdate.smb;

import valdator.autoupdate.common.DatabaseTools;
import valdator.autoupdate.common.UpdateModuleInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;

/**
 * Update SMB configuration
 */
public class UpdateSMBVersion_1_0_0 implements UpdateModuleInterface
{
  
  /**
   * Rewrites ValdatorSmb.xml under roi.ear.old. Lines are kept up to and including the first one
   * containing </BindAddress>. After that come the class settings, three default shares and the
   * closing root tag. If no line matches, the file is rewritten with its own lines ended by "\n".
   * If the file is missing, nothing changes, but success is still printed.
   */
  public void runUpdate(DatabaseTools dbTools, String deployPath) throws Exception
  {
    
    String   myPath        = "/roi.ear.old/config/protocols/smb/ValdatorSmb.xml";      
    String   myFullPath    = new StringBuffer().append(deployPath).append(myPath).toString();
    StringBuffer lines     = new StringBuffer();
    
    // Converts the path separators to the local platform's.
    myFullPath = myFullPath.replace('/', File.separatorChar);
    
    File file = new File(myFullPath);
    
    if (file.exists()) {
      
      RandomAccessFile raf = new RandomAccessFile(myFullPath, "rw");
    
      String line = null;
    
      while((line = raf.readLine()) != null)
      {
        lines.append(new StringBuffer().append(line).append("\n").toString());
      
        if(line.indexOf("</BindAddress>") >= 0)
        {
          lines.append("  <SessionClass>valdator.roiprotocols.smb.service.roi.RoiSmbSession</SessionClass>\n");
          lines.append("  <SharePointManagerClass>valdator.roiprotocols.smb.service.roi.RoiSharePointManager</SharePointManagerClass>\n");
          lines.append("  <TreeClass>valdator.roiprotocols.smb.service.roi.RoiSmbTree</TreeClass>\n");
          lines.append("\n");
          lines.append("  <SharePoints>\n");
          lines.append("    <Share>\n");
          lines.append("      <Name>files</Name>\n");
          lines.append("      <StartFolder>/valdator/roi/Files</StartFolder>\n");
          lines.append("      <Comment>Files Area</Comment>\n");
          lines.append("    </Share>\n");
          lines.append("\n");
          lines.append("    <Share>\n");
          lines.append("      <Name>private</Name>\n");
          // ${USERNAME} is written literally into the file.
          lines.append("      <StartFolder>/home/${USERNAME}/MyFiles</StartFolder>\n");
          lines.append("      <Comment>my private files</Comment>\n");
          lines.append("    </Share>\n");
          lines.append("\n");
          lines.append("    <Share>\n");
          lines.append("      <Name>root</Name>\n");
          lines.append("      <StartFolder>/</StartFolder>\n");
          lines.append("      <AllowedUsers>\n");
          lines.append("        <User>roi</User>\n");
          lines.append("      </AllowedUsers>\n");
          lines.append("      <Comment>Root Area</Comment>\n");
          lines.append("    </Share>\n");
          lines.append("\n");
          lines.append("  </SharePoints>\n");
          lines.append("</AgorumSmb>\n");
          
          // The closing tag has already been appended, so the rest of the old file is discarded.
          break;
        }
      }
      
      raf.close();
      // Truncates the file before writing the collected text back as the same bytes that were read.
      FileOutputStream fos = new FileOutputStream(myFullPath);
      fos.write(lines.toString().getBytes("ISO-8859-1"));
      fos.close();
    }
    
    System.err.println("UpdateSMBVersion_1_0_0 successfull");
  }

}
