/*
 * Opens a fixed document through cmd.exe /c and copies each line the command writes to its
 * standard output onto standard error, then prints Finished. The path is wrapped in doubled quotes
 * so that cmd keeps the whole quoted name, spaces and parentheses included, as one argument.
 */
package valdator.clientexecute.client.common;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class TestRunClient {

    /**
     *
     * @param args
     */
    public static void main(final String[] args) {
	try {
	    String[] cmd = new String[3];
	    cmd[0] = "cmd.exe";
	    cmd[1] = "/c";
	    cmd[2] = "\"\"R:\\AGORUM\\AUSTAUSCH\\test mit blank (ABC).SXW\"\"";
	    ClientExecuteLog.log("starting now !");
	    Process p = Runtime.getRuntime().exec(cmd);
	    BufferedReader bReader = new BufferedReader(new InputStreamReader(p.getInputStream()));
	    // The loop ends at end of stream, which comes once the process has closed its output.
	    while (true) {
		String line = bReader.readLine();
		if (line == null)
		    break;
		System.err.println("output: " + line);
	    }
	    bReader.close();
	} catch (Exception e) {
	    e.printStackTrace(System.err);
	}
	System.err.println("Finished");
    }
}
