/*
 * Runs an external command and, when asked to wait, collects its standard output and error into
 * two buffers, optionally writes a string to its standard input after a delay, and enforces an
 * optional timeout. Callers set timeout and input first, call execute, then read the buffers and
 * the exit value. execute starts a ProcessThread supervisor, which starts the reader, writer and
 * wait threads and polls until both readers reach end of stream or the timeout passes. The worker
 * threads share state only through the owner's fields: they read its input settings and append to
 * its StringBuffers.
 */
package valdator.commons.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class ExecuteProcess
{
	private String inputString = null;
	/**
	 * Milliseconds the input thread sleeps before writing inputString.
	 */
	private long inputDelay = 0;
	/**
	 * Limit in milliseconds for the supervisor loop; -1 means no limit.
	 */
	private long timeOut = -1;

	private StringBuffer outputString = new StringBuffer();
	private StringBuffer errorString = new StringBuffer();
	/**
	 * Stays -1 until execute has run.
	 */
	private int exitValue = -1;

	public ExecuteProcess() {}

	public void setTimeOut( long timeOut )
	{
		this.timeOut = timeOut;
	}

	public String getOutputString()
	{
		return outputString.toString();
	}

	public String getErrorString()
	{
		return errorString.toString();
	}

	public void setInputString( String inputString, long inputDelay )
	{
		this.inputString = inputString;
		this.inputDelay = inputDelay;
	}

	public void execute( String[] cmdArr ) throws Exception
	{
		execute( cmdArr, true );
	}

	public void execute( String[] cmdArr, boolean waitFor ) throws Exception
	{
		execute( cmdArr, null, waitFor );
	}
	
	public void execute( String[] cmdArr, String path, boolean waitFor ) throws Exception
	{
		Process pr = null;
		
		if( path == null )
		{
			pr = Runtime.getRuntime().exec( cmdArr );
		}
		else
		{
			pr = Runtime.getRuntime().exec( cmdArr, null, new File( path ) );
		}

		if( waitFor )
		{
			ProcessThread pt = new ProcessThread( this, pr );
			pt.start();

			long time = System.currentTimeMillis();
			while( true )
			{
				// Polls every second until ProcessThread finishes. It finishes when both streams end
				// or the timeout passes.
				pt.join( 1000 );
				if( pt.isFinished() ) break;
			}
			// Also blocks until the process exits, even after the readers have finished.
			pr.waitFor();
		}
		try {
		// When waitFor is false the process may still be running; exitValue then throws
		// IllegalThreadStateException and 0 is stored instead.
		exitValue = pr.exitValue();
		}
		catch ( Exception e )
		{
			exitValue = 0;
		}
	}

	public int getExitValue()
	{
		return exitValue;
	}

	public void setExitValue(int exitValue) {
		this.exitValue = exitValue;
	}

	public static class ProcessThread extends Thread
	{
		private Process process = null;
		private BufferedReader br = null;
		private boolean finished = false;
		private final ExecuteProcess owner;

		public ProcessThread( ExecuteProcess owner, Process pr )
		{
			this.owner = owner;
			process = pr;
		}

		public boolean isFinished()
		{
			return finished;
		}

		public void run()
		{
			try
			{
				if( owner.inputString != null )
				{
					ProcessInputThread pit = new ProcessInputThread( owner, process );
					pit.start();
				}
				ProcessErrorThread pet  = new ProcessErrorThread( owner, process );
				ProcessOutputThread pot = new ProcessOutputThread( owner, process );
				ProcessWaitForThread pwt = new ProcessWaitForThread( owner, process );
				pet.start();
				pot.start();
				pwt.start();

				long time = System.currentTimeMillis();
				while( true )
				{
					// The loop stops only once both streams have reached their end, so no output
					// is lost. Process exit alone does not stop it while the readers still drain.
					if( pwt.isFinished() && pet.isFinished() && pot.isFinished() ) { process.destroy(); break; }
					// Both streams ended: stop waiting even if the process has not exited yet,
					// since execute's own waitFor covers that.
					if( pet.isFinished() && pot.isFinished() ) break;
					// The timeout is checked every 500 ms, so with timeOut 2000 the loop may end
					// up to about 500 ms after the limit.
					if( owner.timeOut != -1 && System.currentTimeMillis()-time > owner.timeOut )
					{
						try { process.destroy(); } catch( Exception e ){}
						try
						{
							// Closes the streams the readers hold. If a reader has not yet fetched
							// its stream, is is null and kill swallows the exception.
							pot.kill();
							pet.kill();
						}
						catch( Exception e )
						{
						}
						break;
					}
					sleep( 500 );
				}
			}
			catch( Throwable ex )
			{
				// Nix tun
			}
			// Set even after an exception, so the polling loop in execute ends.
			finished = true;
		}
	}

	public static class ProcessErrorThread extends Thread
	{
		private Process process = null;
		private BufferedReader br = null;
		private InputStream is = null;
		private boolean finished = false;
		private final ExecuteProcess owner;

		public ProcessErrorThread( ExecuteProcess owner, Process pr )
		{
			this.owner = owner;
			process = pr;
		}

		public boolean isFinished()
		{
			return finished;
		}

		public void kill()
		{
			try
			{
				is.close();
			}
			catch( Throwable ex )
			{
				// Nix tun
			}
		}

		public void run()
		{
			try
			{
				is = process.getErrorStream();
				br = new BufferedReader( new InputStreamReader( is ) );
				String line = null;
				while( (line = br.readLine()) != null )
				{
					// Each line gets \n whatever ending the child used, so \r\n output is
					// normalized.
					owner.errorString.append( line+"\n" );
				}
			}
			catch( Exception ex )
			{
				// Nix tun
			}
			finished = true;
		}
	}

	public static class ProcessOutputThread extends Thread
	{
		private Process process = null;
		private BufferedReader br = null;
		private boolean finished = false;
		private InputStream is = null;
		private final ExecuteProcess owner;

		public ProcessOutputThread( ExecuteProcess owner, Process pr )
		{
			this.owner = owner;
			process = pr;
		}

		public void kill()
		{
			try
			{
				is.close();
			}
			catch( Throwable ex )
			{
				// Nix tun
			}
		}

		public boolean isFinished()
		{
			return finished;
		}

		public void run()
		{
			try
			{
				is = process.getInputStream();
				br = new BufferedReader( new InputStreamReader( is ) );
				String line = null;
				while( (line = br.readLine()) != null )
				{
					// Same line handling as the error reader.
					owner.outputString.append( line+"\n" );
				}
			}
			catch( Exception ex )
			{
				// Nix tun
			}
			finished = true;
		}
	}

	public static class ProcessInputThread extends Thread
	{
		private Process process = null;
		private final ExecuteProcess owner;

		public ProcessInputThread( ExecuteProcess owner, Process pr )
		{
			this.owner = owner;
			process = pr;
		}

		public void run()
		{
			try
			{
				OutputStream os = process.getOutputStream();
				sleep( owner.inputDelay );
				// Bytes use the platform default charset, and closing the stream gives the child
				// end of input.
				os.write( owner.inputString.getBytes() );
				os.flush();
				os.close();
			}
			catch( Exception ex )
			{
				ex.printStackTrace( System.err );
			}
		}
	}

	public static class ProcessWaitForThread extends Thread
	{
		private Process process = null;
		private boolean finished = false;
		private final ExecuteProcess owner;

		public ProcessWaitForThread( ExecuteProcess owner, Process pr )
		{
			this.owner = owner;
			process = pr;
		}

		public boolean isFinished()
		{
			return finished;
		}

		public void run()
		{
			try
			{
				// Only marks process exit; the supervisor checks it together with the readers'
				// flags.
				process.waitFor();
			}
			catch( Exception ex )
			{
				// Nix tun
			}
			finished = true;
		}
	}
}
