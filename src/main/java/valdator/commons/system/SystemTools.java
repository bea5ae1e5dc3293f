/*
 * Reads environment variables by running the platform's listing command ("cmd /c set" on Windows,
 * "env" elsewhere) and scanning its output lines. It also expands one "${IP:host}" marker in a
 * string into the host's resolved address.
 */
package valdator.commons.system;

import valdator.commons.utils.OsTool;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class SystemTools {
    
    public SystemTools() {
        super();
    }

    /**
     * Returns null when no line matches; the name match is case-sensitive and, on duplicates, the
     * last matching line wins.
     */
    public String getEnv(String envName) throws Exception {
        String os = OsTool.getOs();

        String output = null;
        String result = null;
        if (os.equals("WINDOWS")) {
            output = windowsRunEnv();
        } else {
            output = linuxMacRunEnv();
        }
        new ArrayList();
        StringTokenizer linesToken =
            new StringTokenizer(output, "\r\n");
        while (linesToken.hasMoreElements()) {
            String line = (String)linesToken.nextElement();
            if (line.startsWith(envName+"=")) {
                // The value runs from the first '=' onward, so any '=' inside the value stays:
                // "A=x=y" yields "x=y".
                result = line.substring(line.indexOf("=") + 1);
            }
        }
        return result;
    }

    /**
     * Reads standard output one byte at a time and maps each byte to the char with the same code
     * (0 to 255), with no charset decoding.
     */
    private String windowsRunEnv() throws IOException {
        Process p = Runtime.getRuntime().exec("cmd /c set");
        InputStream stdoutStream = new BufferedInputStream(p.getInputStream());
        StringBuffer buffer = new StringBuffer();
        for (;;) {
            int c = stdoutStream.read();
            if (c == -1) {
                break;
            }
            buffer.append((char)c);
        }
        String outputText = buffer.toString();
        stdoutStream.close();
        p.getErrorStream().close();
        p.getOutputStream().close();
        p.destroy();
        return outputText;
    }
    
    
    private String linuxMacRunEnv() throws IOException {
        Process p = Runtime.getRuntime().exec("env");
        InputStream stdoutStream = new BufferedInputStream(p.getInputStream());
        StringBuffer buffer = new StringBuffer();
        for (;;) {
            int c = stdoutStream.read();
            if (c == -1) {
                break;
            }
            buffer.append((char)c);
        }
        String outputText = buffer.toString();
        stdoutStream.close();
        return outputText;
    }    

    /**
     * Returns "" when the marker, the closing brace or the name lookup fails, because every
     * exception is swallowed.
     */
    public String getIpFromName(String s) {
        String ip = "";
        try {
            // Upper-casing only locates the marker in any letter case; the host is cut from the
            // original string, so its case is kept.
            String host = s.substring(s.toUpperCase().indexOf("${IP:")+5);
            host = host.substring(0,host.indexOf("}"));
            InetAddress inet = InetAddress.getByName(host);
            ip = inet.getHostAddress();            
        } catch (Exception e) {
            // schlucken
        }
        return ip;
    }


    /**
     * Replaces only the first marker: "jdbc:${ip:db1}/x" becomes "jdbc:" + address + "/x", and an
     * unresolved host leaves "jdbc:/x".
     */
    public String replaceIp(String s) {
        int pos = s.toUpperCase().indexOf("${IP:");
        if (pos != -1) {
            String ip = getIpFromName(s);

            String fS = s.substring(0,pos);
            String rS = s.substring(pos);
            rS = rS.substring(rS.indexOf("}")+1);
            
            s = fS + ip + rS;
        }
        return s;
    }

    public static void main(String[] args) {
        try {
            SystemTools mat = new SystemTools();

            
            System.err.println("Temp: "+mat.getEnv("TEMP"));
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

}
