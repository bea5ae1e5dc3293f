/*
 * Keeps a static registry of temporary files and of stream-backed entries, each with an optional
 * expiry, and cleans them up from a timer. createTempFile picks a free path in the temp folder and
 * creates the single instance, whose timer calls run every 60 seconds, starting 60 seconds later.
 * createDynamicTempFile stores a stream handler under a numeric id, which getTempFileStreamById
 * resolves. run deletes expired entries and then any file in the temp folder older than one day.
 */
package valdator.commons.utils;

import java.io.File;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class TempFile extends TimerTask
{
	public static String tempFolder = null;
	public static long counter=0;
	private static Vector rememberedFiles = new Vector();

	public static TempFile tempFileInstance = null;

	public static Hashtable tempFileIds = new Hashtable();



	private TempFile()
	{
		Timer timer = new Timer();
		timer.schedule( this, 60000, 60000 );
	}


	public synchronized static String createDynamicTempFile( TempFileStreamHandler handler, long expirationTime )
	{
		// The counter is shared with createTempFile, so ids and file-name suffixes come from one
		// sequence.
		counter++;
		String id = ""+counter;
		TempFileInfoBean tfib = new TempFileInfoBean();
		if( expirationTime==-1 )
		{
			tfib.setExpirationTime( expirationTime );
		}
		else
		{
			tfib.setExpirationTime( System.currentTimeMillis()+expirationTime );
			rememberedFiles.add( tfib );
		}
		tfib.setHandler( handler );
		tfib.setId( id );
		tempFileIds.put( id, tfib );
		return id;
	}



	public static InputStream getTempFileStreamById( String id )
	{
		TempFileInfoBean tfib = (TempFileInfoBean)tempFileIds.get( id );
		if( tfib!=null )
		{
			if( tfib.getExpirationTime()==-1 )
			{
				// Entries registered with expirationTime -1 can be read only once; others stay
				// until the timer expires them.
				tempFileIds.remove( id );
			}
			return tfib.getHandler().getInputStream();
		}
		return null;
	}


	public synchronized static File createTempFile( long expirationTime )
	{
		if( tempFileInstance==null ) tempFileInstance = new TempFile();

		if( tempFolder == null )
		{
			if( File.separator.equals( "/" ) )
				tempFolder = "/tmp/ngfstmp";
			else
				tempFolder = "c:\\temp\\ngfstmp";

			File tmpFolder = new File( tempFolder );
			tmpFolder.mkdirs();
		}
		File tmpFolder = new File( tempFolder );
		File tmpFile = null;
		// Tries names until one does not exist, e.g. tmpFile_<millis>_<counter>; the file itself
		// is not created.
		while( tmpFile==null || tmpFile.exists() )
		{
			counter++;
			tmpFile = new File( tmpFolder, "tmpFile_"+System.currentTimeMillis()+"_"+counter );
		}
		TempFileInfoBean tfib = new TempFileInfoBean();
		if( expirationTime==-1 )
		{
			tfib.setExpirationTime( expirationTime );
		}
		else
		{
			tfib.setExpirationTime( System.currentTimeMillis()+expirationTime );
			rememberedFiles.add( tfib );
		}
		// File entries get no id and are not put in tempFileIds, so only the timer can remove
		// them.
		tfib.setTempFile( tmpFile );
		return tmpFile;
	}

	public synchronized static void setTempFolder( String tmpFolder )
	{
		tempFolder = tmpFolder;
		File tFolder = new File( tempFolder );
		tFolder.mkdirs();
	}

	public void run()
	{
		synchronized( rememberedFiles )
		{
			int len = rememberedFiles.size();
			Vector clone = (Vector)rememberedFiles.clone();

			// pos is the index of the current entry after earlier removals
			int pos = 0;
			for( int i=0; i<len; i++ )
			{
				TempFileInfoBean tfib = null;
				try
				{
					tfib = (TempFileInfoBean)rememberedFiles.elementAt( pos );

					if( tfib.getExpirationTime()>=0 )
					{
						if( System.currentTimeMillis()>tfib.getExpirationTime() )
						{
							File tFile = tfib.getTempFile();
							if( tFile!=null && tFile.exists() ) tFile.delete();
							// Removal shifts the next entry into pos, so pos stays and len and i
							// both drop. With A expired before B, B is then checked at pos 0.
							rememberedFiles.removeElementAt( pos );
							if( tfib.getId()!=null )
							{
								tempFileIds.remove( tfib.getId() );
							}
							len--;
							i--;
						}
						else
						{
							pos++;
						}
					}
				}
				catch( Exception e )
				{
					e.printStackTrace( System.err );
				}
			}
		}
		long oneDay = 86400000;
		if( tempFolder!=null )
		{
			File tFolder = new File( tempFolder );
			File[] subFiles = tFolder.listFiles();
			if( subFiles!=null )
			{
				int len = subFiles.length;
				for( int i=0; i<len; i++ )
				{
					// Applies to every entry in the folder, registered or not; File.delete fails
					// for a non-empty directory.
					if( subFiles[i].lastModified()+oneDay < System.currentTimeMillis() )
					{
						subFiles[i].delete();
					}
				}
			}
		}
	}
}
