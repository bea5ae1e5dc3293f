/*
 * Holds one TempFile registry entry: the expiry as an absolute time in milliseconds, or -1 for
 * none. It also holds either the file to delete on expiry, or the stream handler and id of a
 * stream-backed entry.
 */
package valdator.commons.utils;

import java.io.File;

public class TempFileInfoBean
{
	private long expirationTime = 0;
	private File tempFile = null;
	private TempFileStreamHandler handler = null;
	private String id = null;

	public TempFileInfoBean()
	{}


	public long getExpirationTime()
	{
		return expirationTime;
	}


	public void setExpirationTime( long expirationTime )
	{
		this.expirationTime = expirationTime;
	}


	public File getTempFile()
	{
		return tempFile;
	}


	public void setTempFile(File tempFile)
	{
		this.tempFile = tempFile;
	}


	public TempFileStreamHandler getHandler()
	{
		return handler;
	}


	public void setHandler(TempFileStreamHandler handler)
	{
		this.handler = handler;
	}


	public String getId()
	{
		return id;
	}


	public void setId(String id)
	{
		this.id = id;
	}

}
