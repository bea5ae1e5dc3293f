/*
 * Wraps an input stream so that each read reports progress to an UploadFileDialog as the
 * percentage of fileSize read so far. Only the read methods update the count and the dialog; the
 * other methods pass straight to the wrapped stream.
 */
package valdator.clientexecute.client.plugins.common;

import valdator.clientexecute.client.plugins.system.UploadFileDialog;

import java.io.IOException;
import java.io.InputStream;

public class FileInputStreamWrapper extends InputStream
{

	private InputStream wrappedIS = null;
	private UploadFileDialog dialog = null;
	private long readCount = 0;
	private long fileSize = 0;

	public FileInputStreamWrapper(InputStream wrappedIS, UploadFileDialog dialog, long fileSize)
	{
		this.wrappedIS = wrappedIS;
		this.dialog = dialog;
		this.fileSize = fileSize;
	}

	public int read() throws IOException
	{
		readCount++;
		refreshDialog();
		return this.wrappedIS.read();
	}

	public int read(byte[] buffer) throws IOException
	{
		int n = this.wrappedIS.read(buffer);
		// End of stream (-1) and an empty read (0) add nothing to the count, but the dialog is
		// still refreshed.
		if (n > 0)
		{
			readCount += n;
		}
		refreshDialog();
		return n;
	}

	public int read(byte[] buffer, int off, int len) throws IOException
	{
		int n = this.wrappedIS.read(buffer, off, len);
		if (n > 0)
		{
			readCount += n;
		}
		refreshDialog();
		return n;
	}

	/**
	 * Sets the dialog's progress bar to the percentage of the file read so far.
	 */
	private void refreshDialog()
	{
		double dReadCount = readCount;
		double dFileSize = fileSize;
		// With fileSize 2000 and 500 bytes read this gives 25; a fileSize of 0 gives Infinity,
		// cast to Integer.MAX_VALUE, or NaN, cast to 0, while nothing has been read.
		double dProz = (100 / dFileSize) * dReadCount;
		this.dialog.setProgressBar((int) dProz);
	}

	public void reset() throws IOException
	{
		this.wrappedIS.reset();
	}

	public int available() throws IOException
	{
		return this.wrappedIS.available();
	}

	public void close() throws IOException
	{
		this.wrappedIS.close();
	}

	public void mark(int readlimit)
	{
		this.wrappedIS.mark(readlimit);
	}

	public boolean markSupported()
	{
		return this.wrappedIS.markSupported();
	}

	public long skip(long n) throws IOException
	{
		// Skipped bytes are not added to readCount, so skipping does not advance the progress bar.
		return this.wrappedIS.skip(n);
	}

}
