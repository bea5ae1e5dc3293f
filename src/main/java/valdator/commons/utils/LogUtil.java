/*
 * Prints a message to standard error prefixed with the current local time as yyyy.MM.dd HH:mm:ss.
 */
package valdator.commons.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LogUtil
{
	public static void log( String s )
	{
		SimpleDateFormat sdf = new SimpleDateFormat( "yyyy.MM.dd HH:mm:ss" );
		String ds = sdf.format( new Date() );
		System.err.println( ds+": "+s );
	}
}
