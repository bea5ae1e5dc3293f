package valdator.commons.macaddress;

import valdator.commons.utils.OsTool;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Collects MAC addresses by parsing the text output of the platform's network configuration
 * command.
 */
public class MacAddressTools {

   /**
    * Returns the addresses in the order they appear in the output, always in dash form, and
    * returns null rather than an empty array when no line matches.
    */
   public String[] getMacAddresses() throws Exception {
      String os = OsTool.getOs();
      String configOutput = null;
      if (os.equals("WINDOWS")) {
         configOutput = windowsRunIpConfigCommand();
      } else {
         configOutput = linuxMacRunIfConfigCommand();
      }
      ArrayList macAddresses = new ArrayList();

      // CR and LF both count as delimiters, so Windows CRLF output yields no empty tokens.
      StringTokenizer linesToken = new StringTokenizer(configOutput, "\r\n");
      while (linesToken.hasMoreElements()) {
         String line = (String) linesToken.nextElement();
         Pattern macPattern = null;
         if (os.equals("WINDOWS")) {
            macPattern =
                     Pattern
                              .compile(".*(?<![-0-9a-fA-F])[0-9a-fA-F]{2}-[0-9a-fA-F]{2}-[0-9a-fA-F]{2}-[0-9a-fA-F]{2}-[0-9a-fA-F]{2}-[0-9a-fA-F]{2}(?![-0-9a-fA-F]).*");
         } else {
            macPattern =
                     Pattern
                              .compile(".*[0-9a-fA-F]{2}:[0-9a-fA-F]{2}:[0-9a-fA-F]{2}:[0-9a-fA-F]{2}:[0-9a-fA-F]{2}:[0-9a-fA-F]{2}.*");
         }

         Matcher m = macPattern.matcher(line);
         // matches() needs the whole line to match, hence the leading and trailing ".*". Any line
         // holding six dash- or colon-separated hex pairs is taken.
         if (m.matches()) {
            int start = 0;
            if (os.equals("WINDOWS")) {
               // Each platform puts the address after a different marker. The offset skips the
               // marker itself, for example 7 characters for "HWaddr ".
               start = line.indexOf(" : ") + 3;
            } else if (os.equals("MAC") || line.indexOf("HWaddr ") == -1) {
               start = line.indexOf("ether ") + 6;
            } else {
               start = line.indexOf("HWaddr ") + 7;
            }
            String macAddress = line.substring(start);
            // Only the first space-delimited token after the marker is kept, which drops any later
            // fields on the same line.
            if (macAddress.indexOf(" ") != -1) {
               macAddress = macAddress.substring(0, macAddress.indexOf(" "));
            }
            // Colon output is brought into the Windows form, for example 00:1a:2b:3c:4d:5e becomes
            // 00-1a-2b-3c-4d-5e.
            macAddress = macAddress.replaceAll(":","-");
            System.err.println("MAC: \"" + macAddress + "\"");
            macAddresses.add(macAddress);
         }
      }
      String[] macReturn = null;
      int len = macAddresses.size();
      if (len > 0) {
         macReturn = new String[len];
         for (int i = 0; i < len; i++) {
            macReturn[i] = (String) macAddresses.get(i);
         }
      }
      return macReturn;
   }

   private String windowsRunIpConfigCommand() throws IOException {
      Process p = Runtime.getRuntime().exec("ipconfig /all");
      InputStream stdoutStream = new BufferedInputStream(p.getInputStream());

      StringBuffer buffer = new StringBuffer();
      // Each byte becomes one char. The hex digits and separators being matched are plain ASCII.
      for (;;) {
         int c = stdoutStream.read();
         if (c == -1) {
            break;
         }
         buffer.append((char) c);
      }
      String outputText = buffer.toString();
      stdoutStream.close();
      p.getErrorStream().close();
      p.getOutputStream().close();
      p.destroy();
      return outputText;
   }

   private String linuxMacRunIfConfigCommand() throws IOException {
      Process p = Runtime.getRuntime().exec("ifconfig");
      InputStream stdoutStream = new BufferedInputStream(p.getInputStream());

      StringBuffer buffer = new StringBuffer();
      for (;;) {
         int c = stdoutStream.read();
         if (c == -1) {
            break;
         }
         buffer.append((char) c);
      }
      String outputText = buffer.toString();
      stdoutStream.close();
      return outputText;
   }

   public static void main(String[] args) {
      try {
         MacAddressTools mat = new MacAddressTools();
         String[] macAddresses = mat.getMacAddresses();
         if (macAddresses != null) {
            int len = macAddresses.length;
            for (int i = 0; i < len; i++) {
               System.err.println(macAddresses[i]);
            }
         } else {
            System.err.println("MAC-Address could not be found");
         }
      } catch (Exception e) {
         e.printStackTrace(System.err);
      }
   }
}
