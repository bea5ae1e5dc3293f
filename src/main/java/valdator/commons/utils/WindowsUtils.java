/*
 * Reads a Windows environment variable through cmd echo and returns the first output line, or null
 * if anything fails.
 */
package valdator.commons.utils;

import java.io.DataInputStream;

public class WindowsUtils 
{
	public static String getEnv( String env )
	{
		String value = null;
		try
		{
			String[] command0 = new String[]{"cmd", "/c", "echo", "%"+env+"%"};
			Process p = Runtime.getRuntime().exec( command0 );
	
			DataInputStream procIn = new DataInputStream(p.getInputStream());
	
			value = procIn.readLine();
	
			// Output containing "echo " ends the whole JVM with status 1.
			if (value.toLowerCase().indexOf("echo ")>=0) 
			{
				procIn.close();
				System.exit(1);
			}
			if (value.compareTo("")==0){}
			procIn.close();
		} catch( Exception e ){}
		return value;
	}
}
