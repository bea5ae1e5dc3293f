/*
 * Reads one environment variable by running an external command and returning the first line of
 * its standard output. getEnvParameter picks the command from the detected OS: cmd echo on
 * Windows, and printenv everywhere else, including when getOs returns null for an unknown system.
 */
package valdator.commons.utils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class EnvTools
{
	public String getEnvParameter( String varName ) throws Exception
	{
		String varReturn;
		String os = getOs();
		String configOutput = null;
		// getOs returns null on any OS other than Windows, Linux or Mac OS X, and then the
		// Linux/Mac path is used.
		if( "WINDOWS".equals( os ) ) configOutput = windowsRunEcho( varName );
		else configOutput = linuxMacRunEcho( varName );
		int posN = configOutput.indexOf("\n");
		int posR = configOutput.indexOf("\r");
		// A \r, present in Windows line endings, wins over \n so no trailing carriage return
		// remains. Output with neither is returned whole, so an unset variable under printenv
		// yields an empty string.
		if( posR!=-1 ) configOutput = configOutput.substring( 0, posR );
		else if( posN!=-1 ) configOutput = configOutput.substring( 0, posN );

		varReturn = configOutput;
		return varReturn;
	}

	private String getOs()
	{
		String os;
		String osname = System.getProperty( "os.name" );
		// Any exception here, such as a missing os.name property, is printed and treated as an
		// unknown OS.
		try
		{
			if( osname.startsWith("Windows") ) os = "WINDOWS";
			else if( osname.startsWith("Linux") ) os = "LINUX";
			else if( osname.startsWith("Mac OS X") ) os = "MAC";
			else os = null;
		}
		catch( Exception ex )
		{
			ex.printStackTrace();
			os = null;
		}
		return os;
	}

	private String windowsRunEcho( String varName ) throws IOException
	{
		// For an unset variable cmd prints the %name% text unchanged, and that text is returned.
		Process p = Runtime.getRuntime() .exec( "cmd /c echo %" +varName +"%" );
		InputStream stdoutStream = new BufferedInputStream( p.getInputStream() );
		StringBuffer buffer = new StringBuffer();
		for(;;)
		{
			int c = stdoutStream.read();
			if( c == -1 ) { break; }
			buffer.append( (char)c );
		}
		String outputText = buffer.toString();
		stdoutStream.close();
		p.getErrorStream().close();
		p.getOutputStream().close();
		p.destroy();
		return outputText;
	}
	private String linuxMacRunEcho( String varName ) throws IOException
	{
		Process p = Runtime.getRuntime() .exec( new String[] { "printenv", varName } );
		InputStream stdoutStream = new BufferedInputStream( p.getInputStream() );
		StringBuffer buffer = new StringBuffer();
		for(;;)
		{
			int c = stdoutStream.read();
			if( c == -1 ) { break; }
			buffer.append( (char)c );
		}
		String outputText = buffer.toString();
		stdoutStream.close();
		return outputText;
	}

	public static void main( String[] args )
	{
		try
		{
			EnvTools mat = new EnvTools();
			System.err.println( mat.getEnvParameter( "USERNAME" ) );
		}
		catch( Exception e ) { e.printStackTrace( System.err ); }
	}
}
