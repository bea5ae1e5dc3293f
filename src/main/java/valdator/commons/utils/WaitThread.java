/*
 * Blocks the caller up to time milliseconds by starting a sleeping thread and joining it; start
 * allows one doWait per instance.
 */
package valdator.commons.utils;

public class WaitThread extends Thread
{
	private long time = 0;

	public WaitThread( long time )
	{
		super();
		this.time = time;
	}

	public void doWait()
	{
		try
		{
			start();
			join( time );
		}
		catch( Exception e ) {}
	}

	public void run()
	{
		try
		{
			sleep( time );
		}
		catch( Exception e ) {}
	}
}
