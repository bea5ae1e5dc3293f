/*
 * Finds the machine's network hardware addresses by running the platform's network configuration
 * command and scanning its text output. getOs turns the os.name property into a tag, and that tag
 * picks both the command (ipconfig /all on Windows, ifconfig otherwise) and how each matching line
 * is cut. Each address found is rewritten in dash-separated form, logged, and returned in order of
 * appearance. main runs one lookup and logs the result.
 */
package valdator.clientexecute.client.common;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MacAddressTools {

    public MacAddressTools() {
    }

    public String[] getMacAddresses() throws Exception {
        /**
         * Get the output of the network configuration command into a string.
         */
    	String os = getOs();
    	String configOutput = null;
        if ("WINDOWS".equals(os)) {
        	configOutput = windowsRunIpConfigCommand();
        } else {
        	configOutput = linuxMacRunIfConfigCommand();
        }
        
        ArrayList macAddresses = new ArrayList();

        // Both \r and \n are delimiters, so Windows CRLF endings split cleanly and blank lines
        // never reach the pattern.
        StringTokenizer linesToken = new StringTokenizer(configOutput, "\r\n");
        while (linesToken.hasMoreElements()) {
            String line = (String) linesToken.nextElement();
            // expected on Windows: <label> : XX-XX-XX-XX-XX-XX
            Pattern macPattern = null;
            if ("WINDOWS".equals(os)) {
            	// The Windows pattern needs ": " before six dash-separated hex pairs, with only
            	// whitespace after them.
            	macPattern = Pattern.compile(".*: [0-9a-fA-F]{2}-[0-9a-fA-F]{2}-[0-9a-fA-F]{2}-[0-9a-fA-F]{2}-[0-9a-fA-F]{2}-[0-9a-fA-F]{2}\\s*");
            } else {
            	macPattern = Pattern.compile(".*[0-9a-fA-F]{2}:[0-9a-fA-F]{2}:[0-9a-fA-F]{2}:[0-9a-fA-F]{2}:[0-9a-fA-F]{2}:[0-9a-fA-F]{2}.*");
            }
            Matcher m = macPattern.matcher(line);

            if (m.matches()) {
                int start = 0;
                if ("WINDOWS".equals(os)) {
                	// For example, "Physical Address. . . : 00-1A-2B-3C-4D-5E" gives a start just
                	// past " : ", at the first hex digit.
                	start = line.indexOf(" : ") + 3;
                } else if ("MAC".equals(os)) {
                	start = line.indexOf("ether ") + 6;
                } else {
                	// A null OS tag also lands here, so unknown systems are parsed like Linux.
                	start = line.indexOf("HWaddr ") + 7;
                	// A start of 6 means indexOf returned -1 (-1 + 7), so the line has no "HWaddr
                	// " label and the newer "ether " label is tried instead.
                	if (start == 6) {
                		start = line.indexOf("ether ") + 6;
                	}
                }
                
                String macAddress = line.substring(start);
                // Text after the address on ifconfig lines, such as "txqueuelen 1000", is cut off
                // at the first space.
                if (macAddress.indexOf(" ")!=-1) {
                	macAddress = macAddress.substring(0, macAddress.indexOf(" "));
                }
                // Converts colons to dashes so addresses from every platform share the Windows
                // form.
                macAddress = macAddress.replaceAll(":", "-");
                ClientExecuteLog.log("MAC: \"" + macAddress + "\"");
                macAddresses.add(macAddress);
            }
        }

        // When nothing matches, null is returned rather than an empty array, so callers must check
        // for null, as main does.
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
    

	/**
	 * 
	 * @return WINDOWS, LINUX, MAC or null
	 */
	private String getOs ()
	{
		// If the property were missing, startsWith would throw, and the catch would return null.
		String os = System.getProperty("os.name");
		try
		{
			if (os.startsWith("Windows")) {
				return "WINDOWS";
			}
			else if (os.startsWith("Linux")) {
				return "LINUX";
			}
			else if (os.startsWith("Mac OS X")) {
				return "MAC";
			}
			else {
				return null;
			}
		} catch (Exception ex) {
			ClientExecuteLog.printException(ex);
			return null;
		}
	}
    

    private String windowsRunIpConfigCommand() throws IOException {
        Process p = Runtime.getRuntime().exec("ipconfig /all");
        InputStream stdoutStream = new BufferedInputStream(p.getInputStream());

        StringBuffer buffer = new StringBuffer();
        // Reads until the process closes its output, casting each byte straight to a char with no
        // charset decoding.
        for (; ;) {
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
        for (; ;) {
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
                    ClientExecuteLog.log(macAddresses[i]);
                }
            }
            else {
                ClientExecuteLog.log("MAC-Address could not be found");
            }

        } catch (Exception e) {
            ClientExecuteLog.printException(e);
        }
    }


}
