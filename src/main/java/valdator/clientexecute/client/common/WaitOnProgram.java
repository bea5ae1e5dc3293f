/*
 * Blocks until a file named by the first argument appears in the user's application directory,
 * polling every 50 ms, then deletes it; any failure, including a missing argument, only prints a
 * stack trace.
 */
package valdator.clientexecute.client.common;

import java.io.File;

public class WaitOnProgram
{
	public static void main(String[] args)
	{
		try
		{
			String fileName = args[0];
			EnvironmentHelper envHelper = new EnvironmentHelper();
			File tmpPath = envHelper.getUserAppPath();
			File f = new File(tmpPath, fileName);
			System.err.println("Waiting for file: " + f.getAbsolutePath());
			while (f.exists() == false)
			{
				f = new File(tmpPath, fileName);
				Thread.currentThread().sleep(50);
			}
			f.delete();
			System.err.println("Found");
		}
		catch (Exception e)
		{
			e.printStackTrace(System.err);
		}
	}
}
